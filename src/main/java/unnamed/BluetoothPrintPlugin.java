/*
 * The page's "BluetoothPrint" call arrives as getType.
 */
package unnamed;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;

/** "BluetoothPrint": the page's print data goes to the print preview (the host's openBluetoothPrint). */
public class BluetoothPrintPlugin extends JsBridgeCall {

    public BluetoothPrintPlugin(Context context, WebView webView, String type, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, params, jsInterface);
    }

    public BluetoothPrintPlugin(Context context, WebView webView, String type, String fn, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, fn, params, jsInterface);
    }

    @Override
    public String getType() {
        // With no handler the call does nothing beyond returning the type.
        if (jsInterface != null) {
            jsInterface.openBluetoothPrint(webView, params);
        }
        // The print preview is handed off before the type returns. The preview's outcome is not
        // awaited here.
        return super.getType();
    }
}
