// Stand-in for the Open Measurement (IAB OM SDK) native ad-session publisher: an outside SDK no
// registry serves. Only the members the app calls: the watched WebView, held weakly.
package omnative;

import android.webkit.WebView;

import weakref.WeakViewRef;

public class NativeSessionPublisher {
    public WeakViewRef webViewRef = new WeakViewRef(null);

    public WebView getWebView() {
        return (WebView) webViewRef.get();
    }
}
