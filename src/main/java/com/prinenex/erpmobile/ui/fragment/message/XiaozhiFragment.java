/*
 * Shows a chat web page in a WebView and links calls from the page to native features.
 * getCachedView must run first, because every other method reads the binding it creates. initViews
 * then gives the WebView the two result launchers and a JsBridge. Calls from the page start voice
 * input, whose text returns through window.endSpeech; they also open links or pages, pass state
 * flags to a StateListener, or ask for the recording permission. A layout listener pads the bottom
 * while the soft keyboard is up.
 */
package com.prinenex.erpmobile.ui.fragment.message;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.tencent.smtt.sdk.WebView;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.FragmentXiaozhiBinding;
import com.prinenex.work.base.BaseFragment;
import com.prinenex.work.base.CommonDialog;

import org.json.JSONObject;

import unnamed.ActivityCallback;
import unnamed.DensityUtils;
import unnamed.JsBridge;
import unnamed.PagerIntentManager;
import unnamed.PermissionHelper;
import unnamed.PermissionList;
import unnamed.StringResolver;
import unnamed.UrlOpener;
import unnamed.VoiceInputManager;

/*
 * 小智聊天页面
 */
public final class XiaozhiFragment extends BaseFragment implements ActivityCallback {
    public FragmentXiaozhiBinding binding;
    public StateListener listener;
    /**
     * When true, initViews loads the saved URL at once; when false, fetchData loads it after a
     * delay, so only one of the two paths performs the first load.
     */
    public boolean autoLoad = true;

    @NotNull
    public final ActivityResultLauncher<Intent> resultLauncher;
    // 拍照结果处理
    @NotNull
    public final ActivityResultLauncher<Intent> cameraLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xiaozhi;
    }

    /**
     * AndroidX requires registerForActivityResult to be called before the fragment is created, so
     * both launchers are registered here and not in initViews.
     */
    public XiaozhiFragment() {
        // 在构造函数中初始化 launcher
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onFileChooserResult(this, result)
        );
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onCameraResult(this, result)
        );
    }

    @NotNull
    @Override
    public View getCachedView() {
        // Each call inflates a new layout and replaces binding, so later methods work on the views
        // from the most recent call.
        binding = FragmentXiaozhiBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(@Nullable View view) {
        binding.xzWeb.setResultLauncher(resultLauncher);
        binding.xzWeb.setResultLauncherCamera(cameraLauncher);

        //JsBridge
        JsBridge jsb = new JsBridge(activity);
        jsb.setScriptInterface(this);
        // onDestroyView removes the interface with the same decode call, so the two names must
        // stay identical.
        binding.xzWeb.addJavascriptInterface(jsb, StringResolver.decode("", ""));

        String autoLoadUrl = activity.getSharedPreferences(StringResolver.decode("", ""), Context.MODE_PRIVATE).getString(StringResolver.decode("", ""), "");
        if ((!TextUtils.isEmpty(autoLoadUrl)) && autoLoad) {
            loadSavedUrl();
        }
    }

    @Override
    public void fetchData() {
         if (autoLoad == false) {
            // 延迟确保 WebView 初始化完成
            binding.xzWeb.postDelayed(() -> loadSavedUrlDelayed(this), 100);
        }
    }

    @Override
    public void initData() {
        // 软键盘弹出或收起时调整底部内边距
        LinearLayout root = binding.getRoot();
        // The listener fires after every layout pass, not only when the keyboard changes, so the
        // padding is recomputed from scratch each time.
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            adjustPaddingForKeyboard(this,root);
        });
    }

    public void loadHomePage() {
        binding.xzWeb.loadUrl(StringResolver.decode("", ""));
    }

    public void loadStartPage() {
        binding.xzWeb.loadUrl(StringResolver.decode("", ""));
    }

    public boolean getAutoLoad() {
        return autoLoad;
    }

    public void loadSavedUrl() {
        String autoLoadUrl = activity.getSharedPreferences(StringResolver.decode("", ""), Context.MODE_PRIVATE).getString(StringResolver.decode("", ""), "");
        if (!TextUtils.isEmpty(autoLoadUrl)) {
            // The timestamp is appended with no separator, so any query delimiter it needs must
            // already be part of the saved URL.
            String cacheKey = "" + System.currentTimeMillis();
            binding.xzWeb.loadUrl(autoLoadUrl + cacheKey);//追加时间戳，避免使用缓存
        }
    }

    public void setListener(@NotNull StateListener stateListener) {
        this.listener = stateListener;
    }

    public void setAutoLoad(boolean isAutoLoad) {
        this.autoLoad = isAutoLoad;
    }

    // 静态方法，辅助实现延迟加载
    public static void loadSavedUrlDelayed(XiaozhiFragment fragment) {
        fragment.loadSavedUrl();
    }

    public static void adjustPaddingForKeyboard(XiaozhiFragment fragment,LinearLayout root) {
        // Fragment 不可见时不处理
        if (!fragment.isVisible()) {
            return;
        }

        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        // The gap between the root view's height and the visible frame's height is the part of the
        // screen that is covered, mainly by the keyboard.
        int viewHeightDiff = root.getRootView().getHeight()- (r.bottom - r.top);

        int dp57 = DensityUtils.dp2px(fragment.activity, 57f);
        int dp56 = DensityUtils.dp2px(fragment.activity, 56f);
        // Example at density 3: i = 171 + 168 = 339 px, so a 900 px gap gives a bottom padding of
        // 561 px.
        int i = dp57+dp56;
        // A gap above 240 px counts as the keyboard being shown; any smaller gap resets the
        // padding to 0.
        if (viewHeightDiff > 240) {
            // 键盘弹出
            fragment.binding.llXZBg.setPadding(0, 0, 0, viewHeightDiff-i);
        } else{
            // 键盘收起
            fragment.binding.llXZBg.setPadding(0, 0, 0, 0);
        }
    }

    public static void onFileChooserResult(XiaozhiFragment fragment,ActivityResult result) {
        fragment.binding.xzWeb.onFileChooserResult(result);

    }

    public static void onCameraResult(XiaozhiFragment fragment,ActivityResult result) {
        // Only the result code is forwarded; the returned Intent is not passed on.
        fragment.binding.xzWeb.handleCameraResult(result.getResultCode());

    }

    @Override
    public void onDestroyView() {
        WebView webView = binding.xzWeb;
        // The bridge is detached and the WebView destroyed before super.onDestroyView, while
        // binding still points at the current views.
        webView.removeJavascriptInterface(StringResolver.decode("", ""));
        webView.destroy();
        super.onDestroyView();
    }

    // H5调用方法
    @Override
    public void onStartSpeech() {
        // Posting to the WebView starts voice input on the view's UI thread, not on the thread the
        // bridge call arrived on.
        binding.xzWeb.post(() -> startSpeechListening(this));
    }

    public static void startSpeechListening(XiaozhiFragment fragment) {
        VoiceInputManager.getInstance().startVoiceInputWithCallback(fragment.activity, (result) ->
                fragment.sendSpeechResult(fragment, result));
    }

    public static void sendSpeechResult(XiaozhiFragment fragment,String result) {
        // 通过 Fragment 持有的 binding 获取 WebView，结果作为 JS 字符串字面量传入
        fragment.binding.xzWeb.loadUrl("javascript:window.endSpeech(" + JSONObject.quote(result) + ")");
    }

    // H5调用方法
    @Override
    public void onOpenBrowser(@Nullable String url) {
        Intent intent = new Intent();
        intent.setAction(StringResolver.decode("", ""));
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // A chooser is shown only if resolveActivity finds an app that can handle the intent;
        // otherwise a short toast appears.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, getString(R.string.str_select_brower)));
        } else {
            Toast.makeText(activity.getApplicationContext(), getString(R.string.str_download_brower), Toast.LENGTH_SHORT).show();
        }
    }

    // H5调用方法
    @Override
    public void onOpenPage(@Nullable String str) {
        // A null value from the page is dropped here instead of being passed on.
        if (str != null) {
            PagerIntentManager.INSTANCE.openPage(activity, str, "");
        }
    }

    // H5调用方法
    @Override
    public void onOpenUrl(@Nullable String str) {
        if (str != null) {
            UrlOpener.INSTANCE.openUrl(activity, str, "");
        }
    }

    // H5调用方法
    @Override
    public void onJsEvent() {
    }

    // H5调用方法
    @Override
    public void onStateChanged(boolean v1, boolean v2) {
        // setListener must be called before the page reports a state change; both flags are passed
        // on unchanged.
        listener.onStateChanged(v1,v2);
    }


    // H5调用方法，请求录音权限
    @Override
    public void requestAudioPermission(@Nullable String url) {
        PermissionHelper.with(this).permission(PermissionList.recordAudio())
                .request((grantedPermissions, deniedPermissions) -> {
                    // If nothing is denied, the callback does nothing.
                    if (!deniedPermissions.isEmpty()) {
                        boolean permanentDenied = PermissionHelper.isPermanentlyDenied(activity, deniedPermissions);
                        // A permanent denial can only be undone in system settings, so the
                        // dialog's confirm button leads there through ConfirmListener; an ordinary
                        // denial only shows a toast.
                        if (permanentDenied) {
                            // 被永久拒绝授权，请用户手动授予权限
                            new CommonDialog(activity, new String[]{"title:" + getString(R.string.str_tips_title), "desc:" + getResources().getString(R.string.str_not_get_audio_record), "confirm:" + getResources().getString(R.string.str_to_set), "cancel:" + getResources().getString(R.string.str_cancel)})
                                    .setConfirmListener(new ConfirmListener(this))
                                    .show();
                        } else {
                            // 权限被拒绝，提示用户
                            XiaozhiFragment.startSpeechRecognition(this, getResources().getString(R.string.str_audio_record));
                        }
                    }
                });
    }

    public static void startSpeechRecognition(XiaozhiFragment fragment,String msg) {
        // Only shows msg as a toast.
        fragment.toast(msg);
    }

    // 供外部类调用的静态方法
    public static void goToPermissionSettings(XiaozhiFragment fragment) {
        // Gives ConfirmListener a way to reach the private openPermissionSettings.
        fragment.openPermissionSettings();
    }

    private void openPermissionSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String TAG = StringResolver.decode("", "");
        // 根据不同版本跳转权限设置界面
        int sdkVersion = Build.VERSION.SDK_INT;
        // Example: API 30 takes this branch and opens the app details screen for this package; API
        // 23 fails this test and always meets sdkVersion < N, so it takes the second branch.
        if (sdkVersion > Build.VERSION_CODES.M) {
            Log.d(TAG, "设备Build.VERSION.SDK_INT = " + sdkVersion + "   Build.VERSION.SDK_INT > 23的情况，去应用详情界面");
            intent.setAction(StringResolver.decode("", ""));
            intent.addCategory(StringResolver.decode("", ""));
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            startActivity(intent);
        } else if (sdkVersion < Build.VERSION_CODES.N) {
            Log.d(TAG, "设备Build.VERSION.SDK_INT = " + sdkVersion + "   21 <= Build.VERSION.SDK_INT <= 23的情况，去通知设置界面");
            Log.d(TAG, "Build.VERSION_CODES >= 21的情况，设备的Build.VERSION.SDK_INT =：" + sdkVersion);
            Log.d(TAG, String.valueOf(activity.getPackageName()));

            // This branch sends the package name and uid as extras instead of a package: URI.
            intent.setAction(StringResolver.decode("", ""));
            intent.putExtra(StringResolver.decode("", ""), String.valueOf(activity.getPackageName()));
            intent.putExtra(StringResolver.decode("", ""), activity.getApplicationInfo().uid);
            startActivity(intent);
        }
    }

    public interface StateListener {
        void onStateChanged(boolean v1, boolean v2);
    }


}
