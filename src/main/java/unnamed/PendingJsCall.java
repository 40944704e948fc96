/*
 * Shared static slots for the WebView and callback id that a run of uploads answers.
 */
package unnamed;

import com.tencent.smtt.sdk.WebView;

/** The page call that waits for a run of uploads: its page and callback id. */
public final class PendingJsCall {
    public static WebView webView;
    public static String callbackId = "";
}
