/*
 * Checks a server for a newer app package, asks the user to download it, fetches it with a
 * progress dialog, then extracts it and swaps it in place of the installed folder. The flow runs
 * checkUpdate, then checkVersionInBackground on a worker thread, then showNewVersionDialog and the
 * permission request, then downloadFile, then unzipAndInstall. The fields progressBar,
 * progressText, dialog, listener and version are shared across these steps, so a check must run
 * first for version to be set before install. Results reach the caller only through
 * UpdateListener.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.hjq.permissions.permission.base.IPermission
import com.hjq.permissions.OnPermissionCallback
import com.prinenex.erpmobile.R
import com.prinenex.work.base.CommonDialog
import org.json.JSONObject
import java.io.File

/**
 * Instances from create() each keep their own dialog, listener and version state, while
 * getInstance() always returns one shared instance.
 */
class UpdateManager private constructor() {

    companion object {
        fun create(): UpdateManager = UpdateManager()

        /**
         * Built on the first getInstance() call; Kotlin's default lazy synchronizes that first
         * creation.
         */
        private val shared by lazy { UpdateManager() }

        @JvmStatic
        fun getInstance(): UpdateManager = shared
    }

    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    /**
     * Holds only the progress dialog; the new-version prompt uses its own local dialog.
     */
    private var dialog: Dialog? = null
    private var listener: UpdateListener? = null
    /**
     * Empty until checkVersionInBackground parses a response; unzipAndInstall and the error
     * callbacks read it afterwards.
     */
    private var version: String = ""
    /**
     * Touches views and toasts, so it must run on the UI thread; showMessage wraps it for that.
     */
    private fun showMessageAndDismiss(activity: Activity, msg: String) {
        dialog?.dismiss()
        ToastUtils2.show(activity, msg)
    }

    /**
     * Unregisters and then registers again with the application context; failures are reported
     * instead of thrown, because this runs from a main-looper post where nothing would catch them.
     */
    private fun refreshInstallState() {
        try {
            AppStateRegistry.getInstance().unregister(AppContext.getContext())
            AppStateRegistry.getInstance().register(AppContext.getContext())
        } catch (e: Exception) {
            CrashReporter.report(StringResolver.resolve("", ""), e)
        }
    }

    private fun notifyCancelled(listener: UpdateListener?) {
        listener?.onCancel()
    }

    /**
     * A "no update" result reaches the listener exactly like a cancel, through onCancel.
     */
    private fun notifyNoUpdate(listener: UpdateListener?) {
        listener?.onCancel()
    }

    /**
     * Runs on the thread started by checkUpdate, because the get call blocks. Outcomes: a null
     * response gives onCancel; a missing or too-low version gives error; a new version with a URL
     * gives the prompt; otherwise isForce picks the forced prompt or onCancel. The error and catch
     * paths call the listener on this worker thread, not the UI thread.
     */
    private fun checkVersionInBackground(activity: Activity, baseUrl: String, listener: UpdateListener?, isForce: Boolean) {
        val ashClient = HttpClient.getInstance(activity)
        // Joins baseUrl directly to the path, relying on checkUpdate having ended the host with a
        // separator.
        val url = "${baseUrl}sysn/config/SystemInfo.ashx?version=${AppVersion.INSTANCE.getVersionName(false)}"
        val response = ashClient.get(url)

        try {
            if (response == null) {
                activity.runOnUiThread { notifyCancelled(listener) }
                return
            }

            val json = JSONObject(response)
            // Stored in the field rather than a local so that later install steps and error
            // callbacks report the same version.
            version = json.optString(StringResolver.resolve("", ""))

            if (!TextUtils.isEmpty(version)) {
                // Server versions below this threshold are rejected as too old
                if (version.toFloat() < 3211.001f) {
                    listener?.error(version, activity.getString(R.string.str_tips_low_version))
                    return
                }
            } else {
                listener?.error(version, activity.getString(R.string.str_tips_not_version))
                return
            }

            val downloadUrl = json.optString(StringResolver.resolve("", ""))

            // The stored value defaults to "", so on a first run any non-empty version with a
            // non-empty URL prompts. If the stored value equals the server version, the code falls
            // through to the isForce check.
            if (version != AppPreferences.getString(StringResolver.resolve("", ""), "") && !TextUtils.isEmpty(downloadUrl)) {
                activity.runOnUiThread { promptUpdate(activity, downloadUrl) }
                return
            }

            if (isForce) {
                // Reached only when the version matches the stored one or downloadUrl is empty, so
                // the URL passed here may be empty.
                activity.runOnUiThread { promptForcedUpdate(activity, downloadUrl) }
            } else {
                activity.runOnUiThread { notifyNoUpdate(listener) }
            }

        } catch (e: Exception) {
            // Also catches JSON parse and number format failures; onCancel here runs on the worker
            // thread.
            listener?.onCancel()
            CrashReporter.report(
                StringResolver.resolve("", ""),
                e
            )
        }
    }

    private fun promptUpdate(activity: Activity, downloadUrl: String) {
        showNewVersionDialog(activity, downloadUrl)
    }

    private fun promptForcedUpdate(activity: Activity, downloadUrl: String) {
        showNewVersionDialog(activity, downloadUrl)
    }

    /**
     * Posts to the main looper so it can be called from download callbacks on any thread.
     */
    fun scheduleInstallRefresh() {
        Handler(Looper.getMainLooper()).post {
            refreshInstallState()
        }
    }

    fun showProgressDialog(activity: Activity) {
        // Each call replaces the field, and later dismiss calls act only on the newest dialog.
        dialog = Dialog(activity)
        val root = View.inflate(activity, R.layout.dialog_x5_download, null)

        progressBar = root.findViewById(R.id.barProgress)
        progressText = root.findViewById(R.id.tvDialogProgress)

        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setContentView(root)

        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)

            val attributes = window.attributes
            // The dialog is the screen width less a 40dp margin. For example, on a 1080px screen
            // where dp2px returns 120, the width is 960px.
            attributes.width = ScreenHelper.getScreenWidth(activity) - DensityHelper.dp2px(activity, 40f)
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.horizontalMargin = 0f

            window.attributes = attributes
            window.decorView.setBackgroundColor(Color.TRANSPARENT)

            dialog?.window?.attributes = window.attributes
        }

        dialog?.show()
    }

    /**
     * Reads a version string from a JSON file inside versionDir. A missing file or any read or
     * parse error returns a resolved fallback string instead of throwing.
     */
    fun readLocalVersion(versionDir: File): String =
        try {
            val versionFile = File(versionDir, StringResolver.resolve("", ""))
            if (!versionFile.isFile) {
                StringResolver.resolve("", "")
            } else {
                JSONObject(AssetsFileUtils.INSTANCE.readLocalDiskJson(versionFile.absolutePath))
                    .getJSONObject(StringResolver.resolve("", ""))
                    .getString(StringResolver.resolve("", ""))
            }
        } catch (e: Exception) {
            StringResolver.resolve("", "")
        }

    fun setListener(listener: UpdateListener?) { this.listener = listener }

    fun showMessage(activity: Activity, msg: String) {
        activity.runOnUiThread { showMessageAndDismiss(activity, msg) }
    }

    fun showNewVersionDialog(activity: Activity, downloadUrl: String) {
        // Takes the text after the last separator. If the separator is absent, lastIndexOf returns
        // -1, and +1 makes the whole URL the filename.
        val filename = downloadUrl.substring(
            downloadUrl.lastIndexOf(StringResolver.resolve("", "")) + 1
        )
        val app = AppContext.getContext()

        // Deletes any earlier download with the same name so the new file is written fresh.
        DownloadFiles.getFile(app, filename, FileUtils.DEFAULT_DIR)?.let {
            if (it.isFile) it.delete()
        }

        val fullPath = FileUtils.getDirPath(AppContext.getContext(), filename, FileUtils.DEFAULT_DIR)

        // CommonDialog receives each label as a "key:value" string, such as title, desc, cancel
        // and confirm.
        val dialog = CommonDialog(
            activity,
            "title:${activity.getString(R.string.str_tip_title2)}",
            "desc:${activity.getString(R.string.str_find_new_version)}",
            "cancel:${activity.getString(R.string.str_not_update)}",
            "confirm:${activity.getString(R.string.str_download_install)}"
        )

            .setConfirmListener(object : CommonDialog.ConfirmListener {
                override fun onConfirm() {
                    // From API 33 on, the media-read permissions are requested instead of the
                    // storage permissions.
                    val permissions = if (Build.VERSION.SDK_INT < 33) {
                        listOf(
                            PermissionList.readStoragePermission(),
                            PermissionList.writeStoragePermission()
                        )
                    } else {
                        listOf(
                            PermissionList.readMediaImagesPermission(),
                            PermissionList.readMediaVideoPermission()
                        )
                    }

                    PermissionHelper.with(activity).permissions(permissions)
                        .request(object : OnPermissionCallback {
                            override fun onResult(
                                grantedList: List<IPermission>,
                                deniedList: List<IPermission>
                            ) {
                                // The download starts only when no permission was denied.
                                if (deniedList.isEmpty()) {
                                    downloadFile(
                                        activity,
                                        downloadUrl,
                                        fullPath!!,
                                        filename
                                    )
                                    return
                                }

                                val denied = deniedList
                                // Permanently denied permissions lead to a dialog that opens the
                                // settings screen. That path does not notify the listener, while
                                // an ordinary denial calls onDenied.
                                if (PermissionHelper.isPermanentlyDenied(activity, denied)) {
                                    val confirmDialog = CommonDialog(
                                        activity,
                                        "desc:${activity.getString(R.string.str_to_setting_permission)}",
                                        "confirm:${activity.getString(R.string.str_confirm)}"
                                    )
                                    confirmDialog.setConfirmListener(
                                        object : CommonDialog.ConfirmListener {
                                            override fun onConfirm() {
                                                PermissionHelper.startPermissionActivity(activity, denied)
                                            }
                                        }
                                    ).show()
                                } else {
                                    listener?.onDenied()
                                }
                            }
                        })
                }
            })

            .setCancelListener(object : CommonDialog.CancelListener {
                override fun onCancel() {
                    listener?.onCancel()
                }
            })

        // Both touch-outside and back cancellation are off, so the user must pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun downloadFile(activity: Activity, downloadUrl: String, fullPath: String, filename: String) {
        showProgressDialog(activity)

        val manager = FileDownloader(downloadUrl, File(fullPath), object : DownloadListener {
            override fun onProgress(progress: String) {
                // Progress arrives as a percentage string. For example, "42.7" becomes 42 and
                // shows "42/100"; post moves the update onto the view's UI thread.
                progressBar?.post { updateProgress(progress.toDouble().toLong()) }
            }

            // The install runs directly on whichever thread the downloader uses for this callback.
            override fun onSuccess(path: String) = unzipAndInstall(activity, path, filename)

            override fun onTotal(total: Long) {}

            override fun onError(error: String) {
                // Dismissing and notifying are moved to the UI thread because the downloader may
                // call back from a background thread.
                activity.runOnUiThread {
                    dialog?.dismiss()
                    listener?.error(version, error)
                }
            }
        })
        manager.start(0)
    }

    private fun updateProgress(current: Long) {
        progressBar?.progress = current.toInt()
        progressText?.text = "$current/100"
    }

    /**
     * isForce defaults to false, so a version equal to the stored one ends with onCancel instead
     * of a prompt.
     */
    fun checkUpdate(activity: Activity, listener: UpdateListener?, isForce: Boolean = false) {
        this.listener = listener
        var baseUrl = ApiConfig.getHost()

        // Appends "/" when the host does not already end with the resolved suffix.
        baseUrl = if (baseUrl.endsWith(StringResolver.resolve("", ""))) baseUrl else "$baseUrl/"

        // Only the first branch whose substring is present applies, and each branch strips two
        // substrings.
        baseUrl = if (baseUrl.contains(StringResolver.resolve("", ""))) {
            baseUrl.replace(StringResolver.resolve("", ""), "")
                .replace(StringResolver.resolve("", ""), "")
        } else if (baseUrl.contains(StringResolver.resolve("", ""))) {
            baseUrl.replace(StringResolver.resolve("", ""), "")
                .replace(StringResolver.resolve("", ""), "")
        } else baseUrl

        // The check runs on a new plain thread because checkVersionInBackground blocks on the
        // network.
        Thread { checkVersionInBackground(activity, baseUrl, listener, isForce) }.start()
    }

    /**
     * Extracts the package into a temporary folder and swaps it in for the app folder, keeping the
     * old folder for rollback. On success it saves the version, sets the index URL and reports
     * onResult(1). Listener calls happen on the calling thread.
     */
    private fun unzipAndInstall(activity: Activity, zipPath: String, filename: String) {
        var actualZipPath = zipPath

        if (actualZipPath.endsWith(StringResolver.resolve("", ""))) {
            // The name before the last separator gets ".zip". If the separator is absent,
            // substringBeforeLast returns the whole filename.
            val name = filename.substringBeforeLast(StringResolver.resolve("", "")) + ".zip"
            val source = File(actualZipPath)
            // parentFile is null for a bare relative path, so a fallback folder is used.
            val destDir = source.parentFile ?: File(StringResolver.resolve("", ""))
            val dest = File(destDir, name)

            // A failed delete is only logged; the rename below may then fail, leaving the original
            // path in use.
            if (dest.exists() && !dest.delete()) {
                AppLogger.error(StringResolver.resolve("", ""), "" + name)
            }

            if (source.renameTo(dest)) {
                actualZipPath = dest.absolutePath
            } else {
                AppLogger.error(StringResolver.resolve("", ""), "" + actualZipPath)
            }
        }

        // Recorded before extraction, so it is set even when extraction fails.
        AppWebState.zipPath = actualZipPath

        val appDir = File(
            FileUtils.getDirPath(
                AppContext.getContext(),
                StringResolver.resolve("", ""),
                FileUtils.DEFAULT_DIR
            )
        )

        // Extract into a temporary directory first, then swap it in
        val tempDir = File(appDir.parentFile, appDir.name + ".tmp")

        // Clears a temporary folder left over from an earlier run before extracting.
        if (tempDir.exists()) deleteRecursively(tempDir)
        if (!tempDir.mkdirs()) AppLogger.error(StringResolver.resolve("", ""), "" + tempDir.absolutePath)

        val state = ZipHelper.unzip(actualZipPath, tempDir.absolutePath)

        // Any result other than 1 counts as failure and is passed to the listener unchanged.
        if (state != 1) {
            deleteRecursively(tempDir)
            showMessage(activity, activity.getString(R.string.str_update_fail))
            listener?.onResult(state)
            return
        }

        // Keep the old folder aside until the new one is in place, to put it back if the swap fails
        val oldDir = File(appDir.parentFile, appDir.name + ".old")
        if (oldDir.exists()) deleteRecursively(oldDir)
        // Moves the installed folder aside so the new one can take its name.
        if (appDir.exists()) appDir.renameTo(oldDir)

        // If the swap fails, the temporary folder is removed, the old folder is moved back, and
        // the listener gets -1.
        if (!tempDir.renameTo(appDir)) {
            deleteRecursively(tempDir)
            oldDir.renameTo(appDir)
            AppLogger.error(StringResolver.resolve("", ""), "" + tempDir.absolutePath + " -> " + appDir.absolutePath)
            showMessage(activity, activity.getString(R.string.str_update_fail))
            listener?.onResult(-1)
            return
        }
        // The old folder is removed only after the new one is in place.
        deleteRecursively(oldDir)

        // Once this version is saved, the next check compares equal and prompts only when forced.
        AppPreferences.putString(StringResolver.resolve("", ""), version)
        showMessage(activity, activity.getString(R.string.str_update_finish))

        val previewPath = FileUtils.getDirPath(
            AppContext.getContext(),
            StringResolver.resolve("", ""),
            FileUtils.DEFAULT_DIR
        )

        // Versions under the threshold point at the default index path, and the rest point at the
        // preview folder.
        val schemeUrl = if (version.toFloat() < 3211.001f) {
            "file://" + AppWebState.defaultIndexPath
        } else {
            "file://" + previewPath
        }

        AppLogger.info(StringResolver.resolve("", ""), schemeUrl)

        AppWebState.indexUrl = schemeUrl

        listener?.onResult(1)
        scheduleInstallRefresh()
    }

    /**
     * Deletes children depth-first, then the item itself, continuing past failures. It returns
     * true for null, and false if any delete fails or the file does not exist; for a plain file,
     * listFiles is null, so only delete runs.
     */
    fun deleteRecursively(file: File?): Boolean {
        if (file == null) return true
        var result = true
        file.listFiles()?.forEach { if (!deleteRecursively(it)) result = false }
        return file.delete() && result
    }

    /**
     * Errors are reported instead of thrown, so callers continue even if the folder cannot be
     * removed.
     */
    fun clearDownloadDir(activity: Activity) {
        try {
            deleteRecursively(File(FileUtils.getDirPath(activity, StringResolver.resolve("", ""), FileUtils.DEFAULT_DIR)))
        } catch (e: Exception) {
            CrashReporter.report(
                StringResolver.resolve("", ""),
                e
            )
        }
    }

    /**
     * Unlike downloadFile, this path treats progress as a fraction. For example, "0.42" becomes 42
     * and shows "42/100".
     */
    fun downloadWithProgress(activity: Activity, downloadUrl: String, fullPath: String, filename: String) {
        showProgressDialog(activity)

        ApiRequest.getInstance().downloadFile(downloadUrl, fullPath, object : DownloadListener {
            override fun onSuccess(path: String) = unzipAndInstall(activity, path, filename)

            override fun onError(error: String) {
                dialog?.dismiss()
                listener?.error(version, error)
            }

            override fun onProgress(progress: String) {
                progressBar?.post {
                    val value = (progress.toDouble() * 100).toInt()
                    progressBar?.progress = value
                    progressText?.text = "$value/100"
                }
            }

            override fun onStatus(code: Int) {}
        })
    }

    /**
     * error has an empty default body, so implementers may skip it. onResult receives 1 on
     * success, -1 when the folder swap fails, or the unzip state when extraction fails.
     */
    interface UpdateListener {
        fun error(currentVersion: String, message: String) {}
        fun onResult(state: Int)
        fun onCancel()
        fun onDenied()
    }
}
