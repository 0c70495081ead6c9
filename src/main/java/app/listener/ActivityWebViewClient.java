/*
 * Lets one WebViewClient serve several screens: the index given at construction picks the
 * behaviour, and the host object is cast to the type that behaviour needs. Index 0 drives the
 * policy page on a PolicyActivity host. It keeps link taps inside the same WebView, does nothing
 * when a page finishes, and swaps to the no-network view on a load error. Indices 1 to 3 handle a
 * crashed renderer for three kinds of session publisher: they drop the publisher's view reference
 * if it matches, then destroy the view. Any other index falls through to the platform defaults.
 */
package app.listener;

import android.util.Log;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bridge.WebViewSessionPublisher;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.PolicyActivity;
import omnative.NativeSessionPublisher;
import omsession.HtmlSessionPublisher;
import weakref.WeakViewRef;

public final class ActivityWebViewClient extends WebViewClient {
    private final int index;

    /**
     * Typed as Object so one class can hold any host; the host's real type must match the index,
     * or the first callback that casts it throws ClassCastException.
     */
    private final Object host;

    public ActivityWebViewClient(Object owner, int index) {
        super();
        this.index = index;
        this.host = owner;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        // Index 0 skips super, so finishing a policy page triggers nothing here.
        switch (this.index) {
            case 0:
                break;

            default:
                super.onPageFinished(webView, str);
                break;
        }
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        switch (this.index) {
            // On a load error the policy page hides the WebView and shows the
            // no-network view.
            case 0:
                ((PolicyActivity) this.host).webView.setVisibility(View.GONE);
                ((PolicyActivity) this.host).findViewById(R.id.lerray_no_net).setVisibility(View.VISIBLE);
                break;
            default:
                super.onReceivedError(webView, i, str, str2);
                break;
        }
    }

    private void ignoreUrl(WebView webView, String str) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.index) {
            case 0:
                // Loading the URL in the same WebView and returning true keeps every followed link
                // inside this view instead of passing it to another app.
                webView.loadUrl(str);
                return true;

            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        switch (this.index) {
            case 1:
                Log.w("NativeBridge", "WebView renderer gone: " + detail.toString() + "for WebView: " + view);
                WebViewSessionPublisher webViewPublisher = (WebViewSessionPublisher) this.host;
                // Compares by reference: the publisher's reference is cleared only when the
                // crashed view is the one it holds, while any crashed view is still destroyed
                // below.
                if (webViewPublisher.getWebView() == view) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    // Replaces the publisher's reference with one that holds null, so the
                    // publisher no longer points at the crashed view.
                    webViewPublisher.webViewRef = new WeakViewRef(null);
                }
                // The dead view is destroyed before returning true; returning true tells the
                // system the crash was handled, so the app process is not killed. The destroyed
                // view must not be used again.
                view.destroy();
                return true;
            // Same steps as index 1, for an HtmlSessionPublisher host.
            case 2:
                Log.w("NativeBridge", "WebView renderer gone: " + detail.toString() + "for WebView: " + view);
                HtmlSessionPublisher htmlPublisher = (HtmlSessionPublisher) this.host;
                if (htmlPublisher.getWebView() == view) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    htmlPublisher.webViewRef = new WeakViewRef(null);
                }
                view.destroy();
                return true;
            // Same steps again, for a NativeSessionPublisher host.
            case 3:
                Log.w("NativeBridge", "WebView renderer gone: " + detail.toString() + "for WebView: " + view);
                NativeSessionPublisher nativePublisher = (NativeSessionPublisher) this.host;
                if (nativePublisher.getWebView() == view) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    nativePublisher.webViewRef = new WeakViewRef(null);
                }
                view.destroy();
                return true;
            default:
                // Other indices get the platform default, which treats the crash as not handled.
                return super.onRenderProcessGone(view, detail);
        }
    }
}
