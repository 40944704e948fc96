/*
 * Shows one attachment named by the launching intent. It downloads the file into a cache folder,
 * then shows images inline, videos as a thumbnail with a play icon, and any other file as a type
 * icon with a tappable name. initView reads the path and title, getLayoutView reads the two mode
 * flags, and initData either downloads at once on Wi-Fi or first sends a HEAD request on a worker
 * thread to learn the size, which may lead to a confirm dialog. loadFile clears any earlier cached
 * copy, downloads through ApiRequest and passes the result to postPreview, which picks a view by
 * MIME type; failures go to showFallback. saveMode gates saving and opening in other apps, and
 * saveAllowed is cleared when a non-local fallback is shown, so the toolbar save action then does
 * nothing.
 */
package com.prinenex.erpmobile.ui.activity

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ax.common.util.MimeTypeEnum
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.luck.picture.lib.entity.LocalMedia
import com.prinenex.erpmobile.R
import com.prinenex.erpmobile.app.PrineNexApp
import com.prinenex.erpmobile.databinding.ActivityAnnexPreviewBinding
import com.prinenex.work.base.BaseActivity
import com.prinenex.work.base.CommonDialog
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import unnamed.ApiRequest
import unnamed.DensityUtils
import unnamed.DownloadFiles
import unnamed.DownloadListener
import unnamed.ErrorReporter
import unnamed.FileOpener
import unnamed.FileTransfer
import unnamed.ImagePreviewHelper
import unnamed.ProgressDialog
import unnamed.Logger2
import unnamed.MediaSaver
import unnamed.PlaceholderProvider
import okhttp3.Request
import unnamed.RomUtils
import unnamed.ServiceManagerPlugin
import unnamed.UrlUtils2
import okhttp3.OkHttpClient
import unnamed.StringDecryptor

class AnnexPreviewActivity : BaseActivity() {
    /**
     * Inflated in getLayoutView; every preview builder adds views to its flAnnexContent frame and
     * toolbar, so they can only run after inflation.
     */
    private lateinit var binding: ActivityAnnexPreviewBinding

    /**
     * Filled in initView from an intent extra; it may be a remote URL or a local path. Calling
     * toString on a null extra yields the text "null", not an empty string.
     */
    var filePath: String = ""
    var fileTitle: String = ""

    /**
     * Read from the intent with a default of 1; it is used only together with saveMode to decide
     * whether screenshots are blocked.
     */
    var sourceMode = 1

    //文件保存标识 1：可保存  0：不可保存
    var saveMode = 1

    //标识文件是否可保存 预览失败时值为false
    var saveAllowed = true

    override fun getLayoutView(): View {
        // Both modes fall back to 1 when the extra is absent, so by default saving is allowed and
        // capture is not blocked.
        sourceMode = intent.getIntExtra(StringDecryptor.decrypt("", ""), 1)
        saveMode = intent.getIntExtra(StringDecryptor.decrypt("", ""), 1)
        //防止截屏
        if (sourceMode == 1 && saveMode == 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        binding = ActivityAnnexPreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_annex_preview
    }


    override fun listener() {
    }

    /**
     * Both loadFile and fetchFileSize read filePath, which initView fills. The off-Wi-Fi path runs
     * on a plain thread because fetchFileSize makes a blocking OkHttp call, and network calls are
     * not allowed on the main thread.
     */
    override fun initData() {
        // 判断本地wifi是否连接网络
        if (ServiceManagerPlugin.isWifiConnected(PrineNexApp.getAppInstance())) {
            loadFile()
        } else {
            //在子线程中请求文件大小
            Thread { fetchFileSize() }.start()
        }
    }

    override fun initView() {
        filePath = intent.getStringExtra(StringDecryptor.decrypt("", "")).toString()
        fileTitle = intent.getStringExtra(StringDecryptor.decrypt("", "")).toString()
        if (!TextUtils.isEmpty(fileTitle) && fileTitle != StringDecryptor.decrypt("", "")) {
            setTitle(fileTitle)
        }
    }

    private fun fetchFileSize() {
        // The check needs a non-empty path that contains a decrypted marker. Otherwise the method
        // returns without downloading and without showing a fallback.
        if (!TextUtils.isEmpty(filePath) && filePath.contains(StringDecryptor.decrypt("", ""))) {
            // This is a synchronous HEAD request on a new client, so only the headers are fetched.
            // An IOException shows the fallback for the URL and stops.
            val response = try {
                OkHttpClient()
                    .newCall(Request.Builder().get().url(filePath).head().build())
                    .execute()
            } catch (e: IOException) {
                showFallback(filePath)
                return
            }
            // A missing header is replaced by a decrypted default, and lines below swap empty
            // values or either of two decrypted values for another default before the number is
            // parsed.
            var fileSize = response.header(StringDecryptor.decrypt("", "")) ?: StringDecryptor.decrypt("", "")
            if (TextUtils.isEmpty(fileSize) || fileSize == StringDecryptor.decrypt("", "") || fileSize == StringDecryptor.decrypt("", "")) {
                fileSize = StringDecryptor.decrypt("", "")
            }
            // Dialogs and the download start have to run on the UI thread, so the decision is
            // posted there.
            runOnUiThread {
                // 弹出确认框
                if (!filePath.contains(StringDecryptor.decrypt("", "")) &&
                    fileSize.toLong() > 10 * 1024 * 1024
                ) {
                    // Confirming starts loadFile. Cancelling shows the fallback for the remote
                    // path instead.
                    CommonDialog(
                        this,
                        "title:" + getString(R.string.str_tips_title),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "")
                    )
                        .setConfirmListener(ConfirmListener(this))
                        .setCancelListener(CancelListener(this))
                        .show()
                } else { // 可直接下载时
                    loadFile()
                }
            }
        }
    }

    /**
     * Holds the activity so the dialog callback can start the download.
     */
    private class ConfirmListener(private val activity: AnnexPreviewActivity) :
        CommonDialog.ConfirmListener {
        override fun onConfirm() {
            activity.loadFile()
        }
    }

    private class CancelListener(private val activity: AnnexPreviewActivity) :
        CommonDialog.CancelListener {
        override fun onCancel() {
            // filePath is not a local file here, so addFileLabel shows the preview-failed text and
            // clears saveAllowed.
            activity.showFallback(activity.filePath)
        }
    }

    private fun loadFile() {
        // With no path there is nothing to download, so the user gets a toast and no indicator is
        // shown.
        if (TextUtils.isEmpty(filePath)) {
            showToast(getString(R.string.str_file_not_exist))
            return
        }
        // The cache name comes from getCacheFileName, the same name this download will use.
        // Deleting first means findCachedFile cannot return a copy left over from an earlier
        // visit.
        deleteCachedFile()
        // Paths with the marker use the request spinner, and all other paths use the progress
        // dialog driven by onUpdate. The two conditions are exact opposites, so only one indicator
        // is used per download.
        if (filePath.indexOf(StringDecryptor.decrypt("", "")) > -1) {
            showRequestLoading()
        }
        val display = getCacheFileName()
        // 区分文件名和扩展名
        val name: String
        val ext: String
        // The name is split at the last separator. For a 10-character name with the separator at
        // index 6, ext gets the last 3 characters and name the first 6. With no separator, ext is
        // empty.
        if (display.lastIndexOf(StringDecryptor.decrypt("", "")) > -1) {
            ext = display.substring(display.lastIndexOf(StringDecryptor.decrypt("", "")) + 1)
            name = display.substring(0, display.lastIndexOf(StringDecryptor.decrypt("", "")))
        } else {
            ext = ""
            name = display
        }
        val dlg = ProgressDialog(this)
        // Makes sure the dialog is shown and titled only on the first progress message, even
        // though onUpdate fires many times.
        var submitLoaded = false

        ApiRequest.getInstance()
            .downloadToFile(filePath, false, name, ext,
                object : DownloadListener {
                    override fun onProgress(progress: String) {}

                    override fun onError(exception: String) {
                        runOnUiThread {
                            // One specific decrypted error message is handled as still in
                            // progress: it re-shows the spinner and keeps the dialog. Any other
                            // message is toasted and closes both indicators.
                            if (exception != StringDecryptor.decrypt("", "")) {
                                showToast(exception)
                                hintRequestLoading()
                                dlg.dismiss()
                            } else {
                                showRequestLoading()
                            }
                        }
                    }

                    // Indicators are hidden before the checks, so the silent return for a missing
                    // file still leaves the screen unblocked.
                    override fun onSuccess(filename: String) {
                        Logger2.e(StringDecryptor.decrypt("", ""), filename)
                        hintRequestLoading()
                        dlg.dismiss()
                        // A result starting with a decrypted prefix is treated as a failure and
                        // shows the fallback for the original path, not for the returned name.
                        if (filename.startsWith(StringDecryptor.decrypt("", ""))) {
                            showFallback(filePath)
                            return
                        }
                        if (!File(filename).exists()) {
                            return
                        }
                        // postPreview hands view work to the content frame's queue, so this
                        // callback does not need runOnUiThread.
                        postPreview(filename)
                    }

                    override fun onUpdate(msg: String) {
                        // Only the dialog flow handles progress. A specific decrypted message
                        // closes the dialog, and any other text is shown as its message.
                        if (filePath.indexOf(StringDecryptor.decrypt("", "")) ==
                            -1
                        ) {
                            runOnUiThread {
                                if (msg == StringDecryptor.decrypt("", "")) {
                                    dlg.dismiss()
                                } else {
                                    if (!submitLoaded) {
                                        submitLoaded = true
                                        dlg.show()
                                        dlg.setTitleText(fileTitle)
                                    }
                                    dlg.updateMessage("" + msg)
                                }
                            }
                        }
                    }
                })
    }

    private fun postPreview(fileName: String) {
        val fileType = MimeTypeEnum.getFileType(fileName)
        Logger2.e(StringDecryptor.decrypt("", ""), "fileType==  $fileType")
        // Posting to the frame runs showPreviewByType on the UI thread, whatever thread the
        // download callback used.
        binding.flAnnexContent.post(
            Runnable { showPreviewByType(fileType, fileName) })
    }

    private fun showPreviewByType(fileType: String?, fileName: String) {
        // The first decrypted category gets an inline image; the second, checked below, gets a
        // video thumbnail; anything else falls through to the fallback. In both preview branches
        // the save icon is removed when saveMode is 0.
        if (fileType!!.contains(StringDecryptor.decrypt("", ""))) {
            if (saveMode == 0) {
                binding.navFile.setIvToRight(0)
            } else {
                binding.navFile.setIvToRight(R.mipmap.icon_save)
            }
            // 采用Glide请求路径的方式进行加载
            val fileAddress = ImageView(this@AnnexPreviewActivity)
            // Skipping Glide's memory and disk caches makes each load read the file again, so a
            // re-downloaded file at the same path is not served from an earlier decoded copy.
            Glide.with(this@AnnexPreviewActivity)
                .load(fileName)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(PlaceholderProvider.placeholder())
                .into(fileAddress)
            binding.flAnnexContent.addView(fileAddress)
            // previewImage returns early when saveMode is 0, so the tap does nothing then.
            fileAddress.setOnClickListener {
                previewImage(fileName)
            }
            return
        }
        if (fileType.contains(StringDecryptor.decrypt("", ""))) {
            if (saveMode == 0) {
                binding.navFile.setIvToRight(0)
            } else {
                binding.navFile.setIvToRight(R.mipmap.icon_save)
            }
            // 设置视频的略缩图
            val fileAddress = ImageView(this@AnnexPreviewActivity)
            // The sizes are raw pixels. A 1080-pixel-wide screen gives a 1000 x 600 thumbnail,
            // centred in the frame.
            val params = FrameLayout.LayoutParams(
                RomUtils
                    .getScreenWidth(this@AnnexPreviewActivity) - 80, 600
            )
            params.gravity = Gravity.CENTER
            fileAddress.layoutParams = params
            fileAddress.scaleType = ImageView.ScaleType.CENTER_CROP
            // Glide decodes a frame from the local video file to use as the thumbnail.
            Glide.with(this@AnnexPreviewActivity)
                .load(fileName)
                .into(fileAddress)
            binding.flAnnexContent.addView(fileAddress)
            // 下面在添加一个视频预览的icon
            val fileAddrIcon = ImageView(this@AnnexPreviewActivity)
            fileAddrIcon.setImageResource(R.mipmap.icon_video_play)
            // The 50 dp play icon is added after the thumbnail. A FrameLayout draws later children
            // on top, so this order keeps the icon visible.
            val fp = FrameLayout.LayoutParams(
                DensityUtils.dp2px(this, 50f),
                DensityUtils.dp2px(
                    this,
                    50f
                )
            )
            fp.gravity = Gravity.CENTER
            fileAddrIcon.layoutParams = fp
            fileAddrIcon.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.flAnnexContent.addView(fileAddrIcon)
            fileAddrIcon.setOnClickListener {
                openVideo(fileName)
            }
            return
        }
        showFallback(fileName)
    }

    private fun showFallback(fileName: String) {
        // Callers include the HEAD-request worker thread and download callbacks, so building views
        // is always forced onto the UI thread.
        runOnUiThread({ buildFallbackLayout(fileName) })
    }

    // 生成无法预览时展示的内容
    private fun buildFallbackLayout(fileName: String) {
        // A centred vertical column that fills the frame. The icon must be added before the label,
        // because addFileLabel is the step that attaches the column to flAnnexContent.
        val flContent = LinearLayout(this@AnnexPreviewActivity)
        flContent.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        flContent.gravity = Gravity.CENTER
        flContent.orientation = LinearLayout.VERTICAL
        addFileIcon(flContent, fileName)
        addFileLabel(flContent, fileName)
    }

    private fun addFileIcon(flContent: LinearLayout, fileName: String) {
        // 这个处理是为了识别不同类型的文件，并提供不同的图标展示
        val fileAddress = ImageView(this@AnnexPreviewActivity)
        fileAddress.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        fileAddress.scaleType = ImageView.ScaleType.CENTER_CROP
        // 根据文件名来设置相应的文件展示图标
        if (fileName.contains(StringDecryptor.decrypt("", ""))) {
            // word文件图标
            fileAddress.setImageResource(R.mipmap.icon_word)
        } else if (fileName.contains(StringDecryptor.decrypt("", ""))) {
            // excel文件图标
            fileAddress.setImageResource(R.mipmap.icon_excel)
        } else if (fileName.contains(StringDecryptor.decrypt("", ""))) {
            // ppt文件图标
            fileAddress.setImageResource(R.mipmap.icon_ppt)
        } else if (fileName.contains(StringDecryptor.decrypt("", ""))) {
            // pdf文件图标
            fileAddress.setImageResource(R.mipmap.icon_pdf)
        } else if (fileName.contains(StringDecryptor.decrypt("", ""))) {
            // 文本文件图标
            fileAddress.setImageResource(R.mipmap.icon_txt)
        } else if (fileName.contains(StringDecryptor.decrypt("", ""))) {
            // 压缩文件图标
            fileAddress.setImageResource(R.mipmap.icon_rar)
        } else if (fileName.contains(StringDecryptor.decrypt("", ""))) {
            // psd文件图标
            fileAddress.setImageResource(R.mipmap.icon_psd)
        } else if (fileName.contains(StringDecryptor.decrypt("", ""))) {
            // 视频文件图标
            fileAddress.setImageResource(R.mipmap.icon_wmv)
        } else if (fileName.contains(StringDecryptor.decrypt("", ""))) {
            // 音频文件图标
            fileAddress.setImageResource(R.mipmap.icon_mp3)
        } else if (fileName.contains(StringDecryptor.decrypt("", ""))) {
            // jpg文件图标
            fileAddress.setImageResource(R.mipmap.icon_jpg)
        } else if (fileName.contains(StringDecryptor.decrypt("", ""))) {
            // png文件图标
            fileAddress.setImageResource(R.mipmap.icon_png)
        } else if (fileName.contains(StringDecryptor.decrypt("", ""))) {
            fileAddress.setImageResource(R.mipmap.icon_chm)
        } else if (fileName.contains(StringDecryptor.decrypt("", ""))) {
            fileAddress.setImageResource(R.mipmap.icon_apk)
        } else if (fileName.contains(StringDecryptor.decrypt("", ""))) {
            fileAddress.setImageResource(R.mipmap.icon_exe)
        } else {
            // 默认文件图标
            fileAddress.setImageResource(R.mipmap.icon_default_file)
        }
        flContent.addView(fileAddress)
    }

    private fun addFileLabel(flContent: LinearLayout, fileName: String) {
        // 展示文件名，点击后用其他应用打开
        val tvFileName = TextView(this@AnnexPreviewActivity)
        // Margins are raw pixels: 40 above and 20 on each side.
        val flp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        flp.gravity = Gravity.CENTER
        flp.topMargin = 40
        flp.leftMargin = 20
        flp.rightMargin = 20
        tvFileName.layoutParams = flp
        tvFileName.setTextColor(this@AnnexPreviewActivity.resources.getColor(R.color.black))
        tvFileName.textSize = 16f
        // A local file shows its own name and keeps saving possible. A remote path shows the
        // failure text, with fileTitle in front when it is set, clears saveAllowed and blanks the
        // subtitle.
        if (File(fileName).isFile) { // 本地文件
            tvFileName.text = File(fileName).name
            if (saveMode == 0) {
                binding.navFile.setIvToRight(0)
            } else {
                binding.navFile.setIvToRight(R.mipmap.icon_save)
            }
        } else {
            // 不是本地文件时
            if (TextUtils.isEmpty(fileTitle) || fileTitle == StringDecryptor.decrypt("", "")) {
                tvFileName.text = getString(R.string.str_preview_fail_to_other)
            } else {
                tvFileName.text = fileTitle + "\n" + getString(R.string.str_preview_fail_to_other)
            }
            saveAllowed = false
            setSubTitle("")
        }
        // Underlined text marks the label as tappable; the tap opens the file in another app.
        tvFileName.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvFileName.paint.isAntiAlias = true
        flContent.addView(tvFileName)
        binding.flAnnexContent.addView(flContent)
        tvFileName.setOnClickListener {
            openWithExternalApp(
                fileName
            )
        }
    }

    private fun openWithExternalApp(fileName: String) {
        // When saving is not allowed, opening in another app is blocked too.
        if (saveMode == 0) {
            return
        }
        // 这里就是调用了手机中处理这类型文件的第三方应用打开了文件
        if (!File(fileName).isFile) {
            // A path that is not a local file is parsed as a URI and sent with a decrypted intent
            // action. Any failure, including having no app to handle it, is toasted and reported,
            // not thrown.
            try {
                val uri = Uri.parse(fileName)
                val intent = Intent(StringDecryptor.decrypt("", ""), uri)
                startActivity(intent)
            } catch (e: Exception) {
                showToast(getString(R.string.str_file_not_open))
                ErrorReporter.report(StringDecryptor.decrypt("", ""), e)
            }
        } else {
            FileOpener.openFile(this@AnnexPreviewActivity, fileName)
        }
    }

    /**
     * Handles the toolbar save icon. It works on the cached download found by findCachedFile and
     * returns silently when that file is missing.
     */
    override fun onRightIconRightClick() {
        super.onRightIconRightClick()
        //可保存时才进行文件的保存
        if (saveAllowed) {
            val filename = findCachedFile()
            if (TextUtils.isEmpty(filename)) {
                return
            }
            val file = File(filename)
            if (!file.exists()) {
                return
            }
            val fileType = MimeTypeEnum.getFileType(filename)!!
            if (fileType.contains(StringDecryptor.decrypt("", ""))) {
                // Images and videos go through MediaSaver. The success toast uses getSavePath,
                // which only builds display text.
                if (MediaSaver.saveImage(this@AnnexPreviewActivity, filename)) {
                    val success =
                        getString(R.string.str_save_successful) + "" + getSavePath(file.name)
                    showToast(success)
                }
            } else if (fileType.contains(StringDecryptor.decrypt("", ""))) {
                if (MediaSaver.saveVideo(this@AnnexPreviewActivity, filename)) {
                    val success =
                        getString(R.string.str_save_successful) + "" + getSavePath(file.name)
                    showToast(success)
                }
            } else {
                // Other files are copied byte for byte into the app's external SAVE_FOLDER. The
                // spinner stays up until FileTransfer reports success or an error.
                val path: String? = getExternalFilesDir(DownloadFiles.SAVE_FOLDER)?.path
                Logger2.e(StringDecryptor.decrypt("", ""), "" + path)
                val stream =
                    FileInputStream(file)
                showRequestLoading()
                FileTransfer.write(
                    stream, path + "/" + file.name,
                    file.length(), object : DownloadListener {
                        override fun onProgress(progress: String) {
                        }

                        override fun onSuccess(filePath: String?) {
                            hintRequestLoading()
                            showToast(getString(R.string.str_save_successful) + "" + filePath)
                        }

                        override fun onError(exception: String?) {
                            hintRequestLoading()
                            showToast(exception.toString())
                        }

                        override fun onUpdate(msg: String) {}
                    })
            }
        }
    }

    /**
     * 拼装保存路径
     */
    private fun getSavePath(filename: String): String {
        // Below API 29 the shown path is the external storage root; from API 29 it is the root of
        // the app's external files directory. For "a.jpg" on API 28 this gives the storage root
        // plus "/a.jpg".
        var path = filename
        if (Build.VERSION.SDK_INT < 29) {
            path = Environment.getExternalStorageDirectory()
                .toString() + "/" + filename
        } else {
            path = this@AnnexPreviewActivity.getExternalFilesDir("")?.absolutePath + "/" + filename
        }
        return path
    }

    private fun deleteCachedFile() {
        val search = findCachedFile()
        if (!TextUtils.isEmpty(search)) {
            // Only a regular file is deleted. Any exception is reported and swallowed, so loadFile
            // still goes on to download.
            try {
                val file = File(search)
                if (file.isFile && file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                ErrorReporter.report(StringDecryptor.decrypt("", ""), e)
            }
        }
    }

    private fun getCacheFileName(): String {
        // A non-empty title is used as-is. Otherwise the name is built from a decrypted base plus
        // parts of the URL.
        if (!TextUtils.isEmpty(fileTitle)) { // 传进来的生成文件名称不为空
            return fileTitle
        }

        var result = StringDecryptor.decrypt("", "")
        if (TextUtils.isEmpty(filePath)) { // 路径为空
            return result
        }

        // 去掉地址的基础部分后，从参数中拼出文件名
        val bucket = UrlUtils2.getHost(filePath) + "/"
        val cp = filePath.substring(bucket.length)
        val queries = cp.split(StringDecryptor.decrypt("", ""))[1].split(StringDecryptor.decrypt("", ""))
        // Values for two decrypted keys are appended in the order they appear. Pairs k1=v1 and
        // k2=v2 where both keys match give base + "_v1_v2".
        for (query in queries) {
            val params = query.split(StringDecryptor.decrypt("", ""))
            if (params[0] == StringDecryptor.decrypt("", "")) {
                result += "_" + params[1]
            } else if (params[0] == StringDecryptor.decrypt("", "")) {
                result += "_" + params[1]
            }
        }
        return result
    }

    private fun findCachedFile(): String {
        val folder = DownloadFiles.getFolderPath(
            this, DownloadFiles.DOWNLOAD_FOLDER
        )
        // Scans the download folder with the same name rule loadFile used, and returns the first
        // match or an empty string.
        val files = File(folder).listFiles()
        val name = getCacheFileName()
        for (file in files) {
            val fileName = file.name
            // When both names contain the separator, only the parts before the last separator are
            // compared, so names that differ only after it still match. ext holds that leading
            // part. Otherwise the names must be equal.
            if (fileName.contains(StringDecryptor.decrypt("", "")) &&
                name.contains(StringDecryptor.decrypt("", ""))
            ) {
                val ext = fileName.substring(
                    0,
                    fileName.lastIndexOf(StringDecryptor.decrypt("", ""))
                )
                val cache = name.substring(
                    0,
                    name.lastIndexOf(StringDecryptor.decrypt("", ""))
                )
                if (ext == cache) {
                    return file.absolutePath
                }
            } else if (fileName == name) {
                return file.absolutePath
            }
        }
        return ""
    }

    private fun previewImage(fileName: String) {
        if (saveMode == 0) {
            return
        }
        // The viewer takes a list, so the single path is wrapped in one LocalMedia entry. The
        // listener overrides nothing.
        val selectList = arrayListOf<LocalMedia>()
        val media = LocalMedia()
        media.setPath(fileName)
        selectList.add(media)
        ImagePreviewHelper.getInstance()
            .startPreview(this@AnnexPreviewActivity, selectList, object : ImagePreviewHelper.Listener {})
    }

    private fun openVideo(fileName: String) {
        // Like the other open actions, playback is blocked when saveMode is 0. Otherwise the file
        // goes to FileOpener.
        if (saveMode == 0) {
            return
        }
        FileOpener.openFile(this, fileName)
    }
}
