// Stand-in for the Open Measurement (IAB OM SDK) HTML ad-session publisher: an outside SDK no
// registry serves. Only the members the app calls: the watched WebView, held weakly (as in the
// WebView publisher it shares them with).
package omsession;

import bridge.WebViewSessionPublisher;

public class HtmlSessionPublisher extends WebViewSessionPublisher {
}
