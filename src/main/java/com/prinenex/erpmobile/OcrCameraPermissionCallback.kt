/*
 * Handles the permission result for the OCR entry. A failed permission stops the flow, with a
 * toast on a permanent denial. Otherwise it opens the OCR camera screen with the absolute path of
 * the file to save into.
 */
package com.prinenex.erpmobile

import android.content.Intent
import com.baidu.ocr.ui.camera.CameraActivity
import com.hjq.permissions.permission.base.IPermission
import com.prinenex.erpmobile.baiduocr.FileUtil
import unnamed.PermissionHelper
import com.hjq.permissions.OnPermissionCallback
import unnamed.StringResolver

/**
 * 描述OCR功能入口权限结果处理
 */
class OcrCameraPermissionCallback(private val activity: MainActivity) : OnPermissionCallback {

    override fun onResult(
        successList: List<IPermission>,
        exceptList: List<IPermission>
    ) {
        if (exceptList.isNotEmpty()) {
            if (PermissionHelper.isPermanentlyDenied(activity, exceptList)) {
                MainActivity.callShowToast(activity, activity.resources.getString(R.string.str_camara2_permission))
            }
            return
        }

        val intent = Intent(activity, CameraActivity::class.java)
        intent.putExtra(StringResolver.resolve("", ""), FileUtil.getSaveFile(activity.applicationContext).absolutePath)
        intent.putExtra(StringResolver.resolve("", ""), StringResolver.resolve("", ""))
        // The capture returns to the activity's result handling with request code 1200.
        activity.startActivityForResult(intent, 1200)
    }
}
