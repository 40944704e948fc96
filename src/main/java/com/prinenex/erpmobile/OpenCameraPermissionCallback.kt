/*
 * Handles the result of a camera permission request made from a web page, using a JSON array whose
 * index 1 becomes ScanHolder.lastScanResult and whose index 2 describes a scan window. In both
 * branches the WebView is stored in ScanHolder, and one of the two companion helpers loads a URL
 * into it on the UI thread. On denial, a permanent refusal opens a settings dialog and any other
 * refusal shows a toast. On grant, MyScanActivity starts with the window's id, url and extras.
 */
package com.prinenex.erpmobile

import android.content.Intent
import com.hjq.permissions.permission.base.IPermission
import com.tencent.smtt.sdk.WebView
import com.prinenex.erpmobile.scan.MyScanActivity
import com.prinenex.erpmobile.scan.ScanHolder
import com.prinenex.erpmobile.widget.MyWebView
import com.prinenex.work.base.CommonDialog
import org.json.JSONArray
import org.json.JSONObject
import unnamed.PermissionHelper
import com.hjq.permissions.OnPermissionCallback
import unnamed.StringDecryptor

class OpenCameraPermissionCallback(
    private val array: JSONArray,
    private val view: WebView,
    private val activity: MainActivity,
) : OnPermissionCallback {

    override fun onResult(
        all: List<IPermission>,
        denied: List<IPermission>,
    ) {
        if (denied.isNotEmpty()) {
            //用户拒绝了权限
            ScanHolder.lastScanResult = array.optString(1)
            // The cast throws ClassCastException unless view is a MyWebView, and ScanHolder keeps
            // the view after this callback returns.
            ScanHolder.webView = view as MyWebView
            this.activity.runOnUiThread { reloadWebViewDenied(view) }
            // Only a permanent denial gets the dialog, whose confirm button runs
            // MainActivity.ConfirmCallback; any other denial gets a toast.
            if (PermissionHelper.isPermanentlyDenied(this.activity, denied)) {
                val cd = CommonDialog(
                    activity,
                    "title:${this.activity.getString(R.string.str_tips_title)}",
                    "desc:${
                        this.activity.resources.getString(R.string.str_not_get_camera)
                    }",
                    "confirm:${
                        this.activity.resources.getString(R.string.str_to_set)
                    }",
                    "cancel:${
                        this.activity.resources.getString(R.string.str_cancel)
                    }"
                )
                cd
                    .setConfirmListener(MainActivity.ConfirmCallback(this.activity))
                    .show()
            } else {
                MainActivity.callShowToast(
                    this.activity, this.activity.resources.getString(R.string.str_not_get_camera)
                )
            }
        } else {
            ScanHolder.lastScanResult = array.optString(1)
            ScanHolder.webView = view as MyWebView
            this.activity.runOnUiThread { reloadWebViewGranted(view) }
            // the scan screen, with the page's scan window over it ({id, url, extras}, as UI openWindow gives one)
            val window = array.optJSONObject(2) ?: JSONObject()
            activity.startActivity(Intent(activity, MyScanActivity::class.java)
                .putExtra(StringDecryptor.decrypt("", ""), window.optString("id"))
                .putExtra(StringDecryptor.decrypt("", ""), window.optString("url"))
                .putExtra(StringDecryptor.decrypt("", ""), (window.optJSONObject("extras") ?: JSONObject()).toString()))
        }
    }

    companion object {
        private fun reloadWebViewDenied(view: WebView) {
            view.loadUrl(StringDecryptor.decrypt("", ""))
        }

        private fun reloadWebViewGranted(view: WebView) {
            view.loadUrl(StringDecryptor.decrypt("", ""))
        }
    }
}
