/*
 * Handles storage calls coming from a web page through a JS bridge. It dispatches on type to read,
 * write or remove string preferences, with a few getItem keys answered from app state instead of
 * storage. Keys and values come from the params array through optString, so a missing entry
 * becomes an empty string rather than an error. Types this class does not handle, and removeItem
 * after its deletion, fall through to the superclass's getType.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorageManagerHandler extends JsBridgeCall {

    public final String tag = "TAG_StorageManager";

    public StorageManagerHandler(Context applicationContext, WebView webView,
                                 String type, String cb, JSONArray params, JsApiHandler apiHandler) {
        super(applicationContext, webView, type, cb, params, apiHandler);
        // params.toString() throws if params is null, so both constructors require a non-null
        // array.
        Logger2.error(tag, "type== " + type);
        Logger2.error(tag, "params== " + params.toString());
    }

    public StorageManagerHandler(Context applicationContext, WebView webView, String type, JSONArray params, JsApiHandler apiHandler) {
        super(applicationContext, webView, type, params, apiHandler);
        Logger2.error(tag, "type== " + type);
        Logger2.error(tag, "params== " + params.toString());
    }

    @Override
    public String getType() {

        switch (type) {

            case "getItem": {
                // The keys language, networkStatus and appVersion are answered from live app
                // state, so values stored under those names are never read back by getItem.
                String params = this.params.optString(0);
                if (params.equals("language")) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("languageType", LanguageViewModel.getInstance().language);//返回当前语种
                        result.put("languageList", LanguageViewModel.getInstance().getLanguageJson());//返回语种列表
                    } catch (JSONException e) {
                        // If a put fails, the object built so far is still returned, which may be
                        // partial or empty.
                        e.printStackTrace();
                    }
                    return result.toString();
                } else if (params.equals("networkStatus")) {
                    return String.valueOf(DeviceInfo.getNetworkStatus(context));
                } else if (params.equals("appVersion")) {
                    try {
                        PackageInfo packageInfo = context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0);
                        // versionCode is read from this app's own package entry. If that lookup
                        // fails, the fixed fallback string below is returned instead.
                        return String.valueOf(packageInfo.versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    return "3223001";
                }

                return getStorageValue(this.params.optString(0));
            }

            case "removeItem": {
                PrefUtils.remove(this.params.optString(0));
                // removeItem returns no value of its own; break sends it on to the superclass
                // result.
                break;
            }

            case "setItem": {

                try {
                    // The refresh event is sent only when exactly one web window is open and the
                    // value is ChildPageClose. Any exception from this step is reported and
                    // swallowed, so the value is still stored below.
                    if (WebWindowManager.getInstance().getWindowCount() == 1) {
                        String param = this.params.optString(1);
                        if (param.equals("ChildPageClose")) {
                            EventTracker.Companion.event("refresh").param("ChildPageClose");
                        }
                    }
                } catch (Exception e) {
                    ErrorReporter.Companion.report("StorageManager/setItem.fun", e);
                }

                return setStorageValue(this.params.optString(0), this.params.optString(1));
            }
        }

        return super.getType();
    }

    public final String getStorageValue(String key) {
        // For hosturl, the suffix is appended even when nothing is stored, so an unset key yields
        // just "/sysa".
        if (key.equals("hosturl")) {
            String url = PrefUtils.getString(key, "");
            return url + "/sysa";
        }

        return PrefUtils.getString(key, "");
    }

    /**
     * Echoes the value back so the bridge can return it as the call's result.
     */
    public final String setStorageValue(String key, String value) {
        PrefUtils.putString(key, value);
        return value;
    }
}
