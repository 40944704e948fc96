/*
 * Starts an image upload when the dialog is confirmed and shows its progress. onConfirm builds the
 * form fields from fixed values, the index text and a stored preference. It posts the file with a
 * MIME type derived from the mime type reference and hands the result to ImageUploadCallback. It
 * then shows the dialog, named after the index. Progress messages are posted to the UI thread,
 * where one particular message closes the dialog and any other becomes the progress text.
 */
package com.prinenex.erpmobile

import com.ax.common.util.MimeTypeEnum
import com.prinenex.work.base.CommonDialog
import java.io.File
import java.util.HashMap
import kotlin.jvm.internal.Ref
import unnamed.PrefsUtil
import unnamed.ApiConfig
import unnamed.StringResolver
import unnamed.ApiRequest
import unnamed.ProgressDialog as UploadProgressDialog

/**
 * 描述图片上传接口确认入口
 */
class ImageUploadConfirmListener(
    private val index: Ref.ObjectRef<String>,
    private val file: File,
    private val mimeTypeRef: Ref.ObjectRef<String>,
    private val dialog: UploadProgressDialog,
    private val activity: MainActivity
) : CommonDialog.ConfirmListener {

    companion object {
        private fun postProgress(
            activity: MainActivity,
            dialog: UploadProgressDialog,
            fileId: String, completedBytes: Long, totalBytes: Long, message: String
        ) {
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
        // The Ref elements are read here at confirm time, so the values sent are those current
        // when the user confirms, not those at construction.
        val ovalsMap = HashMap<String, Any>().apply {
            put(StringResolver.resolve("", ""), 1)

            put(StringResolver.resolve("", ""), 1)

            put(StringResolver.resolve("", ""), 1)

            put(StringResolver.resolve("", ""), index.element)

            // A missing preference is sent with the given default.
            put(StringResolver.resolve("", ""), PrefsUtil.getString(StringResolver.resolve("", ""), ""))
        }
        ApiRequest.getInstance().uploadFile(
            ApiConfig.getHost(),
            StringResolver.resolve("", ""),
            ovalsMap,
            file,
            MimeTypeEnum.getFileType(mimeTypeRef.element),
            ImageUploadCallback(activity),
        ) { id, completedBytes, totalBytes, msg ->
            postProgress(activity, dialog, id, completedBytes, totalBytes, msg)
        }
        // The dialog appears only after the upload call has been issued.
        dialog.show()
        dialog.setFileName(index.element)
    }
}
