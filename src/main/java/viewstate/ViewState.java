/*
 * A plain mutable record with public fields and no checks; target returns the same web view as the
 * webView field.
 */
package viewstate;

import android.webkit.WebView;

/**
 * What NativeViewUpdateTask last sent to one view: the state (2 updated, 3 sent in mode 0), the
 * time from which that state holds, the web view that receives the hierarchy and the view's id
 * there.
 */
public final class ViewState {
    public int state;
    public long timestamp;
    public String viewId;
    public WebView webView;

    public WebView target() {
        return webView;
    }
}
