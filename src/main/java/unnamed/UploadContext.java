/*
 * Static mutable fields shared by the whole app. Each upload overwrites them, so only the latest
 * call's target is kept.
 */
package unnamed;

import com.tencent.smtt.sdk.WebView;

/** The page call an upload answers: its page, callback, the element the picture goes in and the upload path. */
public final class UploadContext {
    public static WebView webView;
    public static String callbackName = "";
    public static String htmlTarget = "";
    public static String uploadPath = "";
}
