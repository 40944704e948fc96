/*
 * Forwards the outcome of a data request to JavaScript. Both outcomes go to the callback named by
 * the array's first element: success with status 0 plus the value, failure with status 1 plus the
 * error. Failures are also logged.
 */
package com.prinenex.erpmobile

import com.tencent.smtt.sdk.WebView
import org.json.JSONArray
import unnamed.DataCallback
import unnamed.JsCallbackHelper
import unnamed.LogUtil
import unnamed.StringResolver

/**
 * 功能：Js回调处理器
 */
class JsCallbackHandler(private val view: WebView, private val array: JSONArray) : DataCallback {

    /**
     * Message and code events are ignored.
     */
    override fun onMessage(msg: String) {

    }

    override fun onCode(requestCode: Int) {

    }

    override fun onSuccess(imei: String) {
        // 发送标志
        val type = array.getString(0)

        JsCallbackHelper.invokeCallback(view, 0, type, imei)
    }

    override fun onFailure(error: String) {
        // 打印错误日志
        LogUtil.e(StringResolver.resolve("", ""), error)

        // 发送标志
        val type = array.getString(0)

        JsCallbackHelper.invokeCallback(view, 1, type, error)
    }
}
