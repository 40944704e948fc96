/*
 * The page's "barcode" call arrives as getType.
 */
package unnamed;

import android.content.Context;

import com.prinenex.erpmobile.MainActivity;
import com.prinenex.erpmobile.OpenCameraPermissionCallback;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;

/** "barcode": the page starts a scan; with the camera allowed the scan page opens and answers the page. */
public class BarcodePlugin extends JsBridgeCall {

    public BarcodePlugin(Context context, WebView webView, String type, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, params, jsInterface);
    }

    @Override
    public String getType() {
        // The scan only starts when the bridge's context is MainActivity. In any other context
        // getType just returns the type.
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            // The camera permission callback gets the call's parameters, the web view and the
            // activity, so it can open the scan page and answer the page.
            PermissionHelper.with(activity).permission(PermissionList.camera())
                    .request(new OpenCameraPermissionCallback(params, webView, activity));
        }
        // The permission request is asynchronous, so the type is returned before any scan result
        // exists.
        return super.getType();
    }
}
