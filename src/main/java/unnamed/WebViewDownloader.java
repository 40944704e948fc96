/*
 * One shared instance carries a download from the page's createDownload to its start:
 * createDownload stores url and file name in fields and start reads them, so start must come after
 * it, and a second createDownload before start replaces the first. start fetches the url with
 * FileDownloader into the file DownloadFiles gives for the default folder, and both outcomes reach
 * the page through postResult. The id handed to start picks which page task hears the result.
 */
package unnamed;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Downloader": createDownload ({__UUID__, url, filename}) then start (task id); the file goes to the app's download
 * folder and the task's handler in the page hears the end (state 4, status 200 or 400, filename).
 */
public class WebViewDownloader {
    public static WebViewDownloader instance;

    public static WebViewDownloader getInstance() {
        if (instance == null) {
            synchronized (WebViewDownloader.class) {
                if (instance == null) {
                    instance = new WebViewDownloader();
                }
            }
        }
        return instance;
    }

    public String taskId;
    public String url;
    public String fileName;

    public void handleAction(Context context, WebView webView, JSONArray jsonArray, String action) {
        switch (action) {
            case "createDownload":
                JSONObject task = jsonArray.optJSONObject(0);
                taskId = task.optString("__UUID__");
                url = task.optString("url");
                fileName = task.optString("filename", url.substring(url.lastIndexOf('/') + 1));
                break;
            case "start":
                final String id = jsonArray.optString(0);
                final File file = DownloadFiles.getFile(context, fileName, DownloadFiles.DEFAULT_DIR);
                new FileDownloader(url, file, new DownloadListener() {
                    @Override
                    public void onSuccess(String path) {
                        postResult(webView, id, 200, path);
                    }

                    @Override
                    public void onError(String error) {
                        postResult(webView, id, 400, "");
                    }
                }).start(0);
                break;
            default:
                break;
        }
    }

    public final void postResult(WebView webView, String id, int status, String path) {
        JSONObject result = new JSONObject();
        try {
            result.put("state", 4).put("status", status).put("filename", path);
        } catch (JSONException e) {
            ErrorReporter.report("WebViewDownloader/postResult", e);
        }
        String script = String.format("javascript:window.plus.downloader.__taskList__[%s].__handlerEvt__(%s)", JSONObject.quote(id), result);
        // quote turns the id into a JavaScript string literal for the task-list index, and post
        // runs loadUrl on the view's UI thread whichever thread the listener reports on.
        webView.post(() -> webView.loadUrl(script));
    }
}
