package unnamed;

import org.jetbrains.annotations.NotNull;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsApiHandler {

    void reload();

    void getScreenSize(@NotNull WebView webView, @NotNull JSONArray params);

    void closeWindow(@NotNull WebView webView, @NotNull JSONArray params);

    void getLocation(@NotNull JSONArray params);

    /**
     * The four respond methods key their reply by callbackId. respondSuccess and respondCancel
     * carry no payload, while respondCallback and respondError carry a JSONObject.
     */
    void respondSuccess(@NotNull WebView webView, @NotNull String callbackId);

    void getNetworkState(@NotNull WebView webView, @NotNull JSONArray params);

    void onBackPressed();

    void callPhone(@NotNull WebView webView, @NotNull JSONArray params);

    /**
     * Unlike respondCancel, this takes only the id and no WebView.
     */
    void cancelCallback(@NotNull String callbackId);

    void setLanguage(@NotNull JSONArray params);

    void setStatusBar(@NotNull JSONArray params);

    void sendSms(@NotNull WebView webView, @NotNull JSONArray params);

    void setTitleBar(@NotNull WebView webView, @NotNull JSONArray params);

    void showLoading();

    void openUrl(@NotNull String url, @NotNull String key);

    /**
     * The order is value first and function name second, the reverse of what a call site usually
     * reads.
     */
    void callJsFunction(@NotNull String value, @NotNull String functionName);

    /**
     * This must not return null. DefaultImpls meets that by returning an empty string.
     */
    @NotNull
    String getResourceString(int id);

    void pickImage(@NotNull JSONArray params);

    void hideLoading();

    void respondCallback(@NotNull WebView webView, @NotNull String callbackId, @NotNull JSONObject jsonObject);

    void respondError(@NotNull WebView webView, @NotNull String callbackId, @NotNull JSONObject jsonObject);

    void hideKeyboard();

    void openCamera(@NotNull WebView webView, @NotNull JSONArray params);

    void requestPermission(@NotNull WebView webView, @NotNull JSONArray params);

    void clearCache();

    void downloadFile(@NotNull WebView webView, @NotNull JSONArray params);

    void writeFile(@NotNull JSONArray params);

    void scanCode(@NotNull WebView webView, @NotNull JSONArray params);

    void vibrate(@NotNull JSONArray params);

    void readFile(@NotNull WebView webView, @NotNull JSONArray params);

    void showKeyboard();

    /**
     * The mode is a bare int. Nothing in this interface or its defaults checks its range.
     */
    void setMode(int mode);

    void dispatchEvent(@NotNull String name, @NotNull String callbackId, @NotNull JSONObject jsonObject);

    @NotNull
    String getVersionName();

    void setOrientation(@NotNull JSONArray params);

    void openUrlExternal(@NotNull WebView webView, @NotNull JSONArray params);

    void playAudio(@NotNull WebView webView, @NotNull JSONArray params);

    void respondCancel(@NotNull WebView webView, @NotNull String callbackId);

    void share(@NotNull WebView webView, @NotNull JSONArray params);

    void closeWindowById(@NotNull String windowId);

    void getClipboard(@NotNull WebView webView, @NotNull JSONArray params);

    void closePage();

    void setClipboard(@NotNull WebView webView, @NotNull JSONArray params);

    void pickFile(@NotNull WebView webView, @NotNull JSONArray params);

    void log(@NotNull String message);

    void showToast(@NotNull JSONArray params);

    void previewImage(@NotNull WebView webView, @NotNull JSONArray params);

    void playVideo(@NotNull WebView webView, @NotNull JSONArray params);

    void clearHistory();

    void getUserInfo(@NotNull WebView webView, @NotNull JSONArray params);

    /**
     * 接口方法的默认空实现
     */
    final class DefaultImpls {
        /**
         * DefaultImpls holds static no-op versions of every interface method. Each takes the
         * handler as its first argument and ignores it. An implementation that delegates here
         * accepts the call but sends nothing back for any callbackId.
         */
        public static void reload(@NotNull JsApiHandler handler) {}

        public static void respondCallback(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull String callbackId, @NotNull JSONObject jsonObject) {
        }

        public static void getScreenSize(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull JSONArray params) {
        }

        public static void onBackPressed(@NotNull JsApiHandler handler) {}

        public static void showLoading(@NotNull JsApiHandler handler) {}

        public static void closeWindow(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull JSONArray params) {
        }

        public static void openUrl(@NotNull JsApiHandler handler, @NotNull String url, @NotNull String key) {}

        public static void getNetworkState(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull JSONArray params) {
        }

        public static void getLocation(@NotNull JsApiHandler handler, @NotNull JSONArray params) {}

        public static void hideLoading(@NotNull JsApiHandler handler) {}

        public static void callPhone(@NotNull JsApiHandler handler, @NotNull WebView mWebView,
                @NotNull JSONArray params) {
        }

        public static void hideKeyboard(@NotNull JsApiHandler handler) {}

        public static void sendSms(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull JSONArray params) {
        }

        public static void setTitleBar(@NotNull JsApiHandler handler, @NotNull WebView mWebView,
                @NotNull JSONArray params) {
        }

        public static void openCamera(@NotNull JsApiHandler handler, @NotNull WebView mWebView,
                @NotNull JSONArray params) {
        }

        public static void setMode(@NotNull JsApiHandler handler, int i) {}

        public static void requestPermission(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull JSONArray params) {
        }

        public static void setLanguage(@NotNull JsApiHandler handler, @NotNull JSONArray params) {}

        public static void respondSuccess(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull String callbackId) {
        }

        public static void cancelCallback(@NotNull JsApiHandler handler, @NotNull String callbackId) {}

        public static void clearCache(@NotNull JsApiHandler handler) {}

        public static void downloadFile(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull JSONArray params) {
        }

        public static void scanCode(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull JSONArray params) {
        }

        public static void setStatusBar(@NotNull JsApiHandler handler, @NotNull JSONArray params) {}

        public static void closeWindowById(@NotNull JsApiHandler handler, @NotNull String windowId) {}

        public static void pickImage(@NotNull JsApiHandler handler, @NotNull JSONArray params) {}

        public static void writeFile(@NotNull JsApiHandler handler, @NotNull JSONArray params) {}

        public static void vibrate(@NotNull JsApiHandler handler, @NotNull JSONArray params) {}

        public static void showKeyboard(@NotNull JsApiHandler handler) {}

        public static void readFile(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull JSONArray params) {
        }

        public static void openUrlExternal(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull JSONArray params) {
        }

        public static void playAudio(@NotNull JsApiHandler handler, @NotNull WebView mWebView,
                @NotNull JSONArray params) {
        }

        @NotNull
        public static String getVersionName(@NotNull JsApiHandler handler) {
            return "";
        }

        public static void share(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull JSONArray params) {
        }

        public static void getClipboard(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull JSONArray params) {
        }

        /**
         * The id is ignored, so every id yields the same empty string.
         */
        @NotNull
        public static String getResourceString(@NotNull JsApiHandler handler, int i) {
            return "";
        }

        public static void setClipboard(@NotNull JsApiHandler handler, @NotNull WebView mWebView,
                @NotNull JSONArray params) {
        }

        public static void pickFile(@NotNull JsApiHandler handler, @NotNull WebView mWebView,
                @NotNull JSONArray params) {
        }

        public static void callJsFunction(@NotNull JsApiHandler handler, @NotNull String value,
                @NotNull String functionName) {
        }

        public static void previewImage(@NotNull JsApiHandler handler, @NotNull WebView mWebView,
                @NotNull JSONArray params) {
        }

        public static void respondCancel(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull String callbackId) {
        }

        public static void closePage(@NotNull JsApiHandler handler) {}

        public static void clearHistory(@NotNull JsApiHandler handler) {}

        public static void setOrientation(@NotNull JsApiHandler handler, @NotNull JSONArray params) {}

        public static void showToast(@NotNull JsApiHandler handler, @NotNull JSONArray params) {}

        public static void playVideo(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull JSONArray params) {
        }

        public static void getUserInfo(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull JSONArray params) {
        }

        public static void respondError(@NotNull JsApiHandler handler, @NotNull WebView webView,
                @NotNull String callbackId, @NotNull JSONObject jsonObject) {
        }
    }
}
