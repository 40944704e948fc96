/*
 * Runs the camera scanner with web pages layered over it and sends decoded codes back to a page
 * through a JavaScript callback. respondResult, first called from onCreate with the launching
 * page, counts a new layer in pendingCount. openWebPage then builds a transparent web view,
 * registers it with WebWindowManager, loads its URL and adds it to the scan view after 300 ms.
 * Scans from the camera, the system gallery or the image picker all end in dispatchScanResult,
 * which reports only while a single page is open and restarts the scanner 2.2 s later. Back
 * presses, showAlert and onDestroy remove layers through popPending, and the scan view reports
 * results again once the count is back to 1.
 */
package com.prinenex.erpmobile.scan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.mobile.scansdk.activity.MPaasToolsCaptureActivity;
import com.alipay.mobile.scansdk.ui2.MPCustomScanView;
import com.hjq.permissions.permission.base.IPermission;
import com.tencent.smtt.sdk.WebView;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.scan.widget.MyScanView;
import com.prinenex.erpmobile.widget.MyWebView;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppWebState;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsApiHandler;
import unnamed.JsCallbackHelper;
import unnamed.PermissionHelper;
import unnamed.PermissionList;
import unnamed.PermissionRequester;
import kotlin.text.StringsKt;
import unnamed.StringResolver;
import unnamed.ThreadHelper;
import unnamed.VoiceInputManager;
import unnamed.WebJavascriptInterfaceManager;
import unnamed.WebWindowManager;

public final class MyScanActivity extends MPaasToolsCaptureActivity implements JsApiHandler {

    public static final int STATE_IDLE = 1;
    /**
     * Request code used by the gallery button's startActivityForResult and matched in
     * onActivityResult; both places use the literal 2.
     */
    public static final int REQUEST_GALLERY = 2;
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @Nullable
    public MyScanView scanView;
    /**
     * Most recently created overlay page. Each openWebPage replaces it, and earlier pages stay
     * reachable only through WebWindowManager and the scan view.
     */
    public MyWebView webView;
    /**
     * Page and callback id that receive the scan result. They are filled from ScanHolder in
     * onCreate and on each camera scan, and from the calling page in openWindow.
     */
    @Nullable
    public MyWebView callbackWebView;
    @Nullable
    public String callbackId;
    @Nullable
    public Bitmap bitmap;
    /**
     * Set when the photo permission flow starts and cleared on a camera scan.
     */
    public boolean permissionRequested;
    /**
     * Number of open page layers: 1 once the launching page opens, plus one for each stacked page.
     * Values above 1 pause result delivery and make the back key close the top layer.
     */
    public int pendingCount;
    @NotNull
    public String jsInterfaceName = StringResolver.resolve("", "");
    @NotNull
    public String scanType = "";
    @Nullable
    public String pageUrl = "";
    @NotNull
    public final String pendingKeyPrefix = StringResolver.resolve("", "");
    @NotNull
    public LinkedHashMap<String, String> pendingResults = new LinkedHashMap<>();
    @NotNull
    public final ActivityResultLauncher<Intent> resultLauncher;

    public MyScanActivity() {
        // Registered in the constructor because AndroidX only allows registerForActivityResult
        // before the activity is started. The results are only logged.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> logResult(result));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, StringResolver.resolve("", ""));
        this.resultLauncher = registerForActivityResult;
    }

    public static final void setCallbackId(MyScanActivity activity, String callbackId) {
        activity.callbackId = callbackId;
    }

    public static final void setCallbackWebView(MyScanActivity activity, MyWebView webView) {
        activity.callbackWebView = webView;
    }

    /**
     * Removes the page registered under key from app state, the scan view and the JavaScript
     * bridge, then destroys it. The registry entry is removed even when no view was found.
     * popPending posts this to the UI thread.
     */
    public static final void removeWebPage(String key, MyScanActivity activity) {
        Intrinsics.checkNotNullParameter(key, StringResolver.resolve("", ""));
        Intrinsics.checkNotNullParameter(activity, StringResolver.resolve("", ""));
        WebView view = WebWindowManager.getInstance().getWebView(key);
        if (view != null) {
            if (AppWebState.webViewMap.get(view) != null) {
                AppWebState.webViewMap.remove(view);
            }
            MyScanView myScanView = activity.scanView;
            if (myScanView != null) {
                myScanView.removeWebView(view);
            }
            view.removeJavascriptInterface(activity.jsInterfaceName);
            view.destroy();
        }
        WebWindowManager.getInstance().removeWebView(key);
    }

    /**
     * Builds a full-screen overlay page wired to this activity's JavaScript handler and stores it
     * in webView. The caller must still register it and attach it to the scan view.
     */
    private final MyWebView createWebView() {
        MyWebView createdWebView = new MyWebView(this);
        createdWebView.setLayoutParams(createLayoutParams());
        webView = createdWebView;
        MyWebView myWebView = webView;
        if (myWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
            myWebView = null;
        }
        WebJavascriptInterfaceManager webJavascriptInterfaceManager = new WebJavascriptInterfaceManager(this, myWebView);
        // JavaScript calls from the page are routed to this activity's JsApiHandler methods.
        webJavascriptInterfaceManager.attachHandler(this);
        MyWebView myWebView2 = webView;
        if (myWebView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
            myWebView2 = null;
        }
        myWebView2.addJavascriptInterface(webJavascriptInterfaceManager, jsInterfaceName);
        MyWebView myWebView3 = webView;
        if (myWebView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
            myWebView3 = null;
        }
        myWebView3.setResultLauncher(resultLauncher);
        MyWebView myWebView4 = webView;
        if (myWebView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
            myWebView4 = null;
        }
        // A background colour of 0 and an alpha of 0 make the page see-through, so the camera
        // preview shows behind it.
        myWebView4.setBackgroundColor(0);
        MyWebView myWebView5 = webView;
        if (myWebView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
            myWebView5 = null;
        }
        myWebView5.getBackground().setAlpha(0);
        MyWebView myWebView6 = webView;
        if (myWebView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
            myWebView6 = null;
        }
        MyScanActivity activity = this;
        // Touches are also passed to the scan view so its own controls still react beneath the
        // page.
        myWebView6.setOnTouchListener((view, motionEvent) -> onScanTouch(activity, view, motionEvent));

        MyWebView myWebView7 = webView;
        if (myWebView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
            return null;
        }
        return myWebView7;
    }

    // Forwards touches on the overlaid web page to the scan view.
    public static final boolean onScanTouch(MyScanActivity activity, View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(activity, StringResolver.resolve("", ""));
        MPCustomScanView mPCustomScanView = activity.scanView;
        if (mPCustomScanView != null) {
            mPCustomScanView.onTouch(mPCustomScanView, event);
        }
        // Returning false leaves the touch unconsumed, so the web view still handles it as well.
        return false;
    }

    /**
     * Relative paths get the app's base URL and /view in front; a url starting with either
     * recognised prefix is used as is, matched case-sensitively. Example: "/order/7" becomes
     * baseUrl + "/view/order/7".
     */
    private final String resolveUrl(String url) {
        return !StringsKt.startsWith(url, StringResolver.resolve("", ""), false)
                && !StringsKt.startsWith(url, StringResolver.resolve("", ""), false) ? AppWebState.baseUrl + "/view" + url : url;
    }

    private final FrameLayout.LayoutParams createLayoutParams() {
        // -1 is MATCH_PARENT for both width and height, so the page covers the whole scanner.
        return new FrameLayout.LayoutParams(-1, -1);
    }

    /**
     * Resets the scan view and restarts scanning 2.2 s after each result. The delay can outlive
     * the screen, so it does nothing if this activity or the one holding the scan view is
     * finishing, or if the window is gone or the activity destroyed.
     */
    public static final void restartScan(MyScanActivity activity) {
        Intrinsics.checkNotNullParameter(activity, StringResolver.resolve("", ""));
        if (!activity.isFinishing()) {
            MyScanView myScanView = activity.scanView;
            if (myScanView != null) {
                Context context = myScanView.getContext();
                Intrinsics.checkNotNull(context, StringResolver.resolve("", ""));
                if (!((Activity) context).isFinishing() && activity.getWindow() != null && !activity.isDestroyed()) {
                    myScanView.reset();
                    activity.restart();
                }
            }
        }
    }

    public static final void setPermissionRequested(MyScanActivity activity, boolean z) {
        activity.permissionRequested = z;
    }

    /**
     * Only logs results from activities the web view starts through resultLauncher; nothing is
     * forwarded to the page.
     */
    public static final void logResult(ActivityResult result) {
        Log.e(StringResolver.resolve("", ""), "result:" + result);
    }

    /**
     * Decodes the image whose URI the gallery returned; onActivityResult runs it off the UI
     * thread. With no scan view or no result list it dispatches null.
     */
    public static final void scanFromIntent(MyScanActivity activity, Intent intent) {
        Intrinsics.checkNotNullParameter(activity, StringResolver.resolve("", ""));
        List<MPScanResult> list;
        MPCustomScanView mPCustomScanView = activity.scanView;
        if (mPCustomScanView != null) {
            list = mPCustomScanView.scanFromPath(intent.getDataString());
        } else {
            list = null;
        }
        activity.dispatchScanResult(list != null ? list.get(0) : null);
    }

    // Pads the content bottom by the navigation bar height unless the child already fits system windows.
    public static final void applyBottomInset(FrameLayout frameLayout) {
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(frameLayout);
        if (rootWindowInsets != null) {
            // Example: a 48 px navigation bar gives 48 px of bottom padding, or 0 when the first
            // child already fits system windows.
            int bottom = rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            View childAt = frameLayout.getChildCount() > 0 ? frameLayout.getChildAt(0) : null;
            if (childAt != null && childAt.getFitsSystemWindows()) {
                bottom = 0;
            }
            // Padding is set only when it changes, because this runs on every global layout and
            // each setPadding would request another layout.
            if (frameLayout.getPaddingBottom() != bottom) {
                // Left and right padding are reset to 0 each time it is applied.
                frameLayout.setPadding(0, frameLayout.getPaddingTop(), 0, bottom);
            }
        }
    }

    /**
     * Vibrates, frees any held bitmap, then calls the recorded page callback with status 1 and a
     * JSON object holding the decoded text between two empty fields. With no callback page or id
     * the result is dropped. A null text leaves that field out, since org.json's put removes the
     * key for a null value.
     */
    private final void sendScanResult(String text) {
        try {
            vibrate();
            Bitmap bitmap = this.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                Bitmap bitmap1 = this.bitmap;
                if (bitmap1 != null) {
                    bitmap1.recycle();
                }
                this.bitmap = null;
            }
            // The branch taken depends on scanType, which openWebPage reads from the page's
            // config.
            if (Intrinsics.areEqual(StringResolver.resolve("", ""), scanType)) {
                JSONObject object = new JSONObject();
                object.put(StringResolver.resolve("", ""), "");
                object.put(StringResolver.resolve("", ""), text);
                object.put(StringResolver.resolve("", ""), "");
                MyWebView target = this.callbackWebView;
                if (target != null) {
                    String id = callbackId;
                    if (id != null) {
                        JsCallbackHelper.INSTANCE.invokeCallback(target, 1, id, object);
                        return;
                    }
                }
            } else {
                JSONObject object = new JSONObject();
                object.put(StringResolver.resolve("", ""), "");
                object.put(StringResolver.resolve("", ""), text);
                object.put(StringResolver.resolve("", ""), "");
                MyWebView target = this.callbackWebView;
                if (target != null) {
                    String id = callbackId;
                    if (id != null) {
                        JsCallbackHelper.INSTANCE.invokeCallback(target, 1, id, object);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any failure here, including a JSON error, is rethrown unchecked to the caller.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static entry used by the scan view callback and by GalleryResultListener to reach
     * dispatchScanResult.
     */
    public static final void deliverScanResult(MyScanActivity myScanActivity, MPScanResult mPScanResult) {
        myScanActivity.dispatchScanResult(mPScanResult);
    }

    private final void vibrate() {
        // Vibrates for 200 ms on each delivered result.
        Object systemService = getSystemService(StringResolver.resolve("", ""));
        Intrinsics.checkNotNull(systemService, StringResolver.resolve("", ""));
        ((Vibrator) systemService).vibrate(200L);
    }

    public static final MyScanView getScanView(MyScanActivity activity) {
        return activity.scanView;
    }

    @Override
    public void clearCache() {
        JsApiHandler.JsApiHandlerDefaults.onResume(this);
    }

    @Override
    public void openWindow(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        Intrinsics.checkNotNullParameter(webView2, StringResolver.resolve("", ""));
        Intrinsics.checkNotNullParameter(jSONArray, StringResolver.resolve("", ""));
        permissionRequested = true;
        callbackId = jSONArray.optString(0);
        callbackWebView = (MyWebView) webView2;
        List list;
        // From Android 13 (API 33), reading photos uses the media-images permission instead of the
        // storage permissions.
        if (Build.VERSION.SDK_INT < 33) {
            list = CollectionsKt.listOf(new IPermission[]{PermissionList.readStoragePermission(), PermissionList.writeStoragePermission()});
        } else {
            list = CollectionsKt.listOf(PermissionList.readMediaImagesPermission());
        }
        String string = getString(R.string.str_use_photo_permission);
        Intrinsics.checkNotNullExpressionValue(string, StringResolver.resolve("", ""));
        String string1 = getString(R.string.str_common_photo);
        Intrinsics.checkNotNullExpressionValue(string1, StringResolver.resolve("", ""));
        List permissions = list;
        // PermissionRequester first explains the need using the two strings. Only applyPermission
        // issues the system request, and cancelling does nothing.
        new PermissionRequester(this, string, string1).requestPermissions(list, new PermissionRequester.PermissionCallback() {
            @Override
            public void applyPermission() {
                PermissionHelper.with(MyScanActivity.this).permissions(permissions).request(new PermissionResultListener(MyScanActivity.this));
            }

            @Override
            public void cancelPermission() {
            }
        });
    }

    @Override
    public void closeWindow(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.closeWindow(this, webView2, jSONArray);
    }

    @Override
    public void setStatusBar(@NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.showToast(this, jSONArray);
    }

    @Override
    public void loadUrl2(@NotNull WebView webView2, @NotNull String str) {
        JsApiHandler.JsApiHandlerDefaults.clearHistory(this, webView2, str);
    }

    @Override
    public void getLocation(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.setZoom(this, webView2, jSONArray);
    }

    @Override
    public void goBack() {
        JsApiHandler.JsApiHandlerDefaults.onStart(this);
    }

    @Override
    public void setTitleBar(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.stopAudio(this, webView2, jSONArray);
    }

    @Override
    public void setTheme(@NotNull String str) {
        JsApiHandler.JsApiHandlerDefaults.removeCallback(this, str);
    }

    @Override
    public void getLocation(@NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.getLocation(this, jSONArray);
    }

    @Override
    public void pickImage(@NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.setStatusBarColor(this, jSONArray);
    }

    @Override
    public void scanCode(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.scanCode(this, webView2, jSONArray);
    }

    @Override
    public void share(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.playAudio(this, webView2, jSONArray);
    }

    @Override
    public void dismissLoading() {
        JsApiHandler.JsApiHandlerDefaults.clearCache(this);
    }

    @Override
    public void saveValue(@NotNull String str, @NotNull String str2) {
        JsApiHandler.JsApiHandlerDefaults.evaluateScript(this, str, str2);
    }

    @Override
    public void removeValue(@NotNull String str, @NotNull String str2) {
        JsApiHandler.JsApiHandlerDefaults.removeUrlCache(this, str, str2);
    }

    @Override
    public void showAlert(@NotNull String str) {
        // The work is posted to the UI thread because scheduleResult changes the window and views.
        Intrinsics.checkNotNullParameter(str, StringResolver.resolve("", ""));
        MyScanActivity activity = this;
        runOnUiThread(() -> scheduleResult(activity, str));
    }

    public static final void scheduleResult(MyScanActivity activity, String resultUrl) {
        Intrinsics.checkNotNullParameter(activity, StringResolver.resolve("", ""));
        Intrinsics.checkNotNullParameter(resultUrl, StringResolver.resolve("", ""));
        // With stacked layers only the page registered under resultUrl is removed, and the scanner
        // stays open.
        if (activity.pendingCount > 1) {
            activity.popPending(resultUrl);
            return;
        }
        // With only the launching page left, the status bar becomes transparent and the scan
        // view's top padding goes back to 40, the value set to 0 when a second layer opened.
        activity.setStatusBar(0);
        MyScanView myScanView = activity.scanView;
        if (myScanView != null) {
            myScanView.setTopPadding(40);
        }
        View view = activity.scanView;
        if (view != null) {
            view.postDelayed(() -> finishWithResult(activity, resultUrl), 0L);
        }
    }

    /**
     * Removes the page registered under resultUrl. If that is the launching page, it also stops
     * scanning and finishes. Example: with pendingCount 1, popPending drops it to 0 and the
     * activity closes.
     */
    public static final void finishWithResult(MyScanActivity activity, String resultUrl) {
        Intrinsics.checkNotNullParameter(activity, StringResolver.resolve("", ""));
        Intrinsics.checkNotNullParameter(resultUrl, StringResolver.resolve("", ""));
        activity.popPending(resultUrl);
        if (Intrinsics.areEqual(resultUrl, activity.pageUrl)) {
            MPCustomScanView mPCustomScanView = activity.scanView;
            if (mPCustomScanView != null) {
                mPCustomScanView.onStopScan();
            }
            activity.finish();
        }
    }

    @Override
    @NotNull
    public String getResourceString(int i) {
        return JsApiHandler.JsApiHandlerDefaults.getResourceString(this, i);
    }

    @Override
    public void vibrate2(@NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.setClipboard(this, jSONArray);
    }

    @Override
    public void hideKeyboard() {
        JsApiHandler.JsApiHandlerDefaults.onDestroy(this);
    }

    @Override
    public void respondCallback(@NotNull WebView webView2, @NotNull String str, @NotNull JSONObject jSONObject) {
        JsApiHandler.JsApiHandlerDefaults.respondError(this, webView2, str, jSONObject);
    }

    @Override
    public void respondError(@NotNull WebView webView2, @NotNull String str, @NotNull JSONObject jSONObject) {
        JsApiHandler.JsApiHandlerDefaults.respondCallback(this, webView2, str, jSONObject);
    }

    @Override
    public void onResume2() {
        JsApiHandler.JsApiHandlerDefaults.onStop(this);
    }

    @Override
    public void requestPermission(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.openFile(this, webView2, jSONArray);
    }

    @Override
    public void downloadFile(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.getCookie(this, webView2, jSONArray);
    }

    @Override
    public void onPause2() {
        JsApiHandler.JsApiHandlerDefaults.onPause(this);
    }

    @Override
    public void openCamera(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.getTimezone(this, webView2, jSONArray);
    }

    @Override
    public void setOrientation(@NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.readClipboard(this, jSONArray);
    }

    @Override
    public void playAudio(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.showDialog(this, webView2, jSONArray);
    }

    @Override
    public void setScreenOn(@NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.setOrientation(this, jSONArray);
    }

    @Override
    public void readFile(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.loadUrl(this, webView2, jSONArray);
    }

    @Override
    public void onDestroy2() {
        JsApiHandler.JsApiHandlerDefaults.onBackPressed(this);
    }

    @Override
    public void setVolume(int i) {
        JsApiHandler.JsApiHandlerDefaults.setProgress(this, i);
    }

    @Override
    public void respondResult(@NotNull String taskKey, @NotNull String resultUrl, @NotNull JSONObject config) {
        Intrinsics.checkNotNullParameter(taskKey, StringResolver.resolve("", ""));
        Intrinsics.checkNotNullParameter(resultUrl, StringResolver.resolve("", ""));
        Intrinsics.checkNotNullParameter(config, StringResolver.resolve("", ""));
        // Layer numbers start at 1: the launching page from onCreate becomes layer 1, the next
        // stacked page layer 2, and so on.
        int i = pendingCount + 1;
        pendingCount = i;
        // Remembers which task key owns this layer so the back key can close it later.
        pendingResults.put(pendingKeyPrefix + i, taskKey);
        MyScanActivity activity = this;
        runOnUiThread(() -> openWebPage(activity, config, taskKey, resultUrl));
    }

    public static final void openWebPage(MyScanActivity myScanActivity, JSONObject jSONObject, String str, String str2) {
        Intrinsics.checkNotNullParameter(myScanActivity, StringResolver.resolve("", ""));
        Intrinsics.checkNotNullParameter(jSONObject, StringResolver.resolve("", ""));
        Intrinsics.checkNotNullParameter(str, StringResolver.resolve("", ""));
        Intrinsics.checkNotNullParameter(str2, StringResolver.resolve("", ""));
        myScanActivity.scanType = jSONObject.optString(StringResolver.resolve("", ""));
        // Replaces webView with a fresh page; earlier pages remain in WebWindowManager and on the
        // scan view.
        myScanActivity.createWebView();
        WebWindowManager instance = WebWindowManager.getInstance();
        MyWebView myWebView = myScanActivity.webView;
        MyWebView myWebView2 = null;
        if (myWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
            myWebView = null;
        }
        // Registered under the task key so popPending and removeWebPage can find and destroy it
        // later.
        instance.putWebView(str, myWebView);
        MyWebView myWebView3 = myScanActivity.webView;
        if (myWebView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
        } else {
            myWebView2 = myWebView3;
        }
        myWebView2.loadUrl(myScanActivity.resolveUrl(str2));
        // Layers above the first get an opaque white status bar, since -1 is 0xFFFFFFFF, and no
        // top padding. The scan view also stops reporting results while they cover it.
        if (myScanActivity.pendingCount > 1) {
            myScanActivity.setStatusBar(-1);
            MyScanView myScanView = myScanActivity.scanView;
            if (myScanView != null) {
                myScanView.setTopPadding(0);
            }
            MyScanView myScanView2 = myScanActivity.scanView;
            if (myScanView2 != null) {
                myScanView2.setScanResult(false);
            }
        }
        View view = myScanActivity.scanView;
        if (view != null) {
            // The page is added to the scan view only after 300 ms. If the scan view has been
            // released by then, nothing is attached.
            view.postDelayed(() -> attachWebView(myScanActivity), 300L);
        }
    }

    public static final void attachWebView(MyScanActivity myScanActivity) {
        Intrinsics.checkNotNullParameter(myScanActivity, StringResolver.resolve("", ""));
        MyScanView myScanView = myScanActivity.scanView;
        if (myScanView != null) {
            MyWebView myWebView = myScanActivity.webView;
            if (myWebView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                myWebView = null;
            }
            myScanView.addWebView(myWebView);
        }
    }

    @Override
    @NotNull
    public String getLineText() {
        return JsApiHandler.JsApiHandlerDefaults.getVersionName(this);
    }

    @Override
    public void writeFile(@NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.vibrate(this, jSONArray);
    }

    /**
     * Drops one layer and removes the page under key. pendingCount is decremented even when no
     * page is registered under key, and reaching 1 re-enables result reporting. Example: with 3
     * layers, one back press leaves 2 and results stay paused; a second leaves 1 and they resume.
     */
    public final void popPending(String key) {
        if (--pendingCount == 1) {
            MyScanView myScanView = scanView;
            if (myScanView != null) {
                myScanView.setScanResult(true);
            }
        }
        MyScanActivity activity = this;
        // removeWebPage changes views, so it is posted to the UI thread.
        runOnUiThread(() -> removeWebPage(key, activity));
    }

    @Override
    public void openUrlExternal(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.getBatteryLevel(this, webView2, jSONArray);
    }

    /**
     * Results reach the page only while exactly one layer is open, and a null result sends null
     * text. The scanner is restarted 2.2 s later in every case, which also leaves a pause before
     * the next code is read.
     */
    public final void dispatchScanResult(MPScanResult result) {
        if (pendingCount == 1) {
            sendScanResult(result != null ? result.getText() : null);
        }
        View view = scanView;
        if (view != null) {
            MyScanActivity activity = this;
            view.postDelayed(() -> restartScan(activity), 2200L);
        }
    }

    // Draws an opaque status bar in the given colour with dark icons.
    public final void setStatusBar(int color) {
        // Clears FLAG_TRANSLUCENT_STATUS and sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; without the
        // latter, setStatusBarColor has no effect.
        getWindow().clearFlags(67108864);
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().setStatusBarColor(color);
        // 8448 combines SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and SYSTEM_UI_FLAG_LAYOUT_STABLE.
        getWindow().getDecorView().setSystemUiVisibility(8448);
    }

    /**
     * Called by the capture base activity to get its scan view. It creates a MyScanView, keeps it
     * in scanView and wires its camera scan, back and gallery buttons.
     */
    @Override
    @NotNull
    public MPCustomScanView getCustomScanView() {
        (scanView = new MyScanView(this)).setCallback(new MyScanView.Callback() {
            @Override
            public void onScanSuccess(View view, MPScanResult result) {
                Intrinsics.checkNotNullParameter(view, StringResolver.resolve("", ""));
                Intrinsics.checkNotNullParameter(result, StringResolver.resolve("", ""));
                // A camera scan re-reads the callback target from ScanHolder, replacing any page
                // and id that openWindow recorded.
                MyScanActivity.setPermissionRequested(MyScanActivity.this, false);
                MyScanActivity activity = MyScanActivity.this;
                ScanHolder.Companion companion = ScanHolder.Companion;
                MyScanActivity.setCallbackWebView(activity, companion.getWebView());
                MyScanActivity.setCallbackId(MyScanActivity.this, companion.getLastScanResult());
                MyScanActivity.deliverScanResult(MyScanActivity.this, result);
            }

            @Override
            public void onBackClicked(View view) {
                Intrinsics.checkNotNullParameter(view, StringResolver.resolve("", ""));
                MyScanActivity.this.finish();
            }

            @Override
            public void onGalleryClicked(View view) {
                Intrinsics.checkNotNullParameter(view, StringResolver.resolve("", ""));
                // Opens an external picker whose result comes back through onActivityResult with
                // request code 2.
                Intent intent = new Intent(StringResolver.resolve("", ""));
                intent.setType(StringResolver.resolve("", ""));
                MyScanActivity.this.startActivityForResult(intent, 2);
            }
        });
        MyScanView myScanView = scanView;
        Intrinsics.checkNotNull(myScanView, StringResolver.resolve("", ""));
        return myScanView;
    }

    @Override
    public void getNetworkState(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.getNetworkType(this, webView2, jSONArray);
    }

    @Override
    public void evaluateScript(@NotNull WebView webView2, @NotNull String str) {
        Intrinsics.checkNotNullParameter(webView2, StringResolver.resolve("", ""));
        Intrinsics.checkNotNullParameter(str, StringResolver.resolve("", ""));
        // Starts voice input for the calling page, passing str on unchanged.
        VoiceInputManager.getInstance().startVoiceInputForWeb(this, webView2, str);
    }

    @Override
    public void openSettings(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.openSettings(this, webView2, jSONArray);
    }

    @Override
    public void log(@NotNull String str) {
        JsApiHandler.JsApiHandlerDefaults.closeWindowById(this, str);
    }

    @Override
    public void getAppInfo(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.getDeviceInfo(this, webView2, jSONArray);
    }

    @Override
    public void onActivityResult(int i, int i12, @Nullable Intent intent) {
        super.onActivityResult(i, i12, intent);
        if (intent != null && i == 2) {
            MyScanActivity activity = this;
            ThreadHelper.runAsync(() -> scanFromIntent(activity, intent));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Reads the callback target from ScanHolder and the launching page from intent extras.
        // When both the page key and its URL are present, the page opens as layer 1 through
        // respondResult. Failures, including invalid config JSON, are rethrown unchecked.
        try {
            super.onCreate(bundle);
            ScanHolder.Companion companion = ScanHolder.Companion;
            this.callbackWebView = companion.getWebView();
            String lastScanResult = companion.getLastScanResult();
            this.callbackId = lastScanResult;
            this.pageUrl = getIntent().getStringExtra(StringResolver.resolve("", ""));
            String stringExtra = getIntent().getStringExtra(StringResolver.resolve("", ""));
            String stringExtra2 = getIntent().getStringExtra(StringResolver.resolve("", ""));
            String str = this.pageUrl;
            if (str != null && stringExtra != null) {
                respondResult(str, stringExtra, new JSONObject(stringExtra2));
            }
            FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
            // From API 35 apps draw edge to edge, so the content gets bottom padding for the
            // navigation bar, recomputed on each layout.
            if (Build.VERSION.SDK_INT >= 35 && content != null) {
                ViewTreeObserver viewTreeObserver = content.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(() -> applyBottomInset(content));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before teardown so that delayed restartScan and attachWebView tasks find no scan
        // view.
        this.scanView = null;
        super.onDestroy();
        ScanHolder.Companion companion = ScanHolder.Companion;
        // Shared ScanHolder state is reset so a later scanner does not call back into this page.
        companion.setWebView((MyWebView) null);
        companion.setLastScanResult((String) null);
        String str = this.pageUrl;
        // Removes the launching page's layer and its registered page.
        if (str != null) {
            popPending(str);
        }
        MyWebView myWebView2 = null;
        // Only the page held in webView, the latest overlay, is stopped, unhooked from the bridge
        // and destroyed here.
        if (this.webView != null) {
            MyWebView myWebView3 = this.webView;
            if (myWebView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                myWebView3 = null;
            }
            myWebView3.stopLoading();
            MyWebView myWebView4 = this.webView;
            if (myWebView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                myWebView4 = null;
            }
            myWebView4.removeJavascriptInterface(this.jsInterfaceName);
            MyWebView myWebView5 = this.webView;
            if (myWebView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                myWebView5 = null;
            }
            myWebView5.clearHistory();
            MyWebView myWebView6 = this.webView;
            if (myWebView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
            } else {
                myWebView2 = myWebView6;
            }
            myWebView2.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int i, @Nullable KeyEvent keyEvent) {
        // Key code 4 is BACK and action 0 is ACTION_DOWN. An open voice input dialog is dismissed
        // first; otherwise, with stacked layers, the top layer is closed and the key consumed.
        if (i == 4 && keyEvent != null && keyEvent.getAction() == 0) {
            if (VoiceInputManager.getInstance().getDialog() != null && VoiceInputManager.getInstance().getDialog().isShowing()) {
                VoiceInputManager.getInstance().getDialog().dismiss();
                return true;
            } else if (this.pendingCount > 1) {
                // Example: with pendingCount 3 the key is the prefix followed by 3, which gives
                // the task key stored when layer 3 opened.
                String str = this.pendingResults.get(this.pendingKeyPrefix + this.pendingCount);
                if (str != null) {
                    popPending(str);
                }
                return true;
            }
        }
        WebView webView2 = WebWindowManager.getInstance().getWebView(this.pageUrl);
        // With only the launching page open and still registered, back is swallowed so the scanner
        // stays open; otherwise the base class handles the key.
        if (this.pendingCount != 1 || webView2 == null) {
            return super.onKeyDown(i, keyEvent);
        }
        return true;
    }

    @Override
    public void hideLoading() {
        JsApiHandler.JsApiHandlerDefaults.onCreate(this);
    }

    @Override
    public void setClipboard(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.setUserAgent(this, webView2, jSONArray);
    }

    @Override
    public void getClipboard(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.printPage(this, webView2, jSONArray);
    }

    @Override
    public void setBrightness(@NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.setBrightness(this, jSONArray);
    }

    @Override
    public void openMap(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.getScreenSize(this, webView2, jSONArray);
    }

    @Override
    public void sendSms(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.requestFocus(this, webView2, jSONArray);
    }

    @Override
    public void reload() {
        JsApiHandler.JsApiHandlerDefaults.onReload(this);
    }

    @Override
    public void callPhone(@NotNull WebView webView2, @NotNull JSONArray jSONArray) {
        JsApiHandler.JsApiHandlerDefaults.getLocale(this, webView2, jSONArray);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler accept throwing a checked Throwable; the declared
        // return value is never produced.
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
