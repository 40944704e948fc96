/*
 * Handles only "setStatusBarBackground", passing the page's params to the host's setStatusBar.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;

/** "Navigator": the page sets the status bar's colour (the host's setStatusBar). */
public class NavigatorPlugin extends JsBridgeCall {

    public NavigatorPlugin(Context context, String type, JSONArray params, JsApiHandler jsInterface) {
        // No WebView is kept for this call.
        super(context, null, type, params, jsInterface);
    }

    @Override
    public String getType() {
        // Without a jsInterface the request is ignored, but getType still answers.
        if ("setStatusBarBackground".equals(type) && jsInterface != null) {
            jsInterface.setStatusBar(params);
        }
        return super.getType();
    }
}
