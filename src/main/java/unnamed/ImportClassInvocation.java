/*
 * Loads the class named in params[0] and answers synchronously with its full name as JSON, or with
 * the base class's null when the class cannot be found. ImplementsInvocation reuses describe for
 * the same format.
 */
package unnamed;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;

/** "Invocation"/importClass (sync): the page asks for a native class by name; the answer is {className} or null. */
public class ImportClassInvocation extends JsBridgeCall {

    /**
     * WebView comes before Context here, the reverse of the base constructor, so callers must pass
     * them in this order.
     */
    public ImportClassInvocation(WebView webView, Context context, String type, String fn, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, fn, params, jsInterface);
    }

    @Override
    public String getType() {
        try {
            return describe(Class.forName(params.optString(0)));
        } catch (ClassNotFoundException e) {
            return super.getType();
        }
    }

    public static String describe(Class<?> type) {
        // JSONObject.quote adds the quotes and escapes, so the reply is always valid JSON. For
        // example, java.lang.Runnable gives {"className":"java.lang.Runnable"}.
        return "{\"className\":" + org.json.JSONObject.quote(type.getName()) + "}";
    }
}
