/*
 * Declares the calls a page bridge can make on its host as default methods. Each default does
 * nothing, or returns "" for the String-returning ones, so an implementing host overrides only the
 * calls it serves. The nested JsApiHandlerDefaults class holds separate static methods that take
 * the handler as their first argument. None of them forwards to the handler.
 */
package unnamed;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What a page's bridge calls on its host (the web page host, the scan pages, the team statistics page).
 * Every method has an empty body, so a host writes only those its pages use.
 */
public interface JsApiHandler {

    default void clearCache() {}

    default void openWindow(WebView webView, JSONArray params) {}

    default void closeWindow(WebView webView, JSONArray params) {}

    default void setStatusBar(JSONArray params) {}

    default void loadUrl2(WebView webView, String url) {}

    default void getLocation(WebView webView, JSONArray params) {}

    default void goBack() {}

    default void setTitleBar(WebView webView, JSONArray params) {}

    default void setTheme(String theme) {}

    default void pickImage(JSONArray params) {}

    default void scanCode(WebView webView, JSONArray params) {}

    default void share(WebView webView, JSONArray params) {}

    default void dismissLoading() {}

    default void saveValue(String key, String value) {}

    default void removeValue(String key, String value) {}

    /**
     * The default returns "" rather than null for every id, so a host that does not override it
     * still gives callers a non-null String.
     */
    default String getResourceString(int id) { return ""; }

    default void vibrate2(JSONArray params) {}

    default void hideKeyboard() {}

    /**
     * respondCallback and respondError have the same parameters. A host that overrides only one of
     * them leaves the other as a silent no-op.
     */
    default void respondCallback(WebView webView, String callbackId, JSONObject jsonObject) {}

    default void respondError(WebView webView, String callbackId, JSONObject jsonObject) {}

    default void onResume2() {}

    default void requestPermission(WebView webView, JSONArray params) {}

    default void downloadFile(WebView webView, JSONArray params) {}

    default void onPause2() {}

    default void openCamera(WebView webView, JSONArray params) {}

    default void setOrientation(JSONArray params) {}

    default void playAudio(WebView webView, JSONArray params) {}

    default void setScreenOn(JSONArray params) {}

    default void readFile(WebView webView, JSONArray params) {}

    default void onDestroy2() {}

    default void setVolume(int volume) {}

    /**
     * Unlike most calls here, this one takes no WebView. It receives a String id, a url and a
     * JSONObject result.
     */
    default void respondResult(String id, String url, JSONObject result) {}

    /**
     * Returns "" whenever a host does not override it.
     */
    default String getLineText() { return ""; }

    default void writeFile(JSONArray params) {}

    default void openUrlExternal(WebView webView, JSONArray params) {}

    default void getNetworkState(WebView webView, JSONArray params) {}

    default void evaluateScript(WebView webView, String url) {}

    default void openSettings(WebView webView, JSONArray params) {}

    default void log(String message) {}

    default void getAppInfo(WebView webView, JSONArray params) {}

    default void hideLoading() {}

    default void setClipboard(WebView webView, JSONArray params) {}

    default void getClipboard(WebView webView, JSONArray params) {}

    default void showAlert(String url) {}

    default void setBrightness(JSONArray params) {}

    default void openMap(WebView webView, JSONArray params) {}

    default void sendSms(WebView webView, JSONArray params) {}

    default void reload() {}

    default void callPhone(WebView webView, JSONArray params) {}

    /**
     * Overload of getLocation without a WebView. Its default is separate from the two-argument
     * version, so overriding one leaves the other doing nothing.
     */
    default void getLocation(JSONArray params) {}

    default void openCustomerAddress(WebView webView, JSONArray params) {}

    default void stopTracking() {}

    /**
     * The default returns "" for any type value.
     */
    default String getGpsData(int type) { return ""; }

    default void previewFile(JSONArray params) {}

    default void restartApp() {}

    default void openBluetoothPrint(WebView webView, JSONArray params) {}

    /**
     * The empty bodies for hosts that hand a call on explicitly.
     */
    final class JsApiHandlerDefaults {
        /**
         * None of these static methods reads its handler or other arguments. They do not call
         * onResume2, onPause2 or onDestroy2 on the handler either.
         */
        public static void onResume(JsApiHandler handler) {}
        public static void onStart(JsApiHandler handler) {}
        public static void onStop(JsApiHandler handler) {}
        public static void onPause(JsApiHandler handler) {}
        public static void onCreate(JsApiHandler handler) {}
        public static void onDestroy(JsApiHandler handler) {}
        public static void onReload(JsApiHandler handler) {}
        public static void onBackPressed(JsApiHandler handler) {}
        /**
         * Does not call handler.clearCache(); it is an independent empty body, so calling it has
         * no effect even when the host overrides the interface method.
         */
        public static void clearCache(JsApiHandler handler) {}
        public static void setScrollMode(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void setFullscreen(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void setZoom(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void stopAudio(JsApiHandler handler, WebView webView, JSONArray params) {}
        /**
         * Same for scanCode and the other statics that share a name with an interface method, such
         * as playAudio, closeWindow, openSettings and getLocation: the host's override is never
         * reached through them.
         */
        public static void scanCode(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void playAudio(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void openFile(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void getCookie(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void getTimezone(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void showDialog(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void loadUrl(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void getBatteryLevel(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void getNetworkType(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void closeWindow(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void getDeviceInfo(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void setUserAgent(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void printPage(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void getScreenSize(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void requestFocus(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void getLocale(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void openSettings(JsApiHandler handler, WebView webView, JSONArray params) {}
        public static void showToast(JsApiHandler handler, JSONArray params) {}
        public static void getLocation(JsApiHandler handler, JSONArray params) {}
        public static void setStatusBarColor(JsApiHandler handler, JSONArray params) {}
        public static void setClipboard(JsApiHandler handler, JSONArray params) {}
        public static void readClipboard(JsApiHandler handler, JSONArray params) {}
        public static void setOrientation(JsApiHandler handler, JSONArray params) {}
        public static void vibrate(JsApiHandler handler, JSONArray params) {}
        public static void setBrightness(JsApiHandler handler, JSONArray params) {}
        public static void removeCallback(JsApiHandler handler, String value) {}
        public static void closeWindowById(JsApiHandler handler, String value) {}
        public static void clearHistory(JsApiHandler handler, WebView webView, String value) {}
        public static void dismissDialog(JsApiHandler handler, WebView webView, String value) {}
        public static void evaluateScript(JsApiHandler handler, String value, String callback) {}
        public static void removeUrlCache(JsApiHandler handler, String value, String data) {}
        public static void setProgress(JsApiHandler handler, int value) {}
        /**
         * These static respond methods ignore the callback ID and JSON they receive and do not
         * forward them to the handler's own respondCallback or respondError.
         */
        public static void respondCallback(JsApiHandler handler, WebView webView, String callbackId, JSONObject jsonObject) {}
        public static void respondError(JsApiHandler handler, WebView webView, String callbackId, JSONObject jsonObject) {}

        /**
         * Returns "" for every id, whatever the handler's own getResourceString would give.
         */
        public static String getResourceString(JsApiHandler handler, int id) { return ""; }

        /**
         * Always returns "" and does not consult the handler.
         */
        public static String getVersionName(JsApiHandler handler) { return ""; }
    }
}
