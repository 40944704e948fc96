/*
 * Answers at once with a description of the class of the context it was built with, made by
 * ImportClassInvocation.describe.
 */
package unnamed;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;

/** "Invocation"/getContext (sync): the page's native context, as {className}. */
public class ContextInvocation extends JsBridgeCall {

    public ContextInvocation(WebView webView, Context context, String type, String fn, JSONArray params, JsApiHandler jsInterface) {
        // Unlike the date and camera calls, this constructor passes fn on to the base class.
        super(context, webView, type, fn, params, jsInterface);
    }

    @Override
    public String getType() {
        return ImportClassInvocation.describe(context.getClass());
    }
}
