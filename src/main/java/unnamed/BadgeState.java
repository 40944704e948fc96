/*
 * Static slots for one pending badge request: the page view to answer, its callback id and its
 * badge id. A new request overwrites the previous one.
 */
package unnamed;

import com.tencent.smtt.sdk.WebView;

/** The page call waiting for the badge setting: its page, callback and badge id. */
public final class BadgeState {
    private static WebView webView;
    /**
     * Both ids start empty and the view starts null.
     */
    private static String callbackId = "";
    private static String badgeId = "";

    public static WebView getWebView() {
        return webView;
    }

    public static void setWebView(WebView view) {
        webView = view;
    }

    public static String getCallbackId() {
        return callbackId;
    }

    public static void setCallbackId(String id) {
        callbackId = id;
    }

    public static String getBadgeId() {
        return badgeId;
    }

    public static void setBadgeId(String id) {
        badgeId = id;
    }
}
