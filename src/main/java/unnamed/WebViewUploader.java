/*
 * Takes upload commands from a page script in a WebView, runs a native file upload, and reports
 * the outcome back into the page. handleAction is called once per command: "createUpload" stores a
 * task id and URL, "addFile" stores a task id and file, and "start" copies the current id, URL and
 * file into a new instance that uploads and then posts a JSON result to the page. The stored
 * fields carry state between commands, so the URL and file must be set before "start".
 */
package unnamed;

import android.content.Context;

import com.ax.common.util.MimeTypeEnum;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传模块管理类
 */

public class WebViewUploader {
    public final String TAG = "TAG_UploaderManager";
    public static WebViewUploader instance;
    public static WebViewUploader getInstance(){
        if (instance == null) {
            synchronized (WebViewUploader.class) {
                if (instance == null)
                    instance = new WebViewUploader();
            }
        }
        return instance;
    }

    public File file;
    public WebView webView;
    public String taskId, url;

    public void handleAction(Context context, WebView webView, JSONArray jsonArray, String action) {
        this.webView = webView;
        Logger2.e(TAG,jsonArray.toString());

        switch (action) {
            //新建任务
            case "createUpload":
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                taskId = jsonObject.optString("__UUID__");
                url = jsonObject.optString("url");
                break;
            //添加文件
            case "addFile":
                String filePath = jsonArray.optString(1);
                if(filePath.startsWith("file://")){
                    filePath = filePath.replace("file://", "");
                }
                taskId = jsonArray.optString(0);
                file = new File(filePath);
                break;
            //开始上传
            case "start":
                // The id comes from the start command, but the URL and file are whatever earlier
                // commands left in the fields.
                taskId = jsonArray.optString(0);
                //每个任务用自己的一份 id、地址和文件上传、回传，之后新建或开始的任务不会改写它们
                WebViewUploader task = new WebViewUploader();
                task.webView = webView;
                task.taskId = taskId;
                task.url = url;
                task.file = file;
                // A missing file is reported to the page as status 400 with no upload attempted.
                if (file.exists()) {
                    task.startUpload();
                } else {
                    task.postResult("", 400);
                }
                break;
        }
    }

    //开始上传
    public final void startUpload() {
        String[] s1 = url.split("\\?");
        String requestUrl = s1[0];
        String root = UrlUtils2.getHost(requestUrl);
        String baseUrl = root+"/";
        Logger2.e(TAG, baseUrl);
        // Assumes requestUrl begins with the host plus "/"; the remaining path, such as "api/up",
        // becomes the relative upload path.
        String startUrl = requestUrl.substring(baseUrl.length());
        Logger2.e(TAG, startUrl);
        String[] split = s1.length > 1 ? s1[1].split("&") : new String[0];
        HashMap<String, Object> map = new HashMap<>();
        for (String s : split) {
            // A limit of 2 keeps later "=" in the value, so "t=x=y" maps t to "x=y", and a bare
            // "b" maps to "".
            String[] split1 = s.split("=", 2);
            map.put(split1[0], split1.length > 1 ? split1[1] : "");
        }
        ApiRequest.getInstance().uploadFile(baseUrl, startUrl, map, file, MimeTypeEnum.getFileType(file.getAbsolutePath()), new ResultListener() {
            //上传失败
            @Override
            public void onFailed(String baseUrl, int code, String msg) {
                Logger2.logError(TAG, msg);
                postResult("", 400);
            }
            //上传成功
            @Override
            public void onSuccess(String baseUrl, String error, String msg) {
                Logger2.e(TAG, error);
                // The success callback's second argument becomes the page's responseText.
                postResult(error, 200);
            }
        }, null);
    }

    //在 WebView 所在线程回传结果
    public final void postResult(String result, int status) {
        // Posting runs loadUrl on the WebView's own thread, whichever thread the upload callback
        // uses.
        webView.post(() -> evaluateResult(result, status));
    }

    public final void evaluateResult(String result, int status) {
        String format = String.format("javascript:window.plus.uploader.__taskList__[%s].__handlerEvt__(%s)",
                JSONObject.quote(taskId), buildResultJson(result, 4, status).toString());
        webView.loadUrl(format);
    }

    public final JSONObject buildResultJson(String result, int state, int status) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("headers", null);
            jsonObject.put("state", state);
            jsonObject.put("status", status);
            jsonObject.put("responseText", result);
            // Both sizes are the full file length, so the page sees the whole file as sent, even
            // on failure.
            jsonObject.put("totalSize", file.length());
            jsonObject.put("uploadedSize", file.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
