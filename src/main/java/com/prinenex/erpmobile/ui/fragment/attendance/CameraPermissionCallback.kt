/*
 * Reacts to the camera permission result for an AttendanceSignFragment. When granted, it opens the
 * ImagePreviewHelper picker on the host activity with a PhotoPickCallback that receives the chosen
 * photo.
 */
package com.prinenex.erpmobile.ui.fragment.attendance

import com.hjq.permissions.permission.base.IPermission
import com.prinenex.erpmobile.R
import unnamed.ImagePreviewHelper
import unnamed.PermissionHelper
import com.hjq.permissions.OnPermissionCallback

class CameraPermissionCallback(
    private val fragment: AttendanceSignFragment
) : OnPermissionCallback {

    override fun onResult(
        all: List<IPermission>, denied: List<IPermission>
    ) {
        if (denied.isNotEmpty()) {
            // A denial that PermissionHelper does not report as permanent ends here silently, with
            // no toast and no picker.
            if (PermissionHelper.isPermanentlyDenied(AttendanceSignFragment.getHostActivity(fragment), denied)) {
                AttendanceSignFragment.callShowToast(
                    fragment, fragment.resources.getString(R.string.str_camara_permission)
                )
            }
        } else {
            ImagePreviewHelper.getInstance()
                .openPicker(AttendanceSignFragment.getHostActivity(fragment), PhotoPickCallback(fragment))
        }
    }
}
