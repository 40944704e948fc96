/*
 * Receives the image picker result, logs the first item's real path and passes that path to the
 * fragment's photo upload; a null list or a cancel does nothing.
 */
package com.prinenex.erpmobile.ui.fragment.attendance

import com.luck.picture.lib.entity.LocalMedia
import unnamed.ImagePreviewHelper
import unnamed.Logger2

class PhotoPickCallback(
    private val fragment: AttendanceSignFragment
) : ImagePreviewHelper.Listener {

    override fun onResult(result: ArrayList<LocalMedia?>?) {
        result?.let {
            Logger2.e(AttendanceSignFragment.getLogTag(fragment), it[0]?.realPath.toString())
            // A null first item passes a null path.
            AttendanceSignFragment.callUploadPhoto(fragment,it[0]?.realPath)
        }
    }
    override fun onCancel() {}
}
