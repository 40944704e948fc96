/*
 * Handles the permission result for the photo entry. Any failed permission stops the flow.
 * Otherwise it opens either the in-app camera screen for the crop path or the media selector's
 * camera. A crop result comes back through CameraResultBridge to PhotoCropResultCallback, and a
 * plain camera result goes to CameraResultCallback. Both paths end by uploading the picked path
 * through MainActivity.
 */
package com.prinenex.erpmobile

import android.content.Intent
import com.hjq.permissions.permission.base.IPermission
import com.prinenex.erpmobile.ui.activity.CamaraActivity
import unnamed.CameraResultBridge
import unnamed.MediaSelector
import unnamed.PermissionHelper
import com.hjq.permissions.OnPermissionCallback
import unnamed.StringResolver

/**
 * 描述拍照入口权限结果处理
 */
class CameraPermissionCallback(
    private val activity: MainActivity,
    private val isPhotoCrop: Boolean,
    private val path: String
) : OnPermissionCallback {

    override fun onResult(
        successList: List<IPermission>,
        exceptList: List<IPermission>
    ) {
        // Any failed permission ends here, and the toast is shown only when the helper reports a
        // permanent denial.
        if (exceptList.isNotEmpty()) {
            if (PermissionHelper.isPermanentlyDenied(activity, exceptList)) {
                MainActivity.callShowToast(activity, activity.resources.getString(R.string.str_camara_permission))
            }
            return
        }

        if (isPhotoCrop) {
            // The listener is registered before the camera screen starts, so the path that screen
            // reports has a receiver.
            CameraResultBridge.getInstance().setListener(PhotoCropResultCallback(activity))
            val intent = Intent(activity, CamaraActivity::class.java)
            intent.putExtra(StringResolver.resolve("", ""), path)
            intent.putExtra(StringResolver.resolve("", ""), "")
            // The capture returns to the activity with request code 200.
            activity.startActivityForResult(intent, 200)
        } else {
            val phoneParam = MediaSelector.getInstance()
            phoneParam.openCamera(activity, CameraResultCallback(activity))
        }
    }
}
