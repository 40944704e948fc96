/*
 * getType does the work. It takes param 1 as the path and runs the action named by type. Reads and
 * writes are answered through JsCallbackHelper with callbackId, and only exists returns its
 * answer, "true" or "false", directly.
 */
package unnamed;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;

/** "File": read or write a text file for the page (params: callback, path[, text]); sync "exists" answers the path. */
public class FilePlugin extends JsBridgeCall {

    public FilePlugin(Context context, WebView webView, String type, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, params, jsInterface);
    }

    public FilePlugin(Context context, WebView webView, String type, String fn, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, fn, params, jsInterface);
    }

    @Override
    public String getType() {
        File file = new File(params.optString(1).replace("file://", ""));
        try {
            switch (type) {
                case "exists":
                    return String.valueOf(file.exists());
                case "readFile":
                    // Reads the whole file as UTF-8; a missing file throws, and that is answered
                    // with STATUS_FAIL.
                    String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    JsCallbackHelper.INSTANCE.invokeCallback(webView, JsCallbackHelper.STATUS_SUCCESS, callbackId, text);
                    break;
                case "writeFile":
                    // Not append mode: param 2 replaces the file's whole content, and the reply
                    // carries the path.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(params.optString(2).getBytes(StandardCharsets.UTF_8));
                    }
                    JsCallbackHelper.INSTANCE.invokeCallback(webView, JsCallbackHelper.STATUS_SUCCESS, callbackId, file.getPath());
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // String.valueOf turns a null message into "null" rather than failing.
            JsCallbackHelper.INSTANCE.invokeCallback(webView, JsCallbackHelper.STATUS_FAIL, callbackId, String.valueOf(e.getMessage()));
        }
        // Types other than exists reach the base class's answer after their callback has been
        // sent.
        return super.getType();
    }
}
