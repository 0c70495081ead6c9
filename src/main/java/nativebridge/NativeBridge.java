/*
 * A single shared instance builds a JavaScript call string and runs it in the given web view,
 * doing nothing when the view is null.
 */
package nativebridge;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Calls a JavaScript function in a web view: NativeViewUpdateTask sends each view its native view
 * hierarchy (setNativeViewHierarchy) with the view's id.
 */
public final class NativeBridge {
    public static final NativeBridge instance = new NativeBridge();

    public void send(WebView webView, String function, String json, String viewId) {
        if (webView != null) {
            // The JSON is inserted as it is, as the first argument, while the view id is quoted as
            // a JavaScript string; e.g. function f, json {} and id a give f({},"a").
            webView.evaluateJavascript(function + "(" + json + "," + JSONObject.quote(viewId) + ")", null);
        }
    }
}
