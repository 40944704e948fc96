/*
 * Handles the permission result for picking from the gallery. If any permission failed it stops,
 * showing a toast only on a permanent denial. Otherwise it opens the media selector's gallery and
 * passes the pick to GalleryResultCallback.
 */
package com.prinenex.erpmobile

import com.hjq.permissions.permission.base.IPermission
import unnamed.MediaSelector
import unnamed.PermissionHelper
import com.hjq.permissions.OnPermissionCallback

/**
 * 描述相册选择入口权限结果处理
 */
class GalleryPermissionCallback(private val activity: MainActivity) : OnPermissionCallback {

    override fun onResult(
        successList: List<IPermission>,
        exceptList: List<IPermission>
    ) {
        if (exceptList.isNotEmpty()) {
            if (PermissionHelper.isPermanentlyDenied(activity, exceptList)) {
                MainActivity.callShowToast(activity, activity.resources.getString(R.string.str_file_permission))
            }
            return
        }

        val phoneParam = MediaSelector.getInstance()
        phoneParam.openGallery(activity, GalleryResultCallback(activity), 1)
    }
}
