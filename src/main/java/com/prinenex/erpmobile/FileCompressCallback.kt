/*
 * Handles the outcome of compressing a file before upload: on success it uploads the result with
 * the caller's callback, and on error it only hides the loading indicator.
 */
package com.prinenex.erpmobile

import java.io.File
import unnamed.CompressListener
import unnamed.FileStore

/**
 * 描述档案压缩接口代理
 */
class FileCompressCallback(
    private val file: File,
    private val activity: MainActivity,
    private val resultCallback: MainActivity.ResultCallback
) : CompressListener {

    override fun onStart() {}

    override fun onSuccess(compressFile: File?) {
        // When compression produced a different file, the source is deleted; if the same file
        // comes back, it is kept.
        if (compressFile != file) FileStore.delete(file)
        MainActivity.callUploadFileForResult(activity, compressFile, resultCallback)
    }

    override fun onError(e: Throwable?) {
        activity.hintRequestLoading()
    }
}
