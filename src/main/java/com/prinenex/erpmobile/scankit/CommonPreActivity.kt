/*
 * Runs a full-screen camera scanning screen with an animated ray overlay, and stacks web pages on
 * top of it inside contentFrame. Each call to respondResult opens a new MyWebView, registers it in
 * WebWindowManager, raises pageCount and records the page id in pageUrls; popPage undoes this. The
 * camera scan (CameraController driven by ScanHandler on surfaceHolder) runs only while fewer than
 * two pages are open: it stops when a second page opens, and restarts from showAlert, the back
 * key, onResume or SurfaceCallback once the stack returns to one page. openWindow asks for photo
 * permission, lets the user pick an image, decodes codes from it on a worker thread and reports
 * the joined text to the requesting web view. The rest sizes the status bar, notch, preview
 * surface and bottom padding.
 */
package com.prinenex.erpmobile.scankit

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alipay.android.phone.scancode.export.adapter.MPScanResult
import com.hjq.permissions.permission.base.IPermission
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzer
import com.huawei.hms.mlsdk.common.MLFrame
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.smtt.sdk.WebView
import com.prinenex.erpmobile.R
import com.prinenex.erpmobile.scan.ScanHolder
import com.prinenex.erpmobile.scan.widget.MyRayView
import com.prinenex.erpmobile.scan.widget.MyScanView
import com.prinenex.erpmobile.widget.MyWebView
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppWebState
import unnamed.BridgeHandler
import unnamed.CameraController
import unnamed.DensityUtils
import unnamed.ImagePreviewHelper
import unnamed.JsApiHandler
import unnamed.JsCallbackHelper
import unnamed.LanguageUtils
import unnamed.NavigationUtils
import unnamed.PermissionHelper
import unnamed.PermissionList
import unnamed.PermissionRequester
import com.hjq.permissions.OnPermissionCallback
import unnamed.RomUtils
import unnamed.ScanHandler
import unnamed.StatusBarUtils
import unnamed.StringDecryptor.decrypt
import unnamed.ToastUtils2
import unnamed.VoiceInputManager
import unnamed.WebJavascriptInterfaceManager
import unnamed.WebWindowManager
import unnamed.WindowUtils

class CommonPreActivity : ComponentActivity(), JsApiHandler {
    /**
     * Prefix combined with the page depth to build the keys of pageUrls, such as keyPrefix + 2 for
     * the second open page.
     */
    private val keyPrefix = decrypt("", "")
    /**
     * Maps a depth key to the id of the page opened at that depth. Opening another page at the
     * same depth replaces the entry, so the back key always reads the id of the current top page.
     */
    private val pageUrls = LinkedHashMap<String, String>()
    /**
     * Registered as a field so the launcher exists before the activity starts; it is handed to
     * every created web view, and results are only logged.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? -> logResult(result) }
    var scanHelper: CameraController? = null
    /**
     * Handed unchanged to ScanHandler when it is created in startScan; changing it later has no
     * effect on a ScanHandler that already exists.
     */
    private var scanType = 444
    var surfaceCallback: SurfaceCallback? = null
    lateinit var surfaceView: SurfaceView
    var surfaceHolder: SurfaceHolder? = null
    /**
     * True only between SurfaceCallback.surfaceCreated and surfaceDestroyed while the scanner page
     * is on top; it decides whether startScan can run at once or must wait for the surface
     * callback.
     */
    private var surfaceReady = false
    var scanView: MyScanView? = null
    var scanTask: ScanHandler? = null
    var rayView: MyRayView? = null
    lateinit var contentFrame: FrameLayout
    lateinit var webView: MyWebView
    /**
     * Web view that scan and gallery results are reported to. It comes from ScanHolder at start
     * and is replaced by the caller of openWindow.
     */
    var previewWebView: MyWebView? = null
    var jsInterfaceName = decrypt("", "")
    /**
     * Value passed with scan results to previewWebView, first from ScanHolder.lastScanResult and
     * later from the first element of openWindow's params.
     */
    var pendingUrl: String? = null
    /**
     * Id of the first page opened from the intent extras; onDestroy, onKeyDown and onPageOpen use
     * it to find or close that page.
     */
    var initialUrl: String? = ""
    /**
     * Number of web pages currently stacked over the camera preview; 1 means only the first page
     * is open and the scanner is active.
     */
    var pageCount = 0
    var navTopLayout: LinearLayout? = null
    var loadingDialog: Dialog? = null
    /**
     * Builds the scanner views, reads the ScanHolder hand-off and intent extras, opens the first
     * page, and installs the layout listener that suits the platform level.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags and the status bar colour are set before super.onCreate and setContentView,
        // so the first layout already uses them.
        this@CommonPreActivity.applyFullScreenFlags()
        // Clears FLAG_TRANSLUCENT_STATUS again, which applyFullScreenFlags adds on some ROMs, and
        // makes the status bar transparent.
        setStatusBarColor(this@CommonPreActivity, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_common)
        scanHelper = CameraController()
        surfaceCallback = SurfaceCallback()
        surfaceView = findViewById<SurfaceView>(R.id.surfaceView)!!
        rayView = findViewById<MyRayView?>(R.id.ray)
        contentFrame = findViewById<FrameLayout>(R.id.rim)!!
        navTopLayout = findViewById<LinearLayout?>(R.id.navTop)
        this@CommonPreActivity.scanView = MyScanView(this)
        // The preview size is fixed once here from the real screen size, before the holder is
        // taken.
        this@CommonPreActivity.fitPreviewSurface(surfaceView)
        surfaceHolder = surfaceView.getHolder()
        surfaceReady = false
        // ScanHolder values are copied into fields here; onDestroy clears the shared holder again.
        previewWebView = ScanHolder.webView
        pendingUrl = ScanHolder.lastScanResult
        // The first two extras become the id and URL of the first page, and the third is parsed as
        // its JSON parameters; the page opens only when both id and URL are present.
        initialUrl = this@CommonPreActivity.getIntent()
            .getStringExtra(decrypt("", ""))
        val targetName = this@CommonPreActivity.getIntent()
            .getStringExtra(decrypt("", ""))
        val paramString = this@CommonPreActivity.getIntent()
            .getStringExtra(decrypt("", ""))
        val startUrl = this@CommonPreActivity.initialUrl
        // pageCount is still 0 here, so respondResult skips stopping the scanner and raises the
        // count to 1.
        if (startUrl != null && targetName != null) {
            this@CommonPreActivity.respondResult(
                startUrl,
                targetName,
                JSONObject(paramString)
            )
        }
        this@CommonPreActivity.applyTopMargin()
        val contentView = this@CommonPreActivity.findViewById<FrameLayout>(
            android.R.id.content
        )
        // From API 35 onward the content view itself is padded by the navigation bar inset on
        // every global layout.
        if (Build.VERSION.SDK_INT >= 35 && contentView != null) {
            val observer = contentView.getViewTreeObserver()
            if (observer != null) {
                // The listener fires on every layout pass; applyNavInsets changes padding only
                // when it differs, so it does not trigger an endless relayout.
                observer.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                    this@CommonPreActivity.applyNavInsets(
                        contentView
                    )
                })
            }
        }
        // Up to API 34, contentFrame's bottom padding tracks the hidden part of the visible window
        // frame instead.
        if (Build.VERSION.SDK_INT <= 34) {
            this@CommonPreActivity.contentFrame.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                this@CommonPreActivity.adjustBottomPadding(
                    contentView!!
                )
            })
        }
    }

    /**
     * Clears the shared ScanHolder fields, closes the first page and tears down the most recently
     * created web view.
     */
    public override fun onDestroy() {
        scanView = null
        super.onDestroy()
        // ScanHolder is static shared state, so it is reset here to keep a later screen from
        // reading this screen's web view and result.
        ScanHolder.webView = null
        ScanHolder.lastScanResult = null
        // popPage removes and destroys the first page's web view on the UI thread and drops its
        // WebWindowManager entry.
        val startUrl = initialUrl
        if (startUrl != null) {
            this.popPage(startUrl)
        }
        // webView is a lateinit that is set only by createWebView, so it is checked before use in
        // case no page was ever opened.
        if (this::webView.isInitialized) {
            webView.stopLoading()
            webView.removeJavascriptInterface(jsInterfaceName)
            webView.clearHistory()
            webView.destroy()
        }
    }

    /**
     * Wraps the base context with LanguageUtils so resources load in the chosen language; it falls
     * back to the unwrapped context when no wrapper is returned.
     */
    public override fun attachBaseContext(newBase: Context?) {
        val wrapped: Context? = LanguageUtils.INSTANCE.createWrappedContext(newBase)
        if (wrapped == null) {
            super.attachBaseContext(newBase)
        } else {
            super.attachBaseContext(wrapped)
        }
    }

    /**
     * Only on API 24 and 25 are resources taken from a freshly wrapped application context. Other
     * levels rely on the context wrapped in attachBaseContext.
     */
    override fun getResources(): Resources {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val wrapped: Context? = LanguageUtils.INSTANCE.createWrappedContext(getApplicationContext())
            return if (wrapped == null) {
                super.getResources()
            } else {
                wrapped.getResources()
            }
        }
        return super.getResources()
    }

    fun isSurfaceReady(): Boolean {
        return surfaceReady
    }

    fun setSurfaceReady(ready: Boolean) {
        surfaceReady = ready
    }

    fun getScanType(): Int {
        return scanType
    }

    fun setScanType(scanType: Int) {
        this.scanType = scanType
    }

    /**
     * Picks the top margin for navTop by trying the checks in order: a reflective notch query
     * (height at index 1), a notch system feature (fixed 80), a reflective cutout query (27 dp),
     * then the system dimension resource. With gesture navigation the resource value is halved and
     * raised by 20; for example 96 px becomes 68. The result is 0 when the resource is missing or
     * the notch size array is too short.
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(): Int {
        var result = 0
        val hasNotch: Boolean = this@CommonPreActivity.hasReflectiveNotch(this)
        var result2 = 0
        if (hasNotch) {
            val sizes: IntArray = this@CommonPreActivity.readNotchSize(this)
            // readNotchSize returns {0, 0} on failure, so a failed lookup gives 0 rather than an
            // index error.
            if (sizes.size > 1) {
                result = sizes.get(1)
            }
            return result
        } else if (this@CommonPreActivity.hasNotchFeature(this)) {
            return 80
        } else if (this@CommonPreActivity.hasReflectiveCutout(this)) {
            return this@CommonPreActivity.dpToPx(this, 27.0f)
        } else {
            val id = this.getResources().getIdentifier(
                decrypt(
                    "",
                    ""
                ),
                decrypt("", ""), decrypt("", "")
            )
            if (id > 0) {
                val px = this.getResources().getDimensionPixelSize(id)
                return if (NavigationUtils.isGestureNavigation(this)) px / 2 + 20 else px
            }
            return result2
        }
    }

    /**
     * Checks for a device feature whose name is decoded at runtime; it returns the package
     * manager's answer directly.
     */
    fun hasNotchFeature(context: Context): Boolean {
        return context.getPackageManager().hasSystemFeature(decrypt("", ""))
    }

    /**
     * Loads a class by name through reflection and calls a static method with no arguments on it.
     * It returns false and logs when the class or method is missing or the call fails; the outer
     * catch also absorbs Errors such as linkage failures.
     */
    fun hasReflectiveNotch(context: Context): Boolean {
        try {
            try {
                val cls: Class<*> = context.getClassLoader()
                    .loadClass(decrypt("", ""))
                val get = cls.getMethod(
                    decrypt(
                        "",
                        ""
                    )
                )
                // invoke receives the Class object as its receiver, which a static method ignores;
                // a result that is not Boolean throws and is caught below as false.
                return get.invoke(cls) as Boolean
            } catch (e: ClassNotFoundException) {
                Log.e(
                    decrypt(
                        "",
                        ""
                    ), decrypt("", "")
                )
                return false
            } catch (e: NoSuchMethodException) {
                Log.e(
                    decrypt(
                        "",
                        ""
                    ), decrypt("", "")
                )
                return false
            } catch (e: Exception) {
                Log.e(
                    decrypt("", ""),
                    decrypt("", "")
                )
                return false
            }
        } catch (ignored: Throwable) {
        }
        return false
    }

    /**
     * Same reflective pattern as hasReflectiveNotch, except the static method takes one int
     * argument, and 32 is passed to it.
     */
    fun hasReflectiveCutout(context: Context): Boolean {
        try {
            try {
                val cls: Class<*> = context.getClassLoader()
                    .loadClass(decrypt("", ""))
                val get = cls.getMethod(
                    decrypt(
                        "",
                        ""
                    ), Int::class.java
                )
                return get.invoke(cls, 32) as Boolean
            } catch (e: ClassNotFoundException) {
                Log.e(
                    decrypt(
                        "",
                        ""
                    ), decrypt("", "")
                )
                return false
            } catch (e: NoSuchMethodException) {
                Log.e(
                    decrypt(
                        "",
                        ""
                    ), decrypt("", "")
                )
                return false
            } catch (e: Exception) {
                Log.e(
                    decrypt("", ""),
                    decrypt("", "")
                )
                return false
            }
        } catch (ignored: Throwable) {
        }
        return false
    }

    /**
     * Reflectively reads an int array from a static no-argument method. It returns a fresh {0, 0}
     * on any failure, so callers always get an array of length two or the method's own array.
     */
    fun readNotchSize(context: Context): IntArray {
        val ret = intArrayOf(0, 0)
        try {
            try {
                val cls: Class<*> = context.getClassLoader()
                    .loadClass(decrypt("", ""))
                val get = cls.getMethod(
                    decrypt(
                        "",
                        ""
                    )
                )
                return get.invoke(cls) as IntArray
            } catch (e: ClassNotFoundException) {
                Log.e(
                    decrypt(
                        "",
                        ""
                    ), decrypt("", "")
                )
                return ret
            } catch (e: NoSuchMethodException) {
                Log.e(
                    decrypt(
                        "",
                        ""
                    ), decrypt("", "")
                )
                return ret
            } catch (e: Exception) {
                Log.e(
                    decrypt("", ""),
                    decrypt("", "")
                )
                return ret
            }
        } catch (ignored: Throwable) {
        }
        return ret
    }

    /**
     * Attaches the preview surface to the camera, creates the ScanHandler only once per scanning
     * session, and binds it to the current result web view and value. respondResult and onPause
     * release and null the handler, so the next call creates a new one. IOExceptions are only
     * logged.
     */
    fun startScan() {
        try {
            if (scanHelper != null) {
                scanHelper!!.attachSurface(surfaceHolder)
            }
            if (scanTask == null) {
                scanTask = ScanHandler(this, scanHelper, scanType)
            }
            // Called on every start, so a previewWebView or pendingUrl changed by openWindow
            // reaches an existing handler too.
            scanTask?.bind(previewWebView, pendingUrl)
        } catch (e: IOException) {
            Log.w(TAG, e)
        }
    }

    /**
     * Pushes navTop below the status bar by the height from getStatusBarHeight. The layout must
     * give navTop LinearLayout.LayoutParams for the cast to succeed.
     */
    fun applyTopMargin() {
        val topMargin = this.getStatusBarHeight()
        val layoutParams = navTopLayout?.getLayoutParams() as LinearLayout.LayoutParams
        layoutParams.setMargins(0, topMargin, 0, 0)
        navTopLayout?.setLayoutParams(layoutParams)
    }

    /**
     * URLs that start with neither decoded prefix are treated as app paths; for example
     * "/order/list" becomes AppWebState.baseUrl + "/view/order/list".
     */
    private fun buildPageUrl(url: String): String {
        return if (!url.startsWith(decrypt("", "")) && !url.startsWith(
                decrypt(
                    "",
                    ""
                )
            )
        ) AppWebState.baseUrl + "/view" + url else url
    }

    private fun createLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(-1, -1)
    }

    /**
     * Creates the next page's web view and stores it in the webView field, so webView always holds
     * the most recently opened page.
     */
    private fun createWebView(): MyWebView {
        webView = MyWebView(this)
        webView.setLayoutParams(this@CommonPreActivity.createLayoutParams())
        val bridgeHandler: BridgeHandler = WebJavascriptInterfaceManager(this, webView)
        bridgeHandler.attachHandler(this)
        // The bridge is registered under jsInterfaceName, which popPage and onDestroy use to
        // remove it again.
        webView.addJavascriptInterface(bridgeHandler, jsInterfaceName)
        webView.setResultLauncher(this.resultLauncher)
        // A transparent background lets the camera preview and ray animation show through the
        // page.
        webView.setBackgroundColor(0)
        webView.getBackground().setAlpha(0)
        // Returning false leaves every touch to the web view's own handling.
        webView.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent? ->
            false
        })
        return webView
    }

    /**
     * Vibrates for 200 ms through a system service whose name is decoded at runtime.
     */
    private fun vibrate() {
        val vibrator = getSystemService(decrypt("", "")) as Vibrator
        vibrator.vibrate(200L)
    }

    /**
     * Lowers pageCount at once on the calling thread; the view removal and destruction are posted
     * to the UI thread.
     */
    private fun popPage(id: String) {
        --pageCount
        // The WebWindowManager entry is removed even when no web view is registered for the id.
        runOnUiThread {
            val webView: WebView? =
                WebWindowManager.getInstance().getWebView(id)
            if (webView != null) {
                if (AppWebState.webViewMap.get(webView) != null) {
                    AppWebState.webViewMap.remove(webView)
                }
                this@CommonPreActivity.contentFrame.removeView(webView)
                webView.removeJavascriptInterface(jsInterfaceName)
                webView.destroy()
            }
            WebWindowManager.getInstance().removeWindow(id)
        }
    }

    override fun clearCache() {
        super.clearCache()
    }

    /**
     * Called from the page to pick a gallery image for code scanning; the page's first parameter
     * and the calling web view become the target of the result.
     */
    override fun openWindow(webView: WebView, params: JSONArray) {
        pendingUrl = params.optString(0)
        // The cast requires the calling web view to be a MyWebView.
        previewWebView = webView as MyWebView
        val pre: String = getString(
            R.string.str_use_photo_permission
        )
        val msg: String = getString(R.string.str_common_photo)
        val mPermissionList: List<IPermission>
        // Below API 33 storage read and write are requested; from API 33 only the media images
        // permission is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            mPermissionList = listOf(
                PermissionList.readStoragePermission(),
                PermissionList.writeStoragePermission()
            )
        } else {
            mPermissionList = listOf(PermissionList.readMediaImagesPermission())
        }
        this.requestPermissions(
            PermissionRequester(
                this,
                pre,
                msg
            ), mPermissionList
        )
    }

    override fun closeWindow(webView: WebView, params: JSONArray) {
        super.closeWindow(webView, params)
    }

    override fun setStatusBar(params: JSONArray) {
        super.setStatusBar(params)
    }

    override fun loadUrl2(webView: WebView, url: String) {
        super.loadUrl2(webView, url)
    }

    override fun getLocation(webView: WebView, params: JSONArray) {
        super.getLocation(webView, params)
    }

    override fun goBack() {
        super.goBack()
    }

    override fun setTitleBar(webView: WebView, params: JSONArray) {
        super.setTitleBar(webView, params)
    }

    override fun setTheme(theme: String) {
        super<JsApiHandler>.setTheme(theme)
    }

    override fun pickImage(params: JSONArray) {
        super.pickImage(params)
    }

    override fun scanCode(webView: WebView, params: JSONArray) {
        super.scanCode(webView, params)
    }

    override fun share(webView: WebView, params: JSONArray) {
        super.share(webView, params)
    }

    override fun dismissLoading() {
        super.dismissLoading()
    }

    override fun saveValue(key: String, value: String) {
        super.saveValue(key, value)
    }

    override fun removeValue(key: String, value: String) {
        super.removeValue(key, value)
    }

    override fun getResourceString(resourceId: Int): String {
        return super.getResourceString(resourceId)
    }

    /**
     * Builds the loading dialog lazily on first use and reuses it afterwards. It has no dim and a
     * transparent background, and is shown only when the activity is not finishing and the dialog
     * is not already visible.
     */
    fun showRequestLoading() {
        if (loadingDialog == null) {
            loadingDialog = Dialog(this)
            val inflate: View = LayoutInflater.from(this)
                .inflate(com.prinenex.work.base.R.layout.request_loading_anim, null)
            loadingDialog?.setContentView(inflate)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.getWindow()?.setDimAmount(0.0f)
            loadingDialog?.getWindow()?.getDecorView()
                ?.setBackgroundColor(0)
        }
        if (!this.isFinishing()) {
            val dialog = loadingDialog
            if (dialog != null && !dialog.isShowing()) {
                dialog.show()
            }
        }
    }

    fun hintRequestLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Uses the second parameter as a switch: 1 shows the loading dialog, and any other value, or a
     * missing one since optInt returns 0, hides it.
     */
    override fun vibrate2(params: JSONArray) {
        runOnUiThread {
            if (params.optInt(1) == 1) {
                this@CommonPreActivity.showRequestLoading()
            } else {
                this@CommonPreActivity.hintRequestLoading()
            }
        }
    }

    /**
     * Only logs the result; nothing else reads what the launched activity returns.
     */
    private fun logResult(result: ActivityResult?) {
        Log.e(TAG, "result:$result")
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
    }

    override fun respondCallback(webView: WebView, error: String, result: JSONObject) {
        super.respondCallback(webView, error, result)
    }

    override fun respondError(webView: WebView, error: String, result: JSONObject) {
        super.respondError(webView, error, result)
    }

    override fun onResume2() {
        super.onResume2()
    }

    override fun requestPermission(webView: WebView, params: JSONArray) {
        super.requestPermission(webView, params)
    }

    override fun downloadFile(webView: WebView, params: JSONArray) {
        super.downloadFile(webView, params)
    }

    override fun onPause2() {
        super.onPause2()
    }

    override fun openCamera(webView: WebView, params: JSONArray) {
        super.openCamera(webView, params)
    }

    override fun setOrientation(params: JSONArray) {
        super.setOrientation(params)
    }

    override fun playAudio(webView: WebView, params: JSONArray) {
        super.playAudio(webView, params)
    }

    override fun setScreenOn(params: JSONArray) {
        super.setScreenOn(params)
    }

    override fun readFile(webView: WebView, params: JSONArray) {
        super.readFile(webView, params)
    }

    override fun onDestroy2() {
        super.onDestroy2()
    }

    override fun setVolume(volume: Int) {
        super.setVolume(volume)
    }

    /**
     * Opens a new page with the given id and URL over the current stack.
     */
    override fun respondResult(id: String, url: String, result: JSONObject) {
        // When exactly one page is open the scanner is active, so opening a second page stops the
        // ray, releases and clears the ScanHandler, detaches the camera and drops a surface
        // callback still waiting for creation.
        if (pageCount == 1) {
            rayView?.stopAnimationOnMainThread()
            if (scanTask != null) {
                scanTask?.release()
                scanTask = null
            }
            scanHelper?.detach()
            if (!isSurfaceReady()) {
                surfaceHolder?.removeCallback(surfaceCallback)
            }
        }
        ++pageCount
        // Records the id at the new depth, for example key keyPrefix + 2 for the second page, so
        // the back key can pop it.
        pageUrls.put(keyPrefix + pageCount, id)
        // View creation must run on the UI thread because this method can be invoked from the
        // JavaScript bridge.
        this.runOnUiThread(Runnable { this@CommonPreActivity.openPage(id, url) })
    }

    /**
     * The new web view is registered under its id before loading and is added last, so it sits
     * above earlier pages in contentFrame.
     */
    private fun openPage(id: String, url: String) {
        createWebView()
        WebWindowManager.getInstance().putWebView(id, webView)
        webView.loadUrl(this@CommonPreActivity.buildPageUrl(url))
        if (pageCount > 1) {
            onHistoryStep(-1)
        }
        contentFrame.addView(webView)
    }

    /**
     * Receives the history change from openPage and onPageOpen but does nothing with it.
     */
    private fun onHistoryStep(change: Int) {
    }

    override fun getLineText(): String {
        return super.getLineText()
    }

    override fun writeFile(params: JSONArray) {
        super.writeFile(params)
    }

    override fun openUrlExternal(webView: WebView, params: JSONArray) {
        super.openUrlExternal(webView, params)
    }

    override fun getNetworkState(webView: WebView, params: JSONArray) {
        super.getNetworkState(webView, params)
    }

    /**
     * Starts voice input for the web view and URL through VoiceInputManager instead of delegating
     * to JsApiHandler.
     */
    override fun evaluateScript(webView: WebView, url: String) {
       VoiceInputManager.getInstance().startVoiceInputForWeb(this, webView, url)
    }

    override fun openSettings(webView: WebView, params: JSONArray) {
        super.openSettings(webView, params)
    }

    override fun log(message: String) {
        super.log(message)
    }

    override fun getAppInfo(webView: WebView, params: JSONArray) {
        super.getAppInfo(webView, params)
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun setClipboard(webView: WebView, params: JSONArray) {
        super.setClipboard(webView, params)
    }

    override fun getClipboard(webView: WebView, params: JSONArray) {
        super.getClipboard(webView, params)
    }

    /**
     * Closes the page with the given id. When two pages are open, closing one returns to the
     * scanner page, so scanning restarts first.
     */
    override fun showAlert(url: String) {
        if (pageCount == 2) {
            if (isSurfaceReady()) {
                this.startScan()
            } else {
                surfaceHolder?.addCallback(surfaceCallback)
            }
            // The 10 ms delay posts the ray animation start after the current frame.
            if (rayView != null) {
                rayView!!.postDelayed(Runnable {
                    if (rayView != null) {
                        rayView!!.startScanAnimation()
                    }
                }, 10L)
            }
        }
        runOnUiThread(Runnable { this@CommonPreActivity.onPageOpen(url) })
    }

    /**
     * With more than one page open the top page is simply popped. With one page left the pop is
     * posted to contentFrame's queue, and the activity finishes when that page is the first one.
     */
    private fun onPageOpen(url: String) {
        if (pageCount > 1) {
            popPage(url)
        } else {
            onHistoryStep(0)
            contentFrame.postDelayed(Runnable {
                popPage(url)
                if (url == initialUrl) {
                    finish()
                }
            }, 0L)
        }
    }

    override fun setBrightness(params: JSONArray) {
        super.setBrightness(params)
    }

    override fun openMap(webView: WebView, params: JSONArray) {
        super.openMap(webView, params)
    }

    override fun sendSms(webView: WebView, params: JSONArray) {
        super.sendSms(webView, params)
    }

    override fun reload() {
        super.reload()
    }

    override fun callPhone(webView: WebView, params: JSONArray) {
        super.callPhone(webView, params)
    }

    override fun getLocation(params: JSONArray) {
        super.getLocation(params)
    }

    /**
     * The back key first closes a showing voice input dialog. With two or more pages it pops the
     * top page (restarting the scan when going from two to one) and consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            val dialog: Dialog? = VoiceInputManager.getInstance().getDialog()
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss()
                return true
            }
            if (this.pageCount == 2) {
                if (isSurfaceReady()) {
                    this.startScan()
                } else {
                    surfaceHolder?.addCallback(surfaceCallback)
                }
                if (rayView != null) {
                    rayView!!.postDelayed(Runnable {
                        if (rayView != null) {
                            rayView!!.startScanAnimation()
                        }
                    }, 10L)
                }
            }
            if (pageCount > 1) {
                // Reads the top page's id stored by respondResult at the current depth.
                val historyUrl = pageUrls[keyPrefix + pageCount]
                if (historyUrl != null) {
                    popPage(historyUrl)
                }
                return true
            }
        }
        // Reached for any key other than a back press handled above. With only the first page
        // open, the key is swallowed when that page's URL contains a decoded marker.
        val webView: WebView? =
            WebWindowManager.getInstance().getWebView(initialUrl)
        if (pageCount == 1 && webView != null) {
            val url = webView.getUrl()
            if (url != null && url.contains(decrypt("", ""))) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Releases the scanner only when it can be running, that is with fewer than two pages;
     * otherwise respondResult has already released it.
     */
    public override fun onPause() {
        if (pageCount < 2) {
            rayView?.stopAnimationOnMainThread()
            if (scanTask != null) {
                scanTask?.release()
                scanTask = null
            }
            scanHelper?.detach()
            if (!isSurfaceReady()) {
                surfaceHolder?.removeCallback(surfaceCallback)
            }
        }
        super.onPause()
    }

    /**
     * Restarts scanning on return only when the scanner page is on top. Without a ready surface it
     * waits for SurfaceCallback to start it.
     */
    public override fun onResume() {
        super.onResume()
        if (pageCount < 2) {
            if (isSurfaceReady()) {
                this.startScan()
            } else {
                surfaceHolder?.addCallback(surfaceCallback)
            }
            if (rayView != null) {
                rayView!!.postDelayed(Runnable {
                    if (rayView != null) {
                        rayView!!.startScanAnimation()
                    }
                }, 10L)
            }
        }
    }

    /**
     * Pads the content view's bottom by the navigation bar inset, or by 0 when its first child
     * already fits system windows; left and right padding are reset to 0.
     */
    private fun applyNavInsets(contentView: FrameLayout) {
        val windowInsets = ViewCompat.getRootWindowInsets(contentView)
        if (windowInsets != null) {
            var bottomPadding = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val realContentView = if (contentView.getChildCount() > 0) contentView.getChildAt(0) else null
            if (realContentView != null && realContentView.getFitsSystemWindows()) {
                bottomPadding = 0
            }
            if (contentView.getPaddingBottom() != bottomPadding) {
                contentView.setPadding(0, contentView.getPaddingTop(), 0, bottomPadding)
            }
        }
    }

    /**
     * Measures how much of the root view lies outside the visible display frame. Beyond 240 px it
     * pads contentFrame by that amount minus 30 dp and the navigation bar inset. For example, root
     * 2400 and visible 1500 give a diff of 900; at density 3 with a 60 px bar the padding is 900 −
     * 150 = 750.
     */
    private fun adjustBottomPadding(contentView: FrameLayout) {
        val viewRect = Rect()
        contentFrame.getWindowVisibleDisplayFrame(viewRect)
        val diff = contentFrame.getRootView().getHeight() - (viewRect.bottom - viewRect.top)
        var bottomPadding = DensityUtils.dp2px(this, 30.0f)
        val windowInsets = ViewCompat.getRootWindowInsets(contentView)
        if (windowInsets != null) {
            bottomPadding += windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        }
        if (diff > 240) {
            contentFrame.setPadding(0, 0, 0, diff - bottomPadding)
        } else {
            contentFrame.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Converts dp to pixels with the display metrics and truncates toward zero; context must not
     * be null.
     */
    fun dpToPx(context: Context?, dp: Float): Int {
        val px: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context!!.getResources().getDisplayMetrics()
        )
        return px.toInt()
    }

    // Scales the preview to cover the screen at a 1080x1920 aspect ratio, centring the overflow
    fun fitPreviewSurface(surfaceView: SurfaceView) {
        // Examples: a 1080x2400 screen gives ratios 1.0 and 1.25, so the else branch sets width
        // 1350 and leftMargin −135. A 1200x1920 screen gives 1.11 over 1.0, so height becomes 2133
        // and topMargin −106. Equal ratios fall to the else branch with no margin set.
        val cameraScreenLayoutParams = surfaceView.getLayoutParams() as FrameLayout.LayoutParams
        if (getSystemService(decrypt("", "")) != null) {
            val windowManager = getSystemService(decrypt("", "")) as WindowManager
            val display = windowManager.getDefaultDisplay()
            val screenResolution = Point()
            display.getRealSize(screenResolution)
            val screenWidth: Float = screenResolution.x.toFloat()
            val screenHeight: Float = screenResolution.y.toFloat()
            val widthRatio = screenWidth / 1080.0f
            val heightRatio = screenHeight / 1920.0f
            if (widthRatio > heightRatio) {
                val fitHeight = (1920 * widthRatio).toInt()
                cameraScreenLayoutParams.width = -1
                cameraScreenLayoutParams.height = fitHeight
                // Only a negative margin is applied, which moves the taller surface up by half its
                // overflow.
                val topMargin = (-(fitHeight - screenHeight) / 2).toInt()
                if (topMargin < 0) {
                    cameraScreenLayoutParams.topMargin = topMargin
                }
            } else {
                val fitWidth = (1080 * heightRatio).toInt()
                cameraScreenLayoutParams.width = fitWidth
                cameraScreenLayoutParams.height = -1
                val leftMargin = (-(fitWidth - screenWidth) / 2).toInt()
                if (leftMargin < 0) {
                    cameraScreenLayoutParams.leftMargin = leftMargin
                }
            }
        }
    }

    /**
     * Decodes codes from the bitmap synchronously. It returns all results only when the first one
     * has non-empty text, and null otherwise. The bitmap is recycled on both paths, so callers
     * must not use it afterwards.
     */
    fun analyseBitmap(bitmap: Bitmap): Array<HmsScan?>? {
        val frame = MLFrame.fromBitmap(bitmap)
        val creator = HmsScanAnalyzer.Creator(this)
        val results: SparseArray<HmsScan>? = creator.setHmsScanTypes(0).create().analyseFrame(frame)
        if (results != null && results.size() > 0 && results.valueAt(0) != null) {
            val first: HmsScan? = results.valueAt(0)
            if (!TextUtils.isEmpty(first?.getOriginalValue())) {
                val scans = arrayOfNulls<HmsScan>(results.size())
                for (i in 0 until results.size()) {
                    scans[i] = results.valueAt(i)
                }
                bitmap.recycle()
                return scans
            }
        }
        bitmap.recycle()
        return null
    }

    /**
     * Tracks surface readiness for the scanner and starts scanning once the surface exists, but
     * only while fewer than two pages are open.
     */
    inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            // The readiness check makes a repeated creation callback start the scan only once.
            if (pageCount < 2 && !isSurfaceReady()) {
                setSurfaceReady(true)
                startScan()
            }
        }

        override fun surfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            if (pageCount < 2) {
                setSurfaceReady(false)
            }
        }
    }

    /**
     * Permission flow in two steps: PermissionRequester first explains the request using the given
     * texts, then applyPermission runs the real request. Once every permission is granted the
     * image picker opens; when some are denied, a toast appears only if they are permanently
     * denied.
     */
    fun requestPermissions(
        requester: PermissionRequester,
        permissions: List<IPermission>
    ) {
        requester.requestPermissions(permissions, object : PermissionRequester.PermissionCallback {
            override fun applyPermission() {
                PermissionHelper.with(this@CommonPreActivity)
                    .permissions(permissions)
                    .request(object : OnPermissionCallback {
                        override fun onResult(
                            all: List<IPermission>,
                            denied: List<IPermission>
                        ) {
                                if (denied.isNotEmpty()) {
                                    if (PermissionHelper.isPermanentlyDenied(
                                            this@CommonPreActivity,
                                            denied
                                        )
                                    ) {
                                        ToastUtils2.show(this@CommonPreActivity, getString(R.string.str_file_permission))
                                    }
                                } else {
                                    ImagePreviewHelper.getInstance().selectImage(
                                        this@CommonPreActivity,
                                        object : ImagePreviewHelper.Callback {
                                            override fun onResult(list: ArrayList<LocalMedia?>?) {
                                                // Vibrates on every picker result, even a null list,
                                                // which also shows the not-recognised toast.
                                                vibrate()
                                                this@CommonPreActivity.runOnUiThread(Runnable {
                                                    if (null == list) {
                                                        ToastUtils2.show(
                                                            this@CommonPreActivity,
                                                            getString(R.string.str_pic_not_recognize)
                                                        )
                                                    }
                                                })
                                                // A null list is ignored by scanGalleryImages, so no
                                                // result is reported in that case.
                                                scanGalleryImages(list)
                                            }

                                            override fun onCancel() {
                                            }
                                        })
                                }
                            }
                    })
            }

            // A refused explanation ends the flow without any callback to the page.
            override fun cancelPermission() {
            }
        })
    }

    /**
     * Decoding runs on a new thread because loading the bitmap and analysing it block.
     */
    fun scanGalleryImages(list: ArrayList<LocalMedia?>?) {
        if (list != null) {
            Thread({ scanImageList(this@CommonPreActivity, list) }).start()
        }
    }

    /**
     * On the three detected ROM families this sets a translucent status bar, a light status bar
     * with full-screen layout unless the device model matches a decoded name, and cutout mode 2.
     * Other devices get a stable full-screen layout, cutout mode 1 and StatusBarUtils styling.
     * Cutout mode is set only from API 28.
     */
    fun applyFullScreenFlags() {
        if (RomUtils.isEmui(this) || RomUtils.isMiui(this) || RomUtils.isColorOs(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.MODEL != decrypt("", "")) {
                getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
            val layoutParams = getWindow().getAttributes()
            if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.P
            ) {
                WindowUtils.setCutoutMode(
                    layoutParams,
                    2
                )
            }
            getWindow().setAttributes(layoutParams)
        } else {
            getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            val layoutParams = getWindow().getAttributes()
            if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.P
            ) {
                WindowUtils.setCutoutMode(
                    layoutParams,
                    1
                )
            }
            getWindow().setAttributes(layoutParams)
            StatusBarUtils.setStatusBar(this, 0, true)
        }
    }

    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Runs after applyFullScreenFlags in onCreate, so the translucent flag added there is
        // cleared again and the colour given here is used.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.setStatusBarColor(color)
    }

    companion object {
        private val TAG: String = decrypt("", "")

        /**
         * Shows a not-recognised toast for empty text but still sends the params to previewWebView
         * with pendingUrl, so the page hears back either way; nothing is sent when either is null.
         */
        private fun reportScanResult(result: String?, activity: CommonPreActivity, params: JSONObject) {
            if (TextUtils.isEmpty(result)) {
                ToastUtils2.show(activity, activity.getString(R.string.str_pic_not_recognize))
            }
            val web = activity.previewWebView
            if (web != null) {
                val pending = activity.pendingUrl
                if (pending != null) {
                    JsCallbackHelper.invokeCallback(web, 1, pending, params)
                }
            }
        }

        // Decodes codes from the first picked image, falling back to the scan view's own decoder
        private fun scanImageList(activity: CommonPreActivity, list: ArrayList<LocalMedia?>) {
            // Only the first picked item is decoded; the list must not be empty.
            val media = list.get(0)
            val bitmap = try {
                MediaStore.Images.Media.getBitmap(
                    activity.getContentResolver(), Uri.parse(media?.getPath())
                )
            } catch (e: IOException) {
                null
            }
            // A failed load gives a null bitmap and skips analyseBitmap, so the scan view's own
            // decoder is tried on the file path instead.
            val scanResults = bitmap?.let { activity.analyseBitmap(it) }
            var scanResult = ""
            if (scanResults != null) {
                // Joins every decoded value with commas; for example results "A" and "B" give
                // "A,B".
                for (i in scanResults.indices) {
                    if (TextUtils.isEmpty(scanResult)) {
                        scanResult = scanResults[i]?.getOriginalValue() ?: ""
                    } else {
                        scanResult = scanResult + "," + scanResults[i]?.getOriginalValue()
                    }
                }
            } else {
                // The fallback decoder also runs when the bitmap loaded but analyseBitmap found no
                // usable code.
                val path = list.get(0)?.getPath()
                val list1: List<MPScanResult>? = activity.scanView?.scanFromPath(path)
                if (list1 != null) {
                    for (i in list1.indices) {
                        if (TextUtils.isEmpty(scanResult)) {
                            scanResult = list1[i].getText()!!
                        } else {
                            scanResult = scanResult + "," + list1[i].getText()
                        }
                    }
                }
            }
            // The joined text goes under the second key; the other two keys get empty strings.
            val mParamsObject = JSONObject()
            try {
                mParamsObject.put(
                    decrypt("", ""), ""
                )
                mParamsObject.put(
                    decrypt(
                        "",
                        ""
                    ), scanResult
                )
                mParamsObject.put(decrypt("", ""), "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val finalScanResult = scanResult
            // The report is posted to the UI thread because this method runs on the worker thread
            // started by scanGalleryImages.
            activity.runOnUiThread(Runnable {
                reportScanResult(
                    finalScanResult, activity,
                    mParamsObject
                )
            })
        }
    }
}
