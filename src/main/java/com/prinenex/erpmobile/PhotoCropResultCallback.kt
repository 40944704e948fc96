/*
 * Takes the photo path from CameraResultBridge, logs it, unregisters itself so it handles only
 * this one result, then uploads the path through MainActivity.
 */
package com.prinenex.erpmobile

import unnamed.CameraResultBridge
import unnamed.LogUtil

/**
 * 描述拍照结果处理
 */
class PhotoCropResultCallback(private val activity: MainActivity) : CameraResultBridge.Listener {

    public override fun onPath(str: String) {
        LogUtil.e(MainActivity.getTag(activity), str.toString())
        CameraResultBridge.getInstance().setListener(null)
        MainActivity.uploadFromPath(activity, str)
    }
}
