/*
 * Handles bridge calls from the web page. For getClientInfo it builds a one-field JSON reply
 * holding the push registration id; every other type falls through to JsBridgeCall.
 */
package unnamed;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** "Push": sync getClientInfo answers the device's push registration id ({clientid}). */
public class PushPlugin extends JsBridgeCall {

    public PushPlugin(Context context, WebView webView, String type, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, params, jsInterface);
    }

    public PushPlugin(Context context, WebView webView, String type, String fn, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, fn, params, jsInterface);
    }

    @Override
    public String getType() {
        if ("getClientInfo".equals(type)) {
            try {
                // On a JSONException the error is reported, and the call falls through to the base
                // class's answer instead of the JSON.
                return new JSONObject().put("clientid", PushUtils.INSTANCE.getRegId2(context)).toString();
            } catch (JSONException e) {
                ErrorReporter.report("PushPlugin/getClientInfo", e);
            }
        }
        return super.getType();
    }
}
