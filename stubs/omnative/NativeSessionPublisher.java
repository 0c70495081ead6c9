// Stand-in for the Open Measurement (IAB OM SDK) native ad-session publisher: an outside SDK no
// registry serves. Only the members the app calls: the watched WebView, held weakly (as in the
// WebView publisher it shares them with).
package omnative;

import bridge.WebViewSessionPublisher;

public class NativeSessionPublisher extends WebViewSessionPublisher {
}
