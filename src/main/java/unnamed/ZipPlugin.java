/*
 * Handles the page's Zip calls inside getType: compress and decompress do their zip4j work
 * synchronously and answer through JsCallbackHelper with the base class's callbackId, and any
 * other type goes straight to the base. Every path ends in super.getType, so the returned value is
 * always the base's.
 */
package unnamed;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import java.io.File;

import net.lingala.zip4j.ZipFile;

import org.json.JSONArray;

/** "Zip": compress a file or folder (params: callback, source, zip) or decompress a zip (callback, zip, folder). */
public class ZipPlugin extends JsBridgeCall {

    public ZipPlugin(Context context, WebView webView, String type, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, params, jsInterface);
    }

    @Override
    public String getType() {
        String from = params.optString(1).replace("file://", "");
        String to = params.optString(2).replace("file://", "");
        try {
            if ("compress".equals(type)) {
                File source = new File(from);
                if (source.isDirectory()) {
                    new ZipFile(to).addFolder(source);
                } else {
                    new ZipFile(to).addFile(source);
                }
            } else if ("decompress".equals(type)) {
                new ZipFile(from).extractAll(to);
            } else {
                return super.getType();
            }
            JsCallbackHelper.INSTANCE.invokeCallback(webView, JsCallbackHelper.STATUS_SUCCESS, callbackId, to);
        } catch (Exception e) {
            // Any failure sends its message, or "null" when it has none, as the fail result.
            JsCallbackHelper.INSTANCE.invokeCallback(webView, JsCallbackHelper.STATUS_FAIL, callbackId, String.valueOf(e.getMessage()));
        }
        return super.getType();
    }
}
