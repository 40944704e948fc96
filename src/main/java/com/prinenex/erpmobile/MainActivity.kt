/*
 * Hosts the web pages and answers their bridge calls for pictures, the camera, card reading,
 * places, windows and the loading mark. Most bridge overrides first call remember, which stores
 * the calling WebView, the callback id and the upload settings in fields and in UploadContext.
 * They then ask for permissions through PermissionHelper and hand off to a nested callback class
 * that opens a picker, the camera or another screen. A chosen picture is copied into the cache,
 * compressed with Luban and uploaded to the host under "/sysa/" plus the page's upload path. The
 * server's answer returns to the page through JsCallbackHelper. Multi-file uploads chain through
 * uploadCallback, one file after another, and answer the page once through PendingJsCall.
 */
package com.prinenex.erpmobile

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import com.hjq.permissions.permission.base.IPermission
import com.prinenex.erpmobile.baiduocr.OcrResultHandler
import com.prinenex.erpmobile.ui.activity.AnnexPreviewActivity
import com.prinenex.erpmobile.ui.activity.CamaraActivity
import com.prinenex.erpmobile.ui.activity.LogoutCancelListener
import com.prinenex.erpmobile.ui.activity.MainActivityManager
import com.prinenex.erpmobile.ui.activity.MyWebActivity
import com.prinenex.erpmobile.ui.activity.amap.MarkLocationActivity
import com.prinenex.erpmobile.ui.activity.mine.TextSettingActivity
import com.prinenex.erpmobile.ui.dialog.LocationSearchDialog
import com.prinenex.work.base.CommonDialog
import com.tencent.smtt.sdk.WebView
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import unnamed.ApiConfig
import unnamed.ApiRequest
import unnamed.JsCallbackHelper
import unnamed.PendingJsCall
import unnamed.PermissionHelper
import unnamed.PermissionList
import unnamed.RichCallback
import unnamed.ProgressDialog
import unnamed.ResultListener
import unnamed.ServiceManagerPlugin
import unnamed.StatusBarUtils
import unnamed.StringResolver
import unnamed.UploadContext
import unnamed.VoiceInputManager
import unnamed.WebWindowManager
import unnamed.StringDecryptor

/**
 * The web page host (BlankActivity is the name the app starts it by): the pages' bridge calls that pick, take, compress
 * and upload pictures, read a card, open windows and show the loading mark.
 */
open class MainActivity : MainActivityManager(), RichCallback {
    /**
     * Non-null while a multi-file upload chain runs: FileSelectCallback sets it only when it is
     * null, and MultiUploadCallback or UploadProgressCallback clears it after the last file
     * reports.
     */
    var uploadCallback: ResultCallback? = null
    /**
     * Target of the latest call that went through remember; onActivityResult and the select
     * callbacks answer here, so a newer bridge call redirects a result still pending.
     */
    private var callbackView: WebView? = null
    private var pendingCallbackId: String? = null
    /**
     * Set to false by the file, gallery and camera permission callbacks right before they open a
     * picker or the camera.
     */
    private var webActive = true

    /**
     * One upload's outcome: the server's response text, or "" on failure, plus a success flag.
     */
    interface ResultCallback {
        fun onUploadResult(result: String, isSuccess: Boolean)
    }

    companion object {
        /**
         * The latest created activity, set in onCreate and cleared in onDestroy; nested callbacks
         * such as SelectPermissionCallback look it up.
         */
        private var instance: MainActivity? = null
        /**
         * Matched in onActivityResult to pick out the answer of the mark-location screen.
         */
        private const val REQUEST_MARK_LOCATION = 1300

        @JvmStatic
        fun getInstance(): MainActivity? = instance

        @JvmStatic
        fun callShowToast(activity: MainActivity, message: String) = activity.callShowToast(message)

        @JvmStatic
        fun getTag(activity: MainActivity): String = activity.getLogTag()

        @JvmStatic
        fun getMyWebView(activity: MainActivity): WebView? = activity.currentWebView

        // a picture for the page's editor: after the user confirms, it is uploaded and put in the page
        @JvmStatic
        fun uploadFromPath(activity: MainActivity, path: String?) {
            // A null path ends here, with no dialog and no upload.
            if (path == null) return
            val file = File(path)
            val dialog = ProgressDialog(activity)
            // CommonDialog takes "key:value" strings; the description shows only the file name,
            // and the upload with its progress dialog starts from the confirm listener, with the
            // name and path wrapped in ObjectRef holders.
            CommonDialog(activity, "title:" + activity.getString(R.string.str_tips_title), "desc:" + file.name,
                "confirm:" + activity.getString(R.string.str_confirm), "cancel:" + activity.getString(R.string.str_cancel))
                .setConfirmListener(ImageUploadConfirmListener(kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = file.name },
                    file, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = path }, dialog, activity))
                .show()
        }

        // documents for the page's editor (the attachment icon): after the user confirms, uploaded to the page's upload path
        @JvmStatic
        fun uploadDocumentFromPath(activity: MainActivity, path: String) {
            val file = File(path)
            CommonDialog(activity, "title:" + activity.getString(R.string.str_tips_title), "desc:" + file.name,
                "confirm:" + activity.getString(R.string.str_confirm), "cancel:" + activity.getString(R.string.str_cancel))
                .setConfirmListener(FileUploadConfirmListener(file, ProgressDialog(activity), activity)).show()
        }

        @JvmStatic
        fun callUploadFileForResult(activity: MainActivity, file: File?, callback: ResultCallback) {
            // A null file still hides the loading mark and reports failure with "", so a waiting
            // chain such as MultiUploadCallback still counts it and moves on.
            if (file == null) {
                activity.hintRequestLoading()
                callback.onUploadResult("", false)
                return
            }
            // The URL is the host plus "/sysa/" plus the path from params[2] of the last remember;
            // for example an upload path "a/b" posts to host + "/sysa/a/b", with no extra fields
            // and the MIME type taken from the file's name.
            ApiRequest.getInstance().uploadFileWithFlag(ApiConfig.getHost(), "/sysa/" + UploadContext.uploadPath, HashMap(), file,
                com.ax.common.util.MimeTypeEnum.getFileType(file.absolutePath), false, object : ResultListener {
                    // Both outcomes hide the loading mark that callCompressAndUploadFile showed
                    // before reporting; a null response becomes "".
                    override fun onSuccess(api: String?, result: String?, debugData: String?) {
                        activity.hintRequestLoading()
                        callback.onUploadResult(result ?: "", true)
                    }

                    override fun onFailed(api: String?, code: Int, message: String?) {
                        activity.hintRequestLoading()
                        callback.onUploadResult("", false)
                    }
                }, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Published here so the static helpers and nested callbacks can reach the live activity.
        instance = this
        // The editor bar's icons come back through this activity's RichCallback methods:
        // openCamera, openAlbum, openVoice, openFiles and reload.
        toolBar?.setRichCallback(this)
    }

    override fun onDestroy() {
        // Cleared only if it still points here, so a newer MainActivity created before this one is
        // destroyed stays registered.
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun listener() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without a remembered web view every result is dropped, the OCR and mark-location results
        // included.
        val view = callbackView ?: return
        // Every result is offered to OcrResultHandler with its request and result codes, and with
        // the remembered callback id or "" when there is none.
        OcrResultHandler.onActivityResult(this, view, pendingCallbackId ?: "", requestCode, resultCode)
        val place = data?.extras
        // Only a successful return from the mark-location screen that carries extras is answered
        // here.
        if (requestCode == REQUEST_MARK_LOCATION && resultCode == RESULT_OK && place != null) {
            // the place as the mark-location screen returns it, each extra under its own key
            val json = JSONObject()
            // Each extra is copied under its own key, so extras {"a" → 1.5, "b" → "x"} become
            // {"a":1.5,"b":"x"}.
            for (key in place.keySet()) json.put(key, place.get(key))
            // Status 1 is the success status here, as in PageResultCallback, where 0 marks
            // failure.
            JsCallbackHelper.invokeCallback(view, 1, pendingCallbackId ?: "", json.toString())
        }
    }

    fun getLogTag(): String = "TAG_MainActivity"

    fun getCallbackWebView(): WebView? = callbackView

    fun getCallbackId(): String? = pendingCallbackId

    fun callShowToast(message: String) = showToast(message)

    fun setWebActive(active: Boolean) {
        webActive = active
    }

    fun openAppSettings() = ServiceManagerPlugin.openAppSettings(this)

    // compresses (a copy of) a picture, then uploads it; the callback hears the answer, or else the page does
    fun callCompressAndUploadFile(path: String?, callback: ResultCallback?) {
        // A null path returns before the loading mark is shown, and no callback hears anything.
        if (path == null) return
        // The upload helper in the companion hides this mark when it reports.
        showRequestLoading()
        // Luban works on a copy, never the original; /x/a.jpg becomes cacheDir/upload_a.jpg,
        // replacing any earlier copy of that name.
        val file = File(path).copyTo(File(cacheDir, "upload_" + File(path).name), true)
        // With no callback given, PageResultCallback(null) sends the page the server's raw answer.
        val listener = FileCompressCallback(file, this, callback ?: PageResultCallback(null))
        // Luban leaves files under 100 KB uncompressed and writes its output to the cache; each of
        // its events is forwarded to FileCompressCallback, and the index is ignored because only
        // one file is loaded.
        Luban.with(this).load(file).ignoreBy(100).setTargetDir(cacheDir.path).setCompressListener(object : OnCompressListener {
            override fun onStart() = listener.onStart()
            override fun onSuccess(index: Int, compressFile: File?) = listener.onSuccess(compressFile)
            override fun onError(index: Int, e: Throwable?) = listener.onError(e)
        }).launch()
    }

    fun callCompressAndUploadWithCallback(path: String?, callback: ResultCallback?) = callCompressAndUploadFile(path, callback)

    /**
     * A type makes the page hear {type, result}; for example type 2 gives
     * {"type":2,"result":"<server text>"}.
     */
    fun callCompressAndUploadByType(path: String?, type: Int) = callCompressAndUploadFile(path, PageResultCallback(type))

    /**
     * params[0] is the callback id, params[1] the html target and params[2] the upload path;
     * optString yields "" for missing positions, so a shorter array resets the old values to "".
     */
    private fun remember(webView: WebView, params: JSONArray) {
        callbackView = webView
        pendingCallbackId = params.optString(0)
        UploadContext.webView = webView
        UploadContext.callbackName = params.optString(0)
        UploadContext.htmlTarget = params.optString(1)
        UploadContext.uploadPath = params.optString(2)
    }

    /**
     * Below API 33 the legacy read and write storage permissions are asked for, from API 33 on
     * only the media-images permission.
     */
    private fun storagePermissions(): List<IPermission> = if (Build.VERSION.SDK_INT < 33)
        listOf(PermissionList.readStoragePermission(), PermissionList.writeStoragePermission())
    else listOf(PermissionList.readMediaImagesPermission())

    // ServiceManager "selectPic": pictures picked, their paths to the page
    override fun openWindow(webView: WebView, params: JSONArray) {
        remember(webView, params)
        // params[1] holds the options object and falls back to an empty object, so the count read
        // later is then 0.
        PermissionHelper.with(this).permissions(storagePermissions()).request(SelectPermissionCallback(this, params.optJSONObject(1) ?: JSONObject()))
    }

    // ServiceManager "selectPhoto": a picture from the gallery into the page's editor
    override fun setTitleBar(webView: WebView, params: JSONArray) {
        remember(webView, params)
        PermissionHelper.with(this).permissions(storagePermissions()).request(GalleryPermissionCallback(this))
    }

    // ServiceManager "selectCamera": a photo into the page's editor (with the app's camera when params[3] is 1)
    override fun share(webView: WebView, params: JSONArray) {
        remember(webView, params)
        // params[3] equal to 1 chooses the app's own camera screen; a missing value reads as 0.
        PermissionHelper.with(this).permission(PermissionList.camera())
            .request(CameraPermissionCallback(this, params.optInt(3) == 1, cacheDir.path))
    }

    // ServiceManager "accUpload": pictures picked, each compressed and uploaded in turn; the page hears the paths
    override fun playAudio(webView: WebView, params: JSONArray) {
        remember(webView, params)
        // PendingJsCall keeps this caller apart from callbackView, so the chain's final answer
        // reaches this page even if another call is remembered meanwhile.
        PendingJsCall.webView = webView
        PendingJsCall.callbackId = params.optString(0)
        PermissionHelper.with(this).permissions(storagePermissions()).request(FilePermissionCallback(this))
    }

    // ServiceManager "GetDataByCard": the OCR camera; its picture is read in onActivityResult
    override fun openMap(webView: WebView, params: JSONArray) {
        remember(webView, params)
        // The picture is read when the camera returns, through OcrResultHandler in
        // onActivityResult.
        PermissionHelper.with(this).permission(PermissionList.camera()).request(OcrCameraPermissionCallback(this))
    }

    // ServiceManager "routing": with the location permission, the route screen to the page's place
    override fun getLocation(webView: WebView, params: JSONArray) {
        // No remember here: the routing callback gets the params whole, and the remembered
        // callback target is left as it was.
        PermissionHelper.with(this).permissions(listOf(PermissionList.fineLocation(), PermissionList.coarseLocation()))
            .request(RoutingPermissionCallback(this, params))
    }

    // ServiceManager "customerAddress": the mark-location screen; the place it returns goes back to the page
    override fun openCustomerAddress(webView: WebView, params: JSONArray) {
        remember(webView, params)
        // The answer arrives in onActivityResult under REQUEST_MARK_LOCATION.
        startActivityForResult(Intent(this, MarkLocationActivity::class.java), REQUEST_MARK_LOCATION)
    }

    // ServiceManager "getDetailsAddress": the address search dialog, whose picked place goes back to the page
    override fun openUrlExternal(webView: WebView, params: JSONArray) {
        // The dialog gets the web view and the params and answers the page itself.
        runOnUiThread { LocationSearchDialog(this, webView, params).show() }
    }

    // ServiceManager "loadingAnim": params[1] 1 shows the loading mark, else hides it
    override fun vibrate2(params: JSONArray) {
        // A missing or non-numeric params[1] reads as 0, so the mark is hidden.
        runOnUiThread { if (params.optInt(1) == 1) showRequestLoading() else hintRequestLoading() }
    }

    // Navigator: the status bar's colour
    override fun setStatusBar(params: JSONArray) {
        // Color.parseColor accepts forms such as "#3366CC" or "#803366CC" and throws
        // IllegalArgumentException for text it cannot parse.
        runOnUiThread { StatusBarUtils.setStatusBarColor(this, Color.parseColor(params.optString(0))) }
    }

    // a page opens a window (openActivity, UI openWindow)
    override fun respondResult(id: String, url: String, result: JSONObject) {
        // The window is opened on the main thread with the page's id, address and result object.
        runOnUiThread { openNewPage(id, url, result) }
    }

    // UI closeWindow: the calling page's window
    override fun closeWindow(webView: WebView, params: JSONArray) {
        // An unknown web view gives the key "".
        updatePageOnUiThread(WebWindowManager.getInstance().getKeyByWebView(webView) ?: "")
    }

    override fun openBluetoothPrint(webView: WebView, params: JSONArray) = super.openBluetoothPrint(webView, params)

    // ServiceManager "previewFile": the attachment preview and download screen, with the file the page names
    override fun previewFile(params: JSONArray) {
        // The file the page names in params[1] goes to the preview screen as an extra.
        startActivity(Intent(this, AnnexPreviewActivity::class.java).putExtra(StringDecryptor.decrypt("", ""), params.optString(1)))
    }

    // ServiceManager "getSpeechTxt": voice input, its text to the page's callback
    override fun evaluateScript(webView: WebView, url: String) = VoiceInputManager.getInstance().startVoiceInputForWeb(this, webView, url)

    // Runtime "restart"
    override fun restartApp() = TextSettingActivity.restartApp(this)

    // ServiceManager "showEditorBar" / "hideEditorBar": the editor's tool bar under the page, writing into it
    override fun setBrightness(params: JSONArray) {
        // Kept so that later taps on the bar's icons reuse the page's callback id, target and
        // upload path.
        editorParams = params
        // The bar binds to the current web view, or the activity's web view when none is current,
        // and is then shown.
        runOnUiThread { toolBar?.bindWebView(currentWebView ?: webView)?.visibility = View.VISIBLE }
    }

    // ServiceManager "dealEditorEvent": an event of the page's editor, as the bar's own icons send it (e.g. "camara")
    override fun getNetworkState(webView: WebView, params: JSONArray) {
        // params[0] names the action, as the bar's own icons would send it.
        runOnUiThread { toolBar?.dispatchAction(params.optString(0)) }
    }

    // the editor bar's icons: the page's own editor routes (selectCamera, selectPhoto, getSpeechTxt) with what the page
    // gave when it showed the bar; the attachment icon picks documents for its upload path
    private var editorParams = JSONArray()

    /**
     * The editor's camera route with the params stored when the bar was shown.
     */
    override fun openCamera() = share(currentWebView ?: webView, editorParams)

    override fun openAlbum() = setTitleBar(currentWebView ?: webView, editorParams)

    /**
     * Voice input gets params[0], the editor's callback id, for its text.
     */
    override fun openVoice() = evaluateScript(currentWebView ?: webView, editorParams.optString(0))

    override fun openFiles() {
        // Remembered first so the document upload that follows posts to the editor's params[2]
        // path.
        remember(currentWebView ?: webView, editorParams)
        pickDocuments()
    }

    override fun reload() {
        // Only hides the editor bar; the page itself is not reloaded.
        runOnUiThread { toolBar?.visibility = View.GONE }
    }

    // ServiceManager "openWebVC": the simple web page, at the address the page gives
    override fun downloadFile(webView: WebView, params: JSONArray) {
        // The address the page gives in params[1] goes to the simple web screen as an extra.
        startActivity(Intent(this, MyWebActivity::class.java).putExtra(StringResolver.resolve("", ""), params.optString(1)))
    }

    // ServiceManager "logOut": signed out, back to the login screen
    override fun setOrientation(params: JSONArray) = LogoutCancelListener().onCancel()

    // an upload the page asked for: the page hears the server's answer ({type, result} when it named a type)
    class PageResultCallback(private val type: Int?) : ResultCallback {
        // Without a stored web view the answer is dropped.
        override fun onUploadResult(result: String, isSuccess: Boolean) {
            val webView = UploadContext.webView ?: return
            // Status 1 or 0 follows the success flag; with no type the raw text is sent, with type
            // 3 {"type":3,"result":...}.
            JsCallbackHelper.invokeCallback(webView, if (isSuccess) 1 else 0, UploadContext.callbackName,
                if (type == null) result else JSONObject().put("type", type).put("result", result))
        }
    }

    class ConfirmCallback(
        private val activity: MainActivity
    ) : com.prinenex.work.base.CommonDialog.ConfirmListener {
        override fun onConfirm() {
            // Confirming the dialog leads to the app's system settings page.
            activity.openAppSettings()
        }
    }
    
    class ScanResultCallback(
        private val activity: MainActivity
    ) : com.alipay.android.phone.scancode.export.adapter.MPScanCallbackAdapter() {
        override fun onScanFinish(context: android.content.Context?, result: com.alipay.android.phone.scancode.export.adapter.MPScanResult?, starter: com.alipay.android.phone.scancode.export.adapter.MPScanStarter?): Boolean {
            val text = result?.getText()
            // Empty scan text shows a message and restarts the scanner, so the scan screen stays
            // open.
            if (android.text.TextUtils.isEmpty(text)) {
                activity.callShowToast(StringResolver.decode("", ""))
                starter?.restart()
                return false
            }
            else if (text != null && text.length != 0 && !text.startsWith(StringResolver.decode("", ""))) {
                activity.callShowToast(activity.getResources().getString(R.string.str_is_scan_correct))
                starter?.restart()
                return false
            }
            else {
                // The scanned text is quoted so it cannot break out of the script call
                activity.webView.loadUrl("javascript:seturl(" + JSONObject.quote(text) + ")")
                // After a good scan the scanning screen is closed if its context is an Activity.
                if (context is android.app.Activity) {
                    context.finish()
                }
                return true
            }
        }
    }
    
    class SelectPermissionCallback(
        private val activity: MainActivity,
        private val json: org.json.JSONObject
    ) : com.hjq.permissions.OnPermissionCallback {
        override fun onResult(granted: List<IPermission>, denied: List<IPermission>) {
            // Denied permissions stop the flow, and the message appears only when the denial is
            // permanent and a live instance exists.
            if (!denied.isEmpty()) {
                val it = MainActivity.getInstance()
                if (it != null) {
                    val mainActivity = activity
                    if (unnamed.PermissionHelper.isPermanentlyDenied(it, denied)) {
                        mainActivity.callShowToast(mainActivity.getResources().getString(R.string.str_file_permission))
                    }
                }
                return
            }
            // The number of pictures allowed comes from the page's options object under its key.
            unnamed.ImagePreviewHelper.Companion.getInstance().selectImages(activity, JsonSelectCallback(activity), json.optInt(StringResolver.decode("", "")))
        }
    }
    
    class JsonSelectCallback(
        private val activity: MainActivity
    ) : unnamed.ImagePreviewHelper.Callback {
        override fun onResult(list: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
            // Paths go into an array, an empty one when the list is null, and are sent as one
            // object with a true flag.
            val fileArray = JSONArray()
            if (list != null) {
                for (media in list) {
                    fileArray.put(media?.getRealPath())
                }
            }
            val data = JSONObject()
            data.put(StringResolver.decode("", ""), fileArray)
            data.put(StringResolver.decode("", ""), true)
            val webView = activity.getCallbackWebView()
            if (webView != null) {
                val callbackId = activity.getCallbackId()
                if (callbackId != null) {
                    unnamed.JsCallbackHelper.invokeCallback(webView, 1, callbackId, data)
                }
            }
        }
        
        override fun onCancel() {
        }
    }
    
    class ImageSelectCallback(
        private val activity: MainActivity
    ) : unnamed.ImagePreviewHelper.Callback {
        /**
         * Only the first picked picture's path is sent to the page.
         */
        override fun onResult(list: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
            if (list != null) {
                val webView = activity.getCallbackWebView()
                if (webView != null) {
                    val callbackId = activity.getCallbackId()
                    if (callbackId != null) {
                        unnamed.JsCallbackHelper.invokeCallback(webView, 1, callbackId, list[0]?.getRealPath())
                    }
                }
            }
        }
        
        override fun onCancel() {
        }
    }
    
    class FilePermissionCallback(
        private val activity: MainActivity
    ) : com.hjq.permissions.OnPermissionCallback {
        override fun onResult(granted: List<IPermission>, denied: List<IPermission>) {
            if (!denied.isEmpty()) {
                if (unnamed.PermissionHelper.isPermanentlyDenied(activity, denied)) {
                    activity.callShowToast(activity.getResources().getString(R.string.str_file_permission))
                }
                return
            }
            // Up to 9 pictures can be picked for the upload chain.
            activity.setWebActive(false)
            unnamed.ImagePreviewHelper.Companion.getInstance().selectImages(activity, FileSelectCallback(activity), 9)
        }
    }
    
    class FileSelectCallback(
        private val activity: MainActivity
    ) : unnamed.ImagePreviewHelper.Callback {
        override fun onResult(list: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
            if (list != null) {
                unnamed.Logger.e(activity.getLogTag(), list[0]?.getRealPath().toString())
                if (list.size > 0) {
                    val index = kotlin.jvm.internal.Ref.IntRef()
                    // A chain is built only when none is running; paths are taken from the list,
                    // with a null path becoming "".
                    if (activity.uploadCallback == null) {
                        val paths = kotlin.jvm.internal.Ref.ObjectRef<ArrayList<String>>().apply { element = ArrayList(list.map { it?.getRealPath() ?: "" }) }
                        activity.uploadCallback = MultiUploadCallback(index, kotlin.jvm.internal.Ref.ObjectRef<String?>().apply { element = "" }, paths, activity)
                    }
                    // index is 0 here, so only the first file starts; each later file starts when
                    // MultiUploadCallback hears the previous one.
                    activity.callCompressAndUploadFile(list[index.element]?.getRealPath(), activity.uploadCallback)
                }
            }
        }
        
        override fun onCancel() {
        }
    }
    
    // Uploads the selected files one after another
    class UploadProgressCallback(
        private val index: kotlin.jvm.internal.Ref.IntRef,
        private val list: ArrayList<com.luck.picture.lib.entity.LocalMedia>,
        private val activity: MainActivity,
        private val list1: ArrayList<com.luck.picture.lib.entity.LocalMedia>
    ) : ResultCallback {
        /**
         * Counts each answer, success or failure; with 3 files the third answer makes index 3,
         * equal to the size, which ends the chain, and earlier answers start the next file.
         */
        override fun onUploadResult(result: String, isSuccess: Boolean) {
            index.element++
            if (index.element == list.size) {
                activity.uploadCallback = null
                return
            }
            activity.callCompressAndUploadFile(list1[index.element]?.getRealPath(), activity.uploadCallback)
        }
    }
    
    class GalleryPermissionCallback(
        private val activity: MainActivity,
        private val maxCount: kotlin.jvm.internal.Ref.IntRef,
        private val fileType: kotlin.jvm.internal.Ref.IntRef
    ) : com.hjq.permissions.OnPermissionCallback {
        override fun onResult(granted: List<IPermission>, denied: List<IPermission>) {
            if (!denied.isEmpty()) {
                if (unnamed.PermissionHelper.isPermanentlyDenied(activity, denied)) {
                    activity.callShowToast(activity.getResources().getString(R.string.str_file_permission))
                }
                return
            }
            activity.setWebActive(false)
            // The number allowed and the type come from the Ref holders given to this callback.
            unnamed.ImagePreviewHelper.Companion.getInstance().selectImages(activity, MainActivity.GalleryMultiSelectCallback(activity, fileType), maxCount.element)
        }
    }
    
    class GalleryMultiSelectCallback(
        private val activity: MainActivity,
        private val fileType: kotlin.jvm.internal.Ref.IntRef
    ) : unnamed.ImagePreviewHelper.Callback {
        override fun onResult(list: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
            if (list != null) {
                unnamed.Logger.e(activity.getLogTag(), list[0]?.getRealPath().toString())
                var i = 0
                val size = list.size
                // Every picked picture starts its own upload at once; each one answers the page
                // separately as {type, result}.
                while (i < size) {
                    activity.callCompressAndUploadByType(list[i]?.getRealPath(), fileType.element)
                    i++
                }
            }
        }
        
        override fun onCancel() {
        }
    }
    
    class CameraPermissionListener(
        private val activity: MainActivity,
        private val isCameraMode: kotlin.jvm.internal.Ref.BooleanRef,
        private val counter: kotlin.jvm.internal.Ref.IntRef,
        private val path: kotlin.jvm.internal.Ref.ObjectRef<String?>
    ) : com.hjq.permissions.OnPermissionCallback {
        override fun onResult(granted: List<IPermission>, denied: List<IPermission>) {
            if (!denied.isEmpty()) {
                if (unnamed.PermissionHelper.isPermanentlyDenied(activity, denied)) {
                    activity.callShowToast(activity.getResources().getString(R.string.str_camara_permission))
                }
                return
            }
            // In camera mode a capture callback is registered before the app's camera screen
            // starts with request code 200; otherwise the picker library takes the photo.
            if (isCameraMode.element) {
                unnamed.CaptureHelper.getInstance().setCallback(MainActivity.CameraCaptureCallback(activity, counter))
                val intent = Intent(activity, CamaraActivity::class.java)
                intent.putExtra(StringResolver.decode("", ""), path.element)
                intent.putExtra(StringResolver.decode("", ""), "")
                activity.startActivityForResult(intent, 200)
            }
            else {
                unnamed.ImagePreviewHelper.Companion.getInstance().takePhoto(activity, MainActivity.CameraGalleryCallback(activity, counter))
            }
        }
    }
    
    class CameraCaptureCallback(
        private val activity: MainActivity,
        private val counter: kotlin.jvm.internal.Ref.IntRef
    ) : unnamed.CaptureHelper.Callback {
        override fun onCaptured(path: String) {
            unnamed.Logger.e(activity.getLogTag(), path)
            // The capture callback is cleared after one picture, so a later capture is not
            // uploaded through this flow.
            unnamed.CaptureHelper.getInstance().setCallback(null)
            activity.callCompressAndUploadByType(path, counter.element)
        }
    }
    
    class CameraGalleryCallback(
        private val activity: MainActivity,
        private val counter: kotlin.jvm.internal.Ref.IntRef
    ) : unnamed.ImagePreviewHelper.Callback {
        override fun onResult(list: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
            if (list != null) {
                unnamed.Logger.e(activity.getLogTag(), list[0]?.getRealPath().toString())
                // Only the first result is uploaded, with the type held in counter.
                activity.callCompressAndUploadByType(list[0]?.getRealPath(), counter.element)
            }
        }
        
        override fun onCancel() {
        }
    }
    
    class CameraPermissionCallback(
        private val activity: MainActivity
    ) : com.hjq.permissions.OnPermissionCallback {
        override fun onResult(granted: List<IPermission>, denied: List<IPermission>) {
            if (!denied.isEmpty()) {
                if (unnamed.PermissionHelper.isPermanentlyDenied(activity, denied)) {
                    activity.callShowToast(activity.getResources().getString(R.string.str_camara_permission))
                }
                return
            }
            activity.setWebActive(false)
            // The photo is later uploaded with no callback, so the page hears the server's raw
            // answer.
            unnamed.ImagePreviewHelper.Companion.getInstance().takePhoto(activity, MainActivity.CameraPictureCallback(activity))
        }
    }
    
    class CameraPictureCallback(
        private val activity: MainActivity
    ) : unnamed.ImagePreviewHelper.Callback {
        override fun onResult(list: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
            if (list != null) {
                unnamed.Logger.e(activity.getLogTag(), list[0]?.getRealPath().toString())
                activity.callCompressAndUploadFile(list[0]?.getRealPath(), null)
            }
        }
        
        override fun onCancel() {
        }
    }
    
    // Joins the uploaded paths with commas and reports them once every file is done
    class MultiUploadCallback(
        private val counter: kotlin.jvm.internal.Ref.IntRef,
        private val result: kotlin.jvm.internal.Ref.ObjectRef<String?>,
        private val list: kotlin.jvm.internal.Ref.ObjectRef<ArrayList<String>>,
        private val activity: MainActivity
    ) : ResultCallback {
        /**
         * Every answer, failed ones included, advances counter; the chain ends when counter
         * reaches the number of paths.
         */
        override fun onUploadResult(path: String, success: Boolean) {
            counter.element++
            if (!android.text.TextUtils.isEmpty(path)) {
                val existing = result.element
                // Non-empty answers are joined with commas: with "a", "" and "c" the text grows
                // from "a," to "a," to "a,c".
                val suffix = if (counter.element == list.element.size) path else ("$path,")
                result.element = "$existing$suffix"
            }
            // After the last answer the loading mark is hidden and the chain is cleared before the
            // page is told.
            if (counter.element == list.element.size) {
                activity.hintRequestLoading()
                activity.uploadCallback = null
                val data = JSONObject()
                data.put(StringResolver.decode("", ""), StringResolver.decode("", ""))
                data.put(StringResolver.decode("", ""), result.element)
                data.put(StringResolver.decode("", ""), "")
                // The joined text goes to the caller stored in PendingJsCall; nothing is sent if
                // no web view was stored.
                unnamed.PendingJsCall.webView?.let { unnamed.JsCallbackHelper.invokeCallback(it, 1, unnamed.PendingJsCall.callbackId, data) }
            }
            else {
                // counter is the index of the next path, so the upload following the first one
                // uses list[1].
                activity.callCompressAndUploadWithCallback(list.element[counter.element], activity.uploadCallback)
            }
        }
    }
}
