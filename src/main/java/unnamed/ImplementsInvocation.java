/*
 * Loads the class named in params[0] and answers with the same {className} JSON that
 * ImportClassInvocation builds, but only when that class is an interface. A missing or unknown
 * name, or an ordinary class, gives the base class's null.
 */
package unnamed;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;

/** "Invocation"/implements (sync): the native interface the page implements, as {className}, or null if none. */
public class ImplementsInvocation extends JsBridgeCall {

    public ImplementsInvocation(Context context, WebView webView, String type, String fn, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, fn, params, jsInterface);
    }

    @Override
    public String getType() {
        try {
            // params[0] holds the class name, so this call passes no callback id and uses the
            // constructor that takes fn.
            Class<?> type = Class.forName(params.optString(0));
            return type.isInterface() ? ImportClassInvocation.describe(type) : super.getType();
        } catch (ClassNotFoundException e) {
            return super.getType();
        }
    }
}
