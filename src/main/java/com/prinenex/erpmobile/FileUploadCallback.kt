/*
 * Result listener for a generic file upload: both outcomes hide the loading indicator, and a
 * failure is also reported to the page's JavaScript.
 */
package com.prinenex.erpmobile

import org.json.JSONObject
import unnamed.JsCallbackHelper
import unnamed.ResultListener
import unnamed.StringResolver
import unnamed.UploadContext

/**
 * 功能：文件上传接口回调
 */
class FileUploadCallback(private val activity: MainActivity) : ResultListener {

    override fun onSuccess(fileId: String?, uri: String?, msg: String?) {
        // 关闭loading
        activity.hintRequestLoading()
    }

    override fun onFailed(fileId: String?, errCode: Int, errMsg: String?) {
        // 关闭loading
        activity.hintRequestLoading()

        // The error message is wrapped in a one-field JSON object.
        val result = JSONObject().apply {
            put(StringResolver.resolve("", ""), errMsg)
        }
        // The object is sent with status 1 to the callback name stored in UploadContext; nothing
        // is sent when no web view is stored.
        UploadContext.webView?.let { JsCallbackHelper.invokeCallback(it, 1, UploadContext.callbackName, result) }
    }
}
