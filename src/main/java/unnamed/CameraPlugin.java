/*
 * Handles a "captureImage" call by opening the photo helper and answering the page's callback
 * once: success with the real path of the first returned item, or failure with "cancel". Other
 * types do nothing here. Both paths return the base class's getType result at once, while the
 * photo arrives later.
 */
package unnamed;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

import org.json.JSONArray;

/** "Camera": a photo for the page; its path goes to the page's callback (a cancel fails it). */
public class CameraPlugin extends JsBridgeCall {

    public CameraPlugin(Context context, WebView webView, String type, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, params, jsInterface);
    }

    @Override
    public String getType() {
        if ("captureImage".equals(type)) {
            ImagePreviewHelper.getInstance().takePhoto(context, new ImagePreviewHelper.Callback() {
                @Override
                public void onResult(ArrayList<LocalMedia> list) {
                    JsCallbackHelper.INSTANCE.invokeCallback(webView, JsCallbackHelper.STATUS_SUCCESS, callbackId, list.get(0).getRealPath());
                }

                @Override
                public void onCancel() {
                    JsCallbackHelper.INSTANCE.invokeCallback(webView, JsCallbackHelper.STATUS_FAIL, callbackId, "cancel");
                }
            });
        }
        return super.getType();
    }
}
