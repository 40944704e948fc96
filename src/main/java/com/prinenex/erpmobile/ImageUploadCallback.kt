/*
 * Result listener for an image upload. Both outcomes hide the loading indicator, and on success it
 * builds a JSON object holding the returned uri. It then calls the page's insertHTML function with
 * that object and the stored HTML target.
 */
package com.prinenex.erpmobile

import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import unnamed.ResultListener
import unnamed.StringResolver
import unnamed.UploadContext

/**
 * 功能：图片上传代理
 */
class ImageUploadCallback(private val activity: MainActivity) : ResultListener {

    @Throws(JSONException::class)
    override fun onSuccess(fileId: String?, uri: String?, msg: String?) {
        // 关闭loading
        activity.hintRequestLoading()

        // 返回结果，用作前端显示
        val resultMap = JSONObject().apply {
            put(StringResolver.resolve("", ""), StringResolver.resolve("", ""))
        }
        resultMap.put(StringResolver.resolve("", ""), uri)

        MainActivity.getMyWebView(activity)?.loadUrl("javascript:window.insertHTML($resultMap,${toJsLiteral(UploadContext.htmlTarget)},true)")
    }

    /**
     * Turns a value into JavaScript source. Null becomes null, text that parses as exactly one
     * JSON number, boolean, object or array is used as it is, and anything else is quoted. For
     * example, 42 stays 42, abc becomes "abc", and 1 2 is quoted whole because the tokener still
     * has input after the 1.
     */
    private fun toJsLiteral(value: Any?): String {
        val text = value?.toString() ?: return "null"
        return try {
            val tokener = JSONTokener(text)
            val parsed = tokener.nextValue()
            when {
                tokener.more() -> JSONObject.quote(text)
                parsed is String -> JSONObject.quote(parsed)
                else -> parsed.toString()
            }
        } catch (e: JSONException) {
            JSONObject.quote(text)
        }
    }

    override fun onFailed(fileId: String?, errCode: Int, errMsg: String?) {
        // 关闭loading
        activity.hintRequestLoading()
    }
}
