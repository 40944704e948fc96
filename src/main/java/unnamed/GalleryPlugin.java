/*
 * Handles the "pick" action by opening the image picker through ImagePreviewHelper. When the user
 * finishes, the chosen files' real paths are sent as a JSON array to the page callback with the
 * success status, and a cancel sends the fail status with "cancel". Any other action type does
 * nothing here.
 */
package unnamed;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

import org.json.JSONArray;

/** "Gallery": pictures picked for the page (params: callback, how many); their paths go to the page's callback. */
public class GalleryPlugin extends JsBridgeCall {

    public GalleryPlugin(Context context, WebView webView, String type, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, params, jsInterface);
    }

    @Override
    public String getType() {
        if ("pick".equals(type)) {
            // params[1] is the most pictures allowed, and 9 is used when it is absent. params[0]
            // holds the callback id, which the base class takes.
            ImagePreviewHelper.getInstance().selectImages(context, new ImagePreviewHelper.Callback() {
                @Override
                public void onResult(ArrayList<LocalMedia> list) {
                    JSONArray paths = new JSONArray();
                    for (LocalMedia media : list) {
                        paths.put(media.getRealPath());
                    }
                    JsCallbackHelper.INSTANCE.invokeCallback(webView, JsCallbackHelper.STATUS_SUCCESS, callbackId, paths);
                }

                @Override
                public void onCancel() {
                    JsCallbackHelper.INSTANCE.invokeCallback(webView, JsCallbackHelper.STATUS_FAIL, callbackId, "cancel");
                }
            }, params.optInt(1, 9));
        }
        // The sync answer is always the base class's null. The picked paths reach the page later,
        // only through the callback.
        return super.getType();
    }
}
