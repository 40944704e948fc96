/*
 * getType branches on type. openWindow, closeWindow and toast act and then return the base getType
 * result, while getWindowInfo returns the window's record directly.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "UI" (its method is params[1]): openWindow records the window ({id, uuid, url, extras}) and has the host open it,
 * closeWindow has the host close it, toast shows params[2]; sync getWindowInfo answers a window's record.
 */
public class UiPlugin extends JsBridgeCall {

    public UiPlugin(Context context, WebView webView, String type, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, params, jsInterface);
    }

    @Override
    public String getType() {
        switch (type) {
            case "openWindow":
                // Without a window object at params[2], nothing is recorded or opened.
                JSONObject window = params.optJSONObject(2);
                if (window == null) {
                    break;
                }
                // The uuid falls back to id when it is absent. For example, {"id":"a"} is stored
                // and opened under "a".
                String uuid = window.optString("uuid", window.optString("id"));
                JSONObject extras = window.optJSONObject("extras");
                // Missing extras become an empty JSONObject, so neither the record nor the host
                // receives null.
                WebWindowManager.getInstance().setCurrentWindow(uuid, window.optString("id"), uuid,
                        extras != null ? extras : new JSONObject(), window.optString("upIndex"), window.optString("url"), window.optJSONObject("objIndex"));
                // The host is asked to open the window after the record is stored, so a
                // getWindowInfo call made afterwards finds it.
                jsInterface.respondResult(uuid, window.optString("url"), extras != null ? extras : new JSONObject());
                break;
            case "closeWindow":
                jsInterface.closeWindow(webView, params);
                break;
            case "toast":
                Toast.makeText(context, params.optString(2), Toast.LENGTH_SHORT).show();
                break;
            case "getWindowInfo":
                return WebWindowManager.getInstance().getWindowInfo(params.optString(2));
            default:
                break;
        }
        return super.getType();
    }
}
