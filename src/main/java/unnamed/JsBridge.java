/*
 * Receives commands from page script through one @JavascriptInterface method and forwards each
 * command to the ActivityCallback held in scriptInterface. Most commands carry their arguments as
 * a JSON array string, which is parsed inside that command's branch. Parse failures go to
 * ErrorReporter, except in setChatButtonsVisible, which prints the stack trace. setScriptInterface
 * must be called before any command arrives, because every branch calls scriptInterface.
 */
package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;

public class JsBridge {

    public Context context;
    public ActivityCallback scriptInterface;

    public JsBridge(Context context) {
        this.context = context;
    }

    public void setScriptInterface(ActivityCallback myScriptInterface) {
        this.scriptInterface = myScriptInterface;
    }

    /**
     * WebView calls interface methods on a background thread, not the UI thread, so every callback
     * below runs off the main thread.
     */
    @JavascriptInterface
    public void receiveHtmlCmd(String cmd, String jsonPara, String taskId) {
        // cmd.equals throws if cmd is null; a command that matches no branch is ignored without
        // any error.
        if (cmd.equals("requestPermission")) {
            try {
                JSONArray jsonArray = new JSONArray(jsonPara);
                // Each entry is a permission name, and only "Microphone" is acted on, once per
                // occurrence; for example, ["Microphone","Camera","Microphone"] makes two audio
                // requests with the same taskId.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String para = jsonArray.optString(i);
                    if (para.equals("Microphone")) {
                        scriptInterface.requestAudioPermission(taskId);
                    }
                }
            } catch (Exception e) {
                ErrorReporter.INSTANCE.report("MyJavaScriptInterface/receiveHtmlCmd.fun", e);
            }
        } else if (cmd.equals("openUrl")) {
            try {
                JSONArray jsonArray = new JSONArray(jsonPara);
                // An empty array is ignored; only the first element is used as the URL, and any
                // further elements are not read.
                if (jsonArray.length() > 0) {
                    String url = jsonArray.getString(0);
                    scriptInterface.onOpenBrowser(url);
                }
            } catch (Exception e) {
                ErrorReporter.INSTANCE.report("MyJavaScriptInterface/receiveHtmlCmd.fun", e);
            }
        } else if (cmd.equals("goPage")) {
            try {
                JSONArray jsonArray = new JSONArray(jsonPara);
                if (jsonArray.length() > 0) {
                    String url = jsonArray.getString(0);
                    scriptInterface.onOpenPage(url);
                }
            } catch (Exception e) {
                ErrorReporter.INSTANCE.report("MyJavaScriptInterface/receiveHtmlCmd.fun", e);
            }
        } else if (cmd.equals("closeWindow")) {
            // closeWindow and startSpeech take no arguments, so jsonPara and taskId are not read
            // and are not parsed.
            scriptInterface.onJsEvent();
        } else if (cmd.equals("startSpeech")) {
            scriptInterface.onStartSpeech();
        } else if (cmd.equals("sharePic")) {
            try {
                JSONArray jsonArray = new JSONArray(jsonPara);
                // There is no length check here. An empty or malformed array surfaces as a
                // JSONException, which is reported like the errors above.
                String base64 = jsonArray.getString(0);
                scriptInterface.onOpenUrl(base64);
            } catch (JSONException e) {
                ErrorReporter.INSTANCE.report("MyJavaScriptInterface/receiveHtmlCmd.fun", e);
            }
        } else if (cmd.equals("setChatButtonsVisible")) {
            try {
                JSONArray jsonArray = new JSONArray(jsonPara);
                // Both flags start false, so an empty array still leads to onStateChanged(false,
                // false); a missing key makes getBoolean throw, and then onStateChanged is not
                // called.
                boolean chatHistoryVisible = false;
                boolean newChatSessionVisible = false;
                for (int i = 0; i < jsonArray.length(); i++) {
                    chatHistoryVisible = jsonArray.getJSONObject(0).getBoolean("history");
                    newChatSessionVisible = jsonArray.getJSONObject(0).getBoolean("newSession");
                }
                scriptInterface.onStateChanged(chatHistoryVisible, newChatSessionVisible);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
