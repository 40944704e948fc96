/*
 * Exposes JavaScript-callable entry points on a WebView and routes each call to a native handler
 * chosen by module name. execCallback is the fire-and-forget path: it parses the argument array,
 * builds the handler for the name and runs it, passing the shared JsApiHandler along.
 * execSyncCallback routes in the same way but returns the handler's string to the calling script,
 * with null for unknown names or actions. The other bridge methods read stored preferences, the
 * window name prefix, the version name or the cached split JSON, or pass a URL to the
 * JsApiHandler.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class WebJavascriptInterfaceManager extends BridgeHandler {

    @NotNull
    public final String logTag;

    public WebJavascriptInterfaceManager(@NotNull Context context, @NotNull WebView webView) {
        super(context, webView);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(webView, "webView");
        this.logTag = "TAG_WebJavascriptInterfaceManager";
    }

    @JavascriptInterface
    public final void execCallback(@NotNull String name, @NotNull String json, @NotNull String obj) throws JSONException {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(obj, "obj");
        Logger.e(this.logTag, "execCallback name==  " + name);
        Logger.e(this.logTag, "execCallback json==  " + json);
        Logger.e(this.logTag, "execCallback obj==  " + obj);
        // The literal text "undefined" stands for absent arguments and becomes an empty array; any
        // other text that is not a JSON array makes the constructor throw JSONException to the
        // caller.
        JSONArray args = Intrinsics.areEqual("undefined", json) ? new JSONArray() : new JSONArray(json);
        String str = obj;
        // Maps the action "undefined" to ""; only the DateManager case receives this copy, every
        // other case gets obj unchanged.
        if (!TextUtils.isEmpty(str) && Intrinsics.areEqual("undefined", str)) {
            str = "";
        }
        switch (name) {
            case "barcode":
                new BarcodePlugin(getContext(), getWebView(), obj, args, getJsApiHandler()).execute();
                return;
            case "BluetoothPrint":
                new BluetoothPrintPlugin(getContext(), getWebView(), obj, args, getJsApiHandler()).execute();
                return;
            case "Device":
                // Device handles two actions with the first argument: "dial" places a call and
                // "getInfo" sends device info; optString gives "" when the argument is absent, and
                // other actions are ignored.
                if (!Intrinsics.areEqual(obj, "dial")) {
                    if (Intrinsics.areEqual(obj, "getInfo")) {
                        new DeviceHelper(getContext()).sendDeviceInfo(getWebView(), args.optString(0));
                        return;
                    }
                    return;
                } else {
                    new DeviceHelper(getContext()).callPhone(args.optString(0));
                    return;
                }
            case "DateManager":
                new DateManagerPlugin(getContext(), getWebView(), obj, str, args, getJsApiHandler()).execute();
                return;
            case "Navigator":
                new NavigatorPlugin(getContext(), obj, args, getJsApiHandler()).execute();
                return;
            case "Contacts":
                new ContactsPlugin(getContext(), getWebView(), obj, args, getJsApiHandler()).execute();
                return;
            case "Zip":
                new ZipPlugin(getContext(), getWebView(), obj, args, getJsApiHandler()).execute();
                return;
            case "File":
                new FilePlugin(getContext(), getWebView(), obj, args, getJsApiHandler()).execute();
                return;
            case "Camera":
                new CameraPlugin(getContext(), getWebView(), obj, args, getJsApiHandler()).execute();
                return;
            case "Push":
                new PushPlugin(getContext(), getWebView(), obj, args, getJsApiHandler()).execute();
                return;
            case "Downloader":
                WebViewDownloader.getInstance().handleAction(getContext(), getWebView(), args, obj);
                return;
            case "Messaging":
                new MessagingPlugin(getContext(), getWebView(), obj, args, getJsApiHandler()).execute();
                return;
            case "Uploader":
                WebViewUploader.getInstance().handleAction(getContext(), getWebView(), args, obj);
                return;
            case "UI":
                // UI takes its action from the second argument instead of obj, e.g. args
                // ["x","close"] passes "close".
                new UiPlugin(getContext(), getWebView(), args.optString(1), args, getJsApiHandler()).execute();
                return;
            case "refreshErrorIndex":
                refreshErrorIndex();
                return;
            case "Runtime":
                // Runtime, ServiceManager and Storage are started through getType, and its result
                // is dropped on this path.
                new UiManagerBridge(getContext(), getWebView(), obj, args, getJsApiHandler()).getType();
                return;
            case "ServiceManager":
                new ServiceManagerPlugin(getContext(), getWebView(), obj, args, getJsApiHandler()).getType();
                return;
            case "Gallery":
                new GalleryPlugin(getContext(), getWebView(), obj, args, getJsApiHandler()).execute();
                return;
            case "Storage":
                new StorageManagerHandler(getContext(), getWebView(), obj, args, getJsApiHandler()).getType();
                return;
            default:
                return;
        }
    }

    @JavascriptInterface
    @Nullable
    public final String execSyncCallback(@NotNull String name, @NotNull String json, @NotNull String obj, @NotNull String fn) throws JSONException {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(fn, "fn");
        Logger.e(this.logTag, "execSyncCallback name==  " + name);
        Logger.e(this.logTag, "execSyncCallback json==  " + json);
        Logger.e(this.logTag, "execSyncCallback obj==  " + obj);
        Logger.e(this.logTag, "execSyncCallback fn==  " + fn);
        JSONArray args = Intrinsics.areEqual("undefined", json) ? new JSONArray() : new JSONArray(json);
        switch (name) {
            case "Invocation":
                // Only these three actions are handled; any other Invocation action returns null.
                switch (obj) {
                    case "importClass":
                        return new ImportClassInvocation(getWebView(), getContext(), obj, fn, args, getJsApiHandler()).execute();
                    case "getContext":
                        return new ContextInvocation(getWebView(), getContext(), obj, fn, args, getJsApiHandler()).execute();
                    case "implements":
                        return new ImplementsInvocation(getContext(), getWebView(), obj, fn, args, getJsApiHandler()).execute();
                    default: return null;
                }
            case "Push":
                return new PushPlugin(getContext(), getWebView(), obj, fn, args, getJsApiHandler()).execute();
            case "DateManager":
                return new DateManagerPlugin(getContext(), getWebView(), obj, fn, args, getJsApiHandler()).execute();
            case "BluetoothPrint":
                return new BluetoothPrintPlugin(getContext(), getWebView(), obj, fn, args, getJsApiHandler()).execute();
            case "Device":
                switch (obj) {
                    case "getVersion":
                        return new DeviceHelper(getContext()).getOsVersion();
                    case "getVendor":
                        return new DeviceHelper(getContext()).getBrand();
                    case "getUUID":
                        return new DeviceHelper(getContext()).getDeviceUuid();
                    case "getCurrentType":
                        return new DeviceHelper(getContext()).getNetworkType();
                    default:
                        return null;
                }
            // Always answers "true" without consulting any handler.
            case "fingerprint":
                return "true";
            case "Runtime":
                return new UiManagerBridge(getContext(), getWebView(), obj, fn, args, getJsApiHandler()).getType();
            case "Storage":
                return new StorageManagerHandler(getContext(), getWebView(), obj, fn, args, getJsApiHandler()).getType();
            case "ServiceManager":
                // The handler still runs, but sync callers always receive null here.
                new ServiceManagerPlugin(getContext(), getWebView(), obj, fn, args, getJsApiHandler()).getType();
                return null;
            case "UI":
                // As in the asynchronous path, the UI action comes from args[1].
                return new UiPlugin(getContext(), getWebView(), args.optString(1), args, getJsApiHandler()).execute();
            case "File":
                return new FilePlugin(getContext(), getWebView(), obj, fn, args, getJsApiHandler()).execute();
            default:
                return null;
        }

    }

    public final void refreshErrorIndex() {
        JsApiHandler b = getJsApiHandler();
        // With no JsApiHandler set, the refresh request is dropped.
        if (b != null) {
            b.onDestroy2();
        }
    }

    @JavascriptInterface
    @Nullable
    public final String getHtmlId() {
        return WebWindowManager.windowNamePrefix;
    }

    @JavascriptInterface
    @Nullable
    public final String getSession() {
        // Reads the "session" preference, passing "" as the fallback value.
        return Preferences.getString("session", "");
    }

    @JavascriptInterface
    @Nullable
    public final String getItem(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Preferences.getString(key, "");
    }

    @JavascriptInterface
    @Nullable
    public final String getHtmlResourceVersion() {
        return AppVersion.INSTANCE.getVersionName(true);
    }

    @JavascriptInterface
    @Nullable
    public final String getSplitJson(int index) {
        // A null cache list returns null; an index outside the list makes ArrayList.get throw
        // IndexOutOfBoundsException.
        ArrayList<String> b = SplitJsonCache.INSTANCE.getSplitJsonList();
        if (b != null) {
            return b.get(index);
        }
        return null;
    }

    @JavascriptInterface
    public final void openActivity(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        JsApiHandler b = getJsApiHandler();
        if (b != null) {
            // Passes the URL to the JsApiHandler with an empty first argument and an empty JSON
            // object; without a handler, nothing happens.
            b.respondResult("", url, new JSONObject());
        }
    }
}
