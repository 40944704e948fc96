/*
 * Runs page requests of type restart, version, install and openURL inside getType, then returns
 * the base result, except for version, which returns the app version instead. The constructors log
 * type and params, so params must be non-null. install compares AppWebState.version with a value
 * read through DownloadFiles and posts the outcome back to the page.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;

public class UiManagerBridge extends JsBridgeCall {

    public final String tag = "TAG_UIManager";

    public UiManagerBridge(Context context, WebView jsWebView, String type, JSONArray params, JsApiHandler webInterface) {
        this(context, jsWebView, type, null, params, webInterface);
    }

    public UiManagerBridge(Context context, WebView jsWebView, String type, String callbackName, JSONArray params, JsApiHandler webInterface) {
        super(context, jsWebView, type, callbackName, params, webInterface);

        Logger.e(tag, "type== " + type);
        Logger.e(tag, "params== " + params.toString());
    }

    @Override
    public String getType() {
        switch (type) {
            case "restart":
                jsInterface.restartApp();
                break;
            case "version":
                return HeaderFactory.getVersion(context);
            case "install":
                String fileName = DownloadFiles.getValue(context, "zb-erp", DownloadFiles.DEFAULT_VALUE);
                final int t = VersionChecker.compare(AppWebState.version, fileName);
                // The comparison runs on the caller's thread; only the callback is posted to the
                // web view.
                webView.post(() -> sendInstallResult(t));
                break;
            case "openURL":
                try {
                    Uri uri = Uri.parse(params.optString(0));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The browsable category plus the cleared component and selector mean the
                    // target is chosen from the URI alone, never an explicit component.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    context.startActivity(intent);
                } catch (Exception exception) {
                    // Any failure shows a toast and is reported, and getType still goes on to the
                    // base call.
                    ToastUtils2.show(context, "打开失败！");
                    ErrorReporter.INSTANCE.report("RuntimeManager/openURL.fun", exception);
                }
                break;
        }
        return super.getType();
    }

    public final void sendInstallResult(int t) {
        // Only a compare result of 1 is sent as 1; every other result is sent as 0, together with
        // params at index 1 and 0.
        JsCallbackHelper.INSTANCE.invokeCallback(webView, t == 1 ? 1 : 0,
                params.optString(1), params.optString(0));
    }
}
