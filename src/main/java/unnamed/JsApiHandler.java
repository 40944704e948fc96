package unnamed;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsApiHandler {

    void reload();

    void getScreenSize(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void closeWindow(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void getLocation(@NonNull2 JSONArray params);

    /**
     * The four respond methods key their reply by callbackId. respondSuccess and respondCancel
     * carry no payload, while respondCallback and respondError carry a JSONObject.
     */
    void respondSuccess(@NonNull2 WebView webView, @NonNull2 String callbackId);

    void getNetworkState(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void onBackPressed();

    void callPhone(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    /**
     * Unlike respondCancel, this takes only the id and no WebView.
     */
    void cancelCallback(@NonNull2 String callbackId);

    void setLanguage(@NonNull2 JSONArray params);

    void setStatusBar(@NonNull2 JSONArray params);

    void sendSms(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void setTitleBar(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void showLoading();

    void openUrl(@NonNull2 String url, @NonNull2 String key);

    /**
     * The order is value first and function name second, the reverse of what a call site usually
     * reads.
     */
    void callJsFunction(@NonNull2 String value, @NonNull2 String functionName);

    /**
     * This must not return null. DefaultImpls meets that by returning an empty string.
     */
    @NonNull2
    String getResourceString(int id);

    void pickImage(@NonNull2 JSONArray params);

    void hideLoading();

    void respondCallback(@NonNull2 WebView webView, @NonNull2 String callbackId, @NonNull2 JSONObject jsonObject);

    void respondError(@NonNull2 WebView webView, @NonNull2 String callbackId, @NonNull2 JSONObject jsonObject);

    void hideKeyboard();

    void openCamera(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void requestPermission(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void clearCache();

    void downloadFile(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void writeFile(@NonNull2 JSONArray params);

    void scanCode(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void vibrate(@NonNull2 JSONArray params);

    void readFile(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void showKeyboard();

    /**
     * The mode is a bare int. Nothing in this interface or its defaults checks its range.
     */
    void setMode(int mode);

    void dispatchEvent(@NonNull2 String name, @NonNull2 String callbackId, @NonNull2 JSONObject jsonObject);

    @NonNull2
    String getVersionName();

    void setOrientation(@NonNull2 JSONArray params);

    void openUrlExternal(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void playAudio(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void respondCancel(@NonNull2 WebView webView, @NonNull2 String callbackId);

    void share(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void closeWindowById(@NonNull2 String windowId);

    void getClipboard(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void closePage();

    void setClipboard(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void pickFile(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void log(@NonNull2 String message);

    void showToast(@NonNull2 JSONArray params);

    void previewImage(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void playVideo(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    void clearHistory();

    void getUserInfo(@NonNull2 WebView webView, @NonNull2 JSONArray params);

    /**
     * 接口方法的默认空实现
     */
    final class DefaultImpls {
        /**
         * DefaultImpls holds static no-op versions of every interface method. Each takes the
         * handler as its first argument and ignores it. An implementation that delegates here
         * accepts the call but sends nothing back for any callbackId.
         */
        public static void reload(@NonNull2 JsApiHandler handler) {}

        public static void respondCallback(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 String callbackId, @NonNull2 JSONObject jsonObject) {
        }

        public static void getScreenSize(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 JSONArray params) {
        }

        public static void onBackPressed(@NonNull2 JsApiHandler handler) {}

        public static void showLoading(@NonNull2 JsApiHandler handler) {}

        public static void closeWindow(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 JSONArray params) {
        }

        public static void openUrl(@NonNull2 JsApiHandler handler, @NonNull2 String url, @NonNull2 String key) {}

        public static void getNetworkState(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 JSONArray params) {
        }

        public static void getLocation(@NonNull2 JsApiHandler handler, @NonNull2 JSONArray params) {}

        public static void hideLoading(@NonNull2 JsApiHandler handler) {}

        public static void callPhone(@NonNull2 JsApiHandler handler, @NonNull2 WebView mWebView,
                @NonNull2 JSONArray params) {
        }

        public static void hideKeyboard(@NonNull2 JsApiHandler handler) {}

        public static void sendSms(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 JSONArray params) {
        }

        public static void setTitleBar(@NonNull2 JsApiHandler handler, @NonNull2 WebView mWebView,
                @NonNull2 JSONArray params) {
        }

        public static void openCamera(@NonNull2 JsApiHandler handler, @NonNull2 WebView mWebView,
                @NonNull2 JSONArray params) {
        }

        public static void setMode(@NonNull2 JsApiHandler handler, int i) {}

        public static void requestPermission(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 JSONArray params) {
        }

        public static void setLanguage(@NonNull2 JsApiHandler handler, @NonNull2 JSONArray params) {}

        public static void respondSuccess(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 String callbackId) {
        }

        public static void cancelCallback(@NonNull2 JsApiHandler handler, @NonNull2 String callbackId) {}

        public static void clearCache(@NonNull2 JsApiHandler handler) {}

        public static void downloadFile(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 JSONArray params) {
        }

        public static void scanCode(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 JSONArray params) {
        }

        public static void setStatusBar(@NonNull2 JsApiHandler handler, @NonNull2 JSONArray params) {}

        public static void closeWindowById(@NonNull2 JsApiHandler handler, @NonNull2 String windowId) {}

        public static void pickImage(@NonNull2 JsApiHandler handler, @NonNull2 JSONArray params) {}

        public static void writeFile(@NonNull2 JsApiHandler handler, @NonNull2 JSONArray params) {}

        public static void vibrate(@NonNull2 JsApiHandler handler, @NonNull2 JSONArray params) {}

        public static void showKeyboard(@NonNull2 JsApiHandler handler) {}

        public static void readFile(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 JSONArray params) {
        }

        public static void openUrlExternal(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 JSONArray params) {
        }

        public static void playAudio(@NonNull2 JsApiHandler handler, @NonNull2 WebView mWebView,
                @NonNull2 JSONArray params) {
        }

        @NonNull2
        public static String getVersionName(@NonNull2 JsApiHandler handler) {
            return "";
        }

        public static void share(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 JSONArray params) {
        }

        public static void getClipboard(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 JSONArray params) {
        }

        /**
         * The id is ignored, so every id yields the same empty string.
         */
        @NonNull2
        public static String getResourceString(@NonNull2 JsApiHandler handler, int i) {
            return "";
        }

        public static void setClipboard(@NonNull2 JsApiHandler handler, @NonNull2 WebView mWebView,
                @NonNull2 JSONArray params) {
        }

        public static void pickFile(@NonNull2 JsApiHandler handler, @NonNull2 WebView mWebView,
                @NonNull2 JSONArray params) {
        }

        public static void callJsFunction(@NonNull2 JsApiHandler handler, @NonNull2 String value,
                @NonNull2 String functionName) {
        }

        public static void previewImage(@NonNull2 JsApiHandler handler, @NonNull2 WebView mWebView,
                @NonNull2 JSONArray params) {
        }

        public static void respondCancel(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 String callbackId) {
        }

        public static void closePage(@NonNull2 JsApiHandler handler) {}

        public static void clearHistory(@NonNull2 JsApiHandler handler) {}

        public static void setOrientation(@NonNull2 JsApiHandler handler, @NonNull2 JSONArray params) {}

        public static void showToast(@NonNull2 JsApiHandler handler, @NonNull2 JSONArray params) {}

        public static void playVideo(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 JSONArray params) {
        }

        public static void getUserInfo(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 JSONArray params) {
        }

        public static void respondError(@NonNull2 JsApiHandler handler, @NonNull2 WebView webView,
                @NonNull2 String callbackId, @NonNull2 JSONObject jsonObject) {
        }
    }
}
