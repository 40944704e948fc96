/*
 * Hosts a stack of web pages inside one FrameLayout, each page being its own web view registered
 * with WebWindowManager under a window id and tagged as "windowId:url". initView builds the first
 * web view, a keyboard watcher and a scan-event forwarder, and initData then loads the start page
 * from the launching intent. openNewPage pushes a further web view on top with a slide or fade
 * transition, and updatePageOnUiThread pops one, makes the previous view current and recolours the
 * status bar. currentWebView follows the top page and receives file-chooser results, while
 * pageKeys holds this activity's window ids and is shared through AppWebState.pageKeyLists.
 */
package com.prinenex.erpmobile.ui.activity

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.device.ScanManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer

import com.hjq.permissions.permission.base.IPermission
import com.tencent.smtt.sdk.WebView
import com.prinenex.erpmobile.MainActivity
import com.prinenex.erpmobile.R
import com.prinenex.erpmobile.printe.BluetoothShowActivity
import com.prinenex.erpmobile.widget.MyWebView
import com.prinenex.widget.RichToolBarView
import unnamed.StatusBarUtils as StatusBarColorUtil
import com.prinenex.work.base.BaseActivity

import org.json.JSONArray
import org.json.JSONObject

import unnamed.AppWebState
import unnamed.EventTracker
import unnamed.JsApiHandler
import unnamed.LogUtils
import unnamed.PermissionHelper
import unnamed.PermissionList
import com.hjq.permissions.OnPermissionCallback
import unnamed.RomUtils
import unnamed.ScanResultDispatcher
import unnamed.StringBinder
import unnamed.StringDecryptor
import unnamed.UriPathUtils
import unnamed.WebJavascriptInterfaceManager
import unnamed.WebNetBridge
import unnamed.WebWindowManager

/**
 * Also serves as the JsApiHandler for every web view it creates, because createWebView attaches
 * this activity to each view's WebJavascriptInterfaceManager.
 */
abstract class MainActivityManager : BaseActivity(), JsApiHandler {
    var currentWebView: MyWebView? = null
    /**
     * Counts consecutive close requests whose window id was not found, and is reset to 0 whenever
     * a close succeeds or the fallback removal runs.
     */
    private var pageCounter = 0
    lateinit var webView: MyWebView
    var contentLayout: FrameLayout? = null
    var toolBar: RichToolBarView? = null
    /**
     * Both transitions are built in initView before any page is added, and openNewPage picks one
     * of them before each addView.
     */
    private lateinit var slideTransition: LayoutTransition
    private lateinit var fadeTransition: LayoutTransition
    /**
     * The same name is used when registering the interface in createWebView and when removing it
     * before destroy, so the two must stay identical.
     */
    var jsInterfaceName: String = StringDecryptor.decrypt("", "")
    var titleView: TextView? = null
    var pageList: ArrayList<String> = ArrayList<String>()
    /**
     * Prefix that buildUrl puts before relative page paths.
     */
    var baseUrl: String =
        AppWebState.baseUrl + "/view"
    val REQUEST_CODE_1 = 10001
    val REQUEST_CODE_2 = 10002
    val REQUEST_CODE_3 = 10003
    var action: String = ""
    var notificationManager: NotificationManagerCompat? = null
    lateinit var scanManager: ScanManager
    private var intent: Intent? = null
    /**
     * The list object itself is added to AppWebState.pageKeyLists in initData, so later adds and
     * removes here are visible through that shared list too.
     */
    var pageKeys: ArrayList<String> = ArrayList()
    /**
     * Hands the result of any activity started by the web view's file chooser back to the current
     * top page.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        currentWebView?.onFileChooserResult(result)
    }
    /**
     * Lets the user pick several documents and uploads them as one combined path string; a
     * cancelled pick yields an empty list and nothing is uploaded.
     */
    private val resultLauncher2 = registerForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments()
    ) { result ->
        if (result.isNotEmpty()) {
            var filePath = ""
            // Places the separator only between entries, so three picks give path1, separator,
            // path2, separator, path3 with no leading or trailing separator.
            for (i in result.indices) {
                if (i > 0) {
                    filePath += StringDecryptor.decrypt("", "")
                }
                val uri = result[i]
                filePath += UriPathUtils.getPath(this, uri)
            }
            // The cast requires that the concrete subclass be MainActivity.
            MainActivity.uploadDocumentFromPath(this as MainActivity, filePath)
        }
    }

    override fun openBluetoothPrint(webView: WebView, params: JSONArray) {
        // Reads the second element of the JS call's parameters; org.json's optString returns an
        // empty string when that element is missing.
        val address = params.optString(1)
        val intent = Intent(this, BluetoothShowActivity::class.java)
        val bundle = Bundle()
        // The address travels to BluetoothShowActivity wrapped in a StringBinder stored as a
        // binder extra rather than as a plain string extra.
        bundle.putBinder(StringDecryptor.decrypt("", ""), StringBinder(address))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun getLayoutId(): Int {
        return 2131492897
    }

    override fun getLayoutView(): View? {
        return null
    }

    override fun initView() {
        // Asks for permissions only while the shared AppWebState flag is still unset.
        if (!AppWebState.permissionRequested) {
            requestPermissions()
        }
        initSlideTransition()
        initFadeTransition()
        contentLayout = findViewById(com.prinenex.work.base.R.id.baseFrameLayout)
        toolBar = findViewById(com.prinenex.work.base.R.id.richView)
        notificationManager = NotificationManagerCompat.from(
            this
        )
        webView = createWebView()
        contentLayout?.addView(webView)
        val rootView = this.window.decorView.rootView
        // Runs on every layout pass: for example, with a 2000 px root and a visible frame ending
        // at 1400 px, the hidden 600 px exceeds 300 px (15%), so the keyboard counts as open.
        rootView.viewTreeObserver.addOnGlobalLayoutListener { // 检测布局高度变化
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.height
            //计算rootView不可见区域的高度
            val rootInvisibleHeight = screenHeight - rect.bottom
            //若不可视区域大于屏幕高度的15%，说明弹出了键盘
            if (rootInvisibleHeight > screenHeight * 0.15) {
                val pageTag = WebWindowManager.getInstance().getWindowInfo(AppWebState.currentWindowKey)
                if (!TextUtils.isEmpty(pageTag)) {
                    // While the keyboard is open, it is hidden whenever the current window's
                    // stored info contains a fixed marker.
                    if (pageTag!!.contains(StringDecryptor.decrypt("", ""))) {
                        hideKeyboard2()
                    }
                }
            }
        }
        // Scan codes arriving on this event channel have one fixed substring replaced before they
        // are dispatched to scan listeners.
        val liveData = EventTracker.channel(StringDecryptor.decrypt("", ""))
        liveData.observe(this, false, Observer<String> { scanCode ->
            ScanResultDispatcher.getInstance().dispatch(
                scanCode.replace(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", "")
                )
            )
        })
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun initSlideTransition() {
        slideTransition =
            LayoutTransition()
        // The screen width is the slide distance, so a page moves a full screen in or out.
        val rom = RomUtils.getScreenWidth(this).toFloat()
        val property = StringDecryptor.decrypt("", "")

        var animator = ObjectAnimator.ofFloat(null, property, 0.0f, rom)
            .setDuration(500L)
        // Type 3 is LayoutTransition.DISAPPEARING: a removed page animates from 0 to the full
        // width over 500 ms.
        slideTransition.setAnimator(
            3,
            animator
        )
        animator = ObjectAnimator.ofFloat(null, StringDecryptor.decrypt("", ""), rom, 0.0f)
            .setDuration(500L)
        // Type 2 is LayoutTransition.APPEARING: an added page animates from the full width back to
        // 0.
        slideTransition.setAnimator(
            2,
            animator
        )
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun initFadeTransition() {
        fadeTransition =
            LayoutTransition()
        // Both animators run from 0 to 0 over 10 ms, so pages added or removed with this
        // transition appear and vanish almost at once.
        var animator = ObjectAnimator.ofFloat(
            null,
            StringDecryptor.decrypt("", ""),
            0.0f,
            0.0f
        ).setDuration(10L)
        fadeTransition.setAnimator(
            LayoutTransition.DISAPPEARING,
            animator
        )
        animator = ObjectAnimator.ofFloat(
            null,
            StringDecryptor.decrypt("", ""),
            0.0f,
            0.0f
        ).setDuration(10L)
        fadeTransition.setAnimator(
            LayoutTransition.APPEARING,
            animator
        )
    }


    override fun initData() {
        // Loading waits 100 ms after initData; the start URL and window id are read from the
        // launching intent's extras.
        webView.postDelayed(object : Runnable {
            override fun run() {
                val urlPath = getIntent().getStringExtra(
                    StringDecryptor.decrypt("", "")
                )
                val windowId = getIntent().getStringExtra(
                    StringDecryptor.decrypt("", "")
                )
                // Registers the first page under the intent's window id so later close and lookup
                // calls can find it.
                WebWindowManager.getInstance().putWebView(windowId, webView)
                webView.loadUrl(buildUrl(urlPath.toString()))
                if (windowId != null) {
                    pageKeys.add(windowId)
                }
                AppWebState.pageKeyLists.add(pageKeys)
                currentWebView = webView
                // Tag format "windowId:url" is what updatePageOnUiThread later splits and matches
                // against page markers.
                currentWebView?.tag = "$windowId:$urlPath"
            }
        }, 100L)
    }

    /**
     * Every page gets the same setup: full-size layout, JS interface bound to this activity,
     * network bridge and file-chooser launcher.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun createWebView(): MyWebView {
        val layoutParams = createLayoutParams()
        val myWebView = MyWebView(this)
        myWebView.layoutParams = layoutParams
        val jsInterfaceManager = WebJavascriptInterfaceManager(this, myWebView)
        jsInterfaceManager.attachHandler(this)
        myWebView.addJavascriptInterface(jsInterfaceManager, jsInterfaceName)
        WebNetBridge.install(this, myWebView)
        myWebView.setResultLauncher(activityLauncher)
        // Creating a view makes it current at once, which openNewPage relies on when it tags
        // currentWebView right after creation.
        currentWebView = myWebView
        AppWebState.mainActivity = this
        // Colour 0 and alpha 0 make the view fully transparent until page content draws.
        myWebView.setBackgroundColor(0) // 设置背景色
        myWebView.background.alpha = 0 // 设置填充透明度 范围：0-255

        return myWebView
    }

    private fun createLayoutParams(): FrameLayout.LayoutParams {
        // -1 is MATCH_PARENT in both directions, so each page covers the whole content layout.
        val layoutParams = FrameLayout.LayoutParams(
            -1,
            -1
        )
        return layoutParams
    }

    private fun buildUrl(urlPath: String): String {
        // Paths that start with neither fixed prefix are treated as relative, so a path like
        // "/home" becomes AppWebState.baseUrl + "/view/home"; any other path is used unchanged.
        return if (!urlPath.startsWith(
                StringDecryptor.decrypt("", "")
            ) && !urlPath.startsWith(
                StringDecryptor.decrypt("", "")
            )
        ) baseUrl + urlPath else urlPath
    }

    fun requestPermissions() {
        // Below API 33, storage read and write are requested; from 33 on, media-image and
        // notification permissions are requested instead.
        val permissionList: List<IPermission> = if (Build.VERSION.SDK_INT < 33) {
            listOf(
                PermissionList.readStoragePermission(),
                PermissionList.writeStoragePermission()
            )
        } else {
            listOf(
                PermissionList.readMediaImagesPermission(),
                PermissionList.notificationPermission()
            )
        }
        PermissionHelper.with(this).permissions(permissionList).request(object :
            OnPermissionCallback {
            override fun onResult(
                successNum: List<IPermission>,
                failureNum: List<IPermission>
            ) {
                // Any denied permission is passed to PermissionHelper.startPermissionActivity; if
                // all are granted, nothing further happens.
                if (failureNum.isNotEmpty()) {
                    PermissionHelper.startPermissionActivity(this@MainActivityManager, failureNum)
                }
            }
        })
    }

    fun updatePageOnUiThread(windowId: String) {
        runOnUiThread {
            var closedView = WebWindowManager.getInstance().getWebView(windowId)
            // The previous view becomes current before removal, so the rest of this block,
            // including the status-bar choice, acts on the page that will be on top.
            val previousWebView = WebWindowManager.getInstance().getPreviousWebView(windowId)
            if (previousWebView is MyWebView) {
                currentWebView = previousWebView
                AppWebState.activeWebView = previousWebView
            }
            if (closedView != null) {
                pageCounter = 0
                if (AppWebState.webViewMap[closedView] != null) {
                    AppWebState.webViewMap.remove(closedView)
                }
                val layout = contentLayout
                if (layout != null) {
                    // The view leaves the layout at once, but its JS interface is removed and the
                    // view destroyed only after 1800 ms, longer than the 500 ms slide.
                    layout.removeView(closedView)
                    pageKeys.remove(windowId)
                    layout.postDelayed({
                        closedView.removeJavascriptInterface(jsInterfaceName)
                        closedView.destroy()
                        closedView = null
                    }, 1800L)
                }
            } else {
                // When the id is unknown, the top child is removed only on the third miss in a row
                // (counter 1, 2, then 3 > 2), and only if the current page is not a blank page.
                pageCounter++
                val layout = contentLayout
                if (layout != null) {
                    // The tag is cut at a fixed separator and part [1] is tested; a tag without
                    // that separator is tested whole, and a split failure is only logged.
                    var upageTag = currentWebView?.tag.toString()
                    try {
                        if (upageTag.contains(StringDecryptor.decrypt("", ""))) {
                            upageTag = upageTag.split(StringDecryptor.decrypt("", ""))[1]
                        }
                    } catch (e: Exception) {
                        LogUtils.error(StringDecryptor.decrypt("", ""), e)
                    }
                    // 多次未找到要关闭的窗口时，移除最上层的页面
                    if (pageCounter > 2 && layout.childCount != 0 && !isBlankPage(upageTag)) {
                        pageCounter = 0
                        layout.removeViewAt(layout.childCount - 1)
                    }
                }
            }
            // A window stored under AppWebState.tempWindowId is also removed from the map and the
            // layout on every close.
            if (WebWindowManager.getInstance().getWebView(AppWebState.tempWindowId) != null) {
                if (AppWebState.webViewMap[WebWindowManager.getInstance()
                        .getWebView(AppWebState.tempWindowId)] != null
                ) {
                    AppWebState.webViewMap.remove(WebWindowManager.getInstance().getWebView(AppWebState.tempWindowId))
                }
                val layout = contentLayout
                layout?.removeView(WebWindowManager.getInstance().getWebView(AppWebState.tempWindowId))
            }
            // Both windows are unregistered before getWindowCount is read below, so the count
            // reflects the pages that remain.
            WebWindowManager.getInstance().removeWindow(AppWebState.tempWindowId)
            WebWindowManager.getInstance().removeWindow(windowId)

            // Three status-bar colours depend on the new top page's tag: the first marker with
            // exactly one window left, the second marker, or a default.
            if (currentWebView != null && currentWebView?.tag.toString()
                    .contains(StringDecryptor.decrypt("", ""))
                && WebWindowManager.getInstance().getWindowCount() == 1
            ) {
                StatusBarColorUtil.setStatusBarColor(
                    this,
                    Color.parseColor(StringDecryptor.decrypt("", ""))
                )
            } else if (currentWebView != null && currentWebView?.tag.toString()
                    .contains(StringDecryptor.decrypt("", ""))
            ) {
                StatusBarColorUtil.setStatusBarColor(
                    this,
                    Color.parseColor(StringDecryptor.decrypt("", ""))
                )
            } else {
                StatusBarColorUtil.setStatusBarColor(
                    this,
                    Color.parseColor(StringDecryptor.decrypt("", ""))
                )
            }

            // Closing a page also hides the keyboard.
            hideKeyboard2()
        }
    }

    fun pickDocuments() {
        resultLauncher2.launch(
            arrayOf(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
        )
    }

    fun hideKeyboard2() {
        val imm = getSystemService(StringDecryptor.decrypt("", "")) as InputMethodManager
        // Skipped when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN, and does nothing
        // when no view has focus.
        if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            currentFocus?.let { view ->
                imm.hideSoftInputFromWindow(
                    view.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    fun isBlankPage(url: String): Boolean {
        // Exact, case-sensitive match against six fixed page identifiers; no prefix or substring
        // matching.
        return url == StringDecryptor.decrypt(
            "",
            ""
        ) || url == StringDecryptor.decrypt(
            "",
            ""
        ) || url == StringDecryptor.decrypt(
            "",
            ""
        ) || url == StringDecryptor.decrypt(
            "",
            ""
        ) || url == StringDecryptor.decrypt(
            "",
            ""
        ) || url == StringDecryptor.decrypt(
            "",
            ""
        )
    }

    fun isTabPage(url: String): Boolean {
        // Exact match against three fixed page identifiers.
        return url == StringDecryptor.decrypt(
            "",
            ""
        ) || url == StringDecryptor.decrypt(
            "",
            ""
        ) || url == StringDecryptor.decrypt(
            "",
            ""
        )
    }

    fun openNewPage(windowId: String, url: String, params: JSONObject) {
        // The action parameter is stored on the activity, where the last opened page's value stays
        // until the next call.
        this.action = params.optString(StringDecryptor.decrypt("", ""))
        // The transition must be set before addView so that it applies to this page: slide for
        // normal pages, fade for blank pages or the one special action.
        contentLayout?.let { layout ->
            layout.setLayoutTransition(
                if (!this.isBlankPage(url) && this.action != StringDecryptor.decrypt("", ""))
                    this.slideTransition
                else
                    this.fadeTransition
            )
        }
        // createWebView already makes this new view currentWebView.
        val newWebView = this.createWebView()
        WebWindowManager.getInstance()
            .putWebView(windowId, newWebView)
        WebWindowManager.getInstance().getWebViews()
        this.contentLayout?.addView(newWebView)
        newWebView.loadUrl(this.buildUrl(url))
        this.pageKeys.add(windowId)
        // Because currentWebView is now the new view, the tag lands on it and not on the page
        // underneath.
        this.currentWebView?.let { webView ->
            webView.tag = "$windowId:$url"
        }
    }
}
