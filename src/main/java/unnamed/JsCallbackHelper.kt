/*
 * Calls a JavaScript callback inside a WebView from native code. invokeCallback chooses the
 * callback function, builds the call with at most one argument and posts it to the WebView's
 * thread. There evaluateJavascript runs it and passes the returned value to onCallbackResult when
 * there is no argument, or to onScriptResult otherwise.
 */
package unnamed

import android.text.TextUtils
import com.tencent.smtt.sdk.WebView

object JsCallbackHelper {
    const val STATUS_SUCCESS = 1
    const val STATUS_FAIL = 0

    fun onScriptResult(result: String) {

    }

    fun onCallbackResult(result: String?) {

    }

    // Escapes a value for embedding inside a single- or double-quoted JavaScript string literal
    private fun escapeJsString(value: String): String =
        value.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\"", "\\\"")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
            .replace("\n", "\\n")
            .replace("\r", "\\r")

    fun invokeCallback(webView: WebView, status: Int, callbackId: String, paramObj: Any?) {
        if (TextUtils.isEmpty(callbackId)) return
        Logger2.e("TAG_callbackId", "callbackId ==  $callbackId")
        // "window.execSyncB" is called as a global function; other ids index the callbacks map,
        // and any status other than STATUS_SUCCESS selects fail.
        val jsCallbackName = when {
            "window.execSyncB" == callbackId -> "window.$callbackId"
            status == STATUS_SUCCESS -> "window.plus.bridge.callbacks[\"${escapeJsString(callbackId)}\"].success"
            else -> "window.plus.bridge.callbacks[\"${escapeJsString(callbackId)}\"].fail"
        }

        webView.post {
            if (paramObj == null) {
                webView.evaluateJavascript("javascript:${jsCallbackName}()") {
                    onCallbackResult(it)
                }
            } else {
                // A String argument is escaped and single-quoted; any other object goes in as its
                // toString() text, so 5 gives name(5).
                val script = "javascript:$jsCallbackName(" +
                        (if (paramObj is String) "'${escapeJsString(paramObj)}'" else paramObj) + ")"
                Logger2.e("TAG_JSU", script)
                webView.evaluateJavascript(script) {
                    onScriptResult(it)
                }
            }
        }
    }
}
