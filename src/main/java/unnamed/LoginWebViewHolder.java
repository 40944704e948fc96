/*
 * Holds the login page's WebView and the callback id, user name and company code set for it, in
 * static fields shared by the whole process. The strings start empty and the WebView null.
 */
package unnamed;

import com.tencent.smtt.sdk.WebView;

/** The login page waiting for a fingerprint login: its page, callback, and the account it was opened for. */
public final class LoginWebViewHolder {
    private static WebView webView;
    private static String callbackId = "";
    private static String userName = "";
    private static String companyCode = "";

    public static WebView getWebView() {
        return webView;
    }

    public static void setWebView(WebView view) {
        webView = view;
    }

    public static void setCallbackId(String id) {
        callbackId = id;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public static void setCompanyCode(String code) {
        companyCode = code;
    }
}
