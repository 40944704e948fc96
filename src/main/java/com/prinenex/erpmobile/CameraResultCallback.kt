/*
 * Takes camera results from the media selector, logs the first item's real path and uploads it
 * through MainActivity; a null result or a cancel does nothing.
 */
package com.prinenex.erpmobile

import com.luck.picture.lib.entity.LocalMedia
import unnamed.LogUtil
import unnamed.MediaSelector

/**
 * 描述拍照入口结果处理
 */
class CameraResultCallback(private val activity: MainActivity) : MediaSelector.OnResultListener {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        result?.get(0)?.let {
            LogUtil.e(MainActivity.getTag(activity), it.realPath.toString())
            MainActivity.uploadFromPath(activity, it.realPath)
        }
    }

    override fun onCancel() {
    }
}
