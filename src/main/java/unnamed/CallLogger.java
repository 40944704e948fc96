/*
 * Three static helpers, each writing one debug line under the tag "CallLogger" with the value's
 * string form after a label for its role.
 */
package unnamed;

/** Logs the parts of a call from a web page (through {@link Logger2}). */
public class CallLogger extends Logger2 {
    public static void logWebView(Object webView) {
        d("CallLogger", "webView: " + webView);
    }

    public static void logParams(Object params) {
        d("CallLogger", "params: " + params);
    }

    public static void logCallbackId(String callbackId) {
        d("CallLogger", "callbackId: " + callbackId);
    }
}
