/*
 * Starts a file upload when the user confirms the dialog, and drives a progress dialog from the
 * upload's progress reports. onConfirm posts the file to the host under a path built from
 * UploadContext.uploadPath and hands the result to FileUploadCallback. It then shows the dialog.
 * Each progress report is moved to the UI thread, where one particular message closes the dialog
 * and any other message becomes the progress text.
 */
package com.prinenex.erpmobile

import com.ax.common.util.MimeTypeEnum
import com.prinenex.work.base.CommonDialog
import java.io.File
import java.util.HashMap
import unnamed.ApiConfig
import unnamed.StringResolver
import unnamed.ApiRequest
import unnamed.UploadContext
import unnamed.ProgressDialog as UploadProgressDialog

/**
 * 描述档案上传接口确认入口
 */
class FileUploadConfirmListener(
    private val file: File,
    private val dialog: UploadProgressDialog,
    private val activity: MainActivity
) : CommonDialog.ConfirmListener {

    companion object {
        fun postProgress(
            activity: MainActivity,
            dialog: UploadProgressDialog,
            fileId: String,
            completedBytes: Long,
            totalBytes: Long,
            message: String
        ) {
            // Dialog calls are posted to the UI thread; the file id and byte counts are passed
            // along but not used for display.
            activity.runOnUiThread {
                updateProgress(message, dialog)
            }
        }

        // 进度变化
        private fun updateProgress(message: String, dialog: UploadProgressDialog) {
            if (message == StringResolver.resolve("", "")) {
                dialog.dismiss()
                return
            }

            //更新展示的进度
            dialog.setProgressText(message)
        }
    }

    override fun onConfirm() {
        val ovalsMap = HashMap<String, Any>()
        ApiRequest.getInstance().uploadFileWithFlag(
            ApiConfig.getHost(),
            "/sysa/" + UploadContext.uploadPath,
            ovalsMap,
            file,
            MimeTypeEnum.getFileType(file.absolutePath),
            false,
            FileUploadCallback(activity),
        ) { id, completedBytes, totalBytes, msg ->
            postProgress(activity, dialog, id, completedBytes, totalBytes, msg)
        }
        // The dialog is shown after the upload call is issued and is then labelled with the file's
        // name.
        dialog.show()
        dialog.setFileName(file.name)
    }
}
