/*
 * Holds one bridge call's context, view, action, arguments, callback id and handler for its
 * subclasses. The base getType returns null, and execute calls getType, so a subclass that
 * overrides getType answers both entry points.
 */
package unnamed;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;

/**
 * One call of a page through the bridge: the feature's action (type), the page's callback id (the async calls
 * carry it first in params), the arguments and the host. A sync call returns its answer from getType or execute.
 */
public class JsBridgeCall {
    public final Context context;
    public final WebView webView;
    public final String type;
    public String callbackId;
    public final JSONArray params;
    public final JsApiHandler jsInterface;

    public JsBridgeCall(Context context, WebView webView, String type, String callbackId, JSONArray params, JsApiHandler jsInterface) {
        this.context = context;
        this.webView = webView;
        this.type = type;
        this.params = params;
        // When no id is given, the first argument is taken as the callback id. That is why async
        // features read their own arguments from index 1 onwards.
        this.callbackId = callbackId != null ? callbackId : params.optString(0);
        this.jsInterface = jsInterface;
    }

    public JsBridgeCall(Context context, WebView webView, String type, JSONArray params, JsApiHandler jsInterface) {
        this(context, webView, type, null, params, jsInterface);
    }

    public String getType() {
        // Null is the base's answer for every call that has no sync reply.
        return null;
    }

    public String execute() {
        return getType();
    }
}
