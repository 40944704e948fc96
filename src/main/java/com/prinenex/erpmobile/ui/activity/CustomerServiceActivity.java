/*
 * Hosts a web customer service page in the WebView mywb and connects it to native features.
 * initView reads the page URL from the launching intent and hands the file-chooser and camera
 * launchers to the WebView. It also registers a JsBridge that calls back into this activity
 * through ActivityCallback, loads the page and starts TrafficService in closeMode. onDestroy tears
 * down the WebView and starts the service again in showMode. The script callbacks open pages or an
 * external browser, close the screen, or request the microphone permission, offering the system
 * settings screen when that permission was permanently denied.
 */
package com.prinenex.erpmobile.ui.activity;

import android.content.Intent;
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

import com.hjq.permissions.permission.base.IPermission;
import com.tencent.smtt.sdk.WebView;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.components.service.TrafficService;
import com.prinenex.erpmobile.databinding.ActivityCustomerServiceBinding;
import com.prinenex.work.base.BaseActivity;
import com.prinenex.work.base.CommonDialog;

import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ErrorReporter;
import unnamed.JsBridge;
import unnamed.PagerIntentManager;
import unnamed.PermissionHelper;
import unnamed.PermissionList;
import com.hjq.permissions.OnPermissionCallback;
import unnamed.StringDecryptor;

public final class CustomerServiceActivity extends BaseActivity implements ActivityCallback {

    public ActivityCustomerServiceBinding binding;
    public final ActivityResultLauncher<Intent> fileChooserLauncher;
    public final ActivityResultLauncher<Intent> cameraLauncher;

    /**
     * The launchers are registered while the activity is constructed, because
     * registerForActivityResult must be called before the activity reaches STARTED; their results
     * go to the WebView through the static helpers below.
     */
    public CustomerServiceActivity() {
        // 文件选择回调
        fileChooserLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onFileChooserResult(CustomerServiceActivity.this, result)
        );
        // 相机拍照回调
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onCameraResult(CustomerServiceActivity.this, result)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public View getLayoutView() {
        // binding must be assigned here because initView, listener and every callback below
        // dereference it.
        binding = ActivityCustomerServiceBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The extra key comes from StringDecryptor; if the extra is missing this is null, and that
        // null is passed on to loadUrl.
        String url = getIntent().getStringExtra(StringDecryptor.decrypt("", ""));
        // With both launchers set, the page's file inputs and camera requests come back through
        // fileChooserLauncher and cameraLauncher.
        binding.mywb.setResultLauncher(fileChooserLauncher);
        binding.mywb.setResultLauncherCamera(cameraLauncher);

        // 创建JsBridge实例以实现JavaScript与原生通信
        JsBridge jsBridge = new JsBridge(this);

        // 设置JsBridge的回调
        jsBridge.setScriptInterface(this);

        // 注册JsBridge实例为WebView的JavaScript脚本接口
        binding.mywb.addJavascriptInterface(jsBridge, StringDecryptor.decrypt("", ""));
        binding.mywb.addJavascriptInterface(jsBridge, StringDecryptor.decrypt("", ""));

        binding.mywb.loadUrl(url);
        // Starts TrafficService with closeMode when the page opens; onDestroy sends showMode, so
        // the two calls bracket this screen's lifetime.
        Intent startIntent = new Intent(this, TrafficService.class);
        startIntent.putExtra(StringDecryptor.decrypt("", ""), TrafficService.closeMode);
        this.startService(startIntent);

        // 设置页面标题
        binding.mywb.setOnWebChromeClientListener((view, title) -> onPageTitleChanged(CustomerServiceActivity.this, view, title));
    }

    /**
     * 页面标题回调处理逻辑
     *
     * @param view  WebView实例
     * @param title 页面标题
     */
    public static final void onPageTitleChanged(CustomerServiceActivity activity, WebView view, String title) {
        // Empty or null titles are ignored, so the title already shown stays.
        if (!TextUtils.isEmpty(title)) {
            activity.binding.tvTitle.setText(title);
        }
    }

    @Override
    public void listener() {
        binding.llLeft.setOnClickListener(v -> onBackClick(CustomerServiceActivity.this, v));
    }

    /**
     * Back walks the WebView history first and closes the activity only when there is nothing left
     * to go back to.
     */
    public static final void onBackClick(CustomerServiceActivity activity, View v) {
        // 如果可以后退，尝试后退
        if (activity.binding.mywb.canGoBack()) {
            activity.binding.mywb.goBack();
        } else {
            // 否则关闭WebView活动
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first; a failure while destroying mywb is reported through
        // ErrorReporter instead of crashing, and the service is still switched to showMode
        // afterwards.
        super.onDestroy();
        try {
            binding.mywb.destroy();
        } catch (Exception ex) {
            String msg = StringDecryptor.decrypt("", "");
            ErrorReporter.INSTANCE.logError(msg, ex);
        }
        Intent startIntent = new Intent(this, TrafficService.class);
        startIntent.putExtra(StringDecryptor.decrypt("", ""), TrafficService.showMode);
        this.startService(startIntent);
    }

    public static final void onFileChooserResult(CustomerServiceActivity activity, ActivityResult result) {
        // Passes the whole result, code and data, to mywb, whereas the camera path below passes
        // only the result code.
        activity.binding.mywb.onFileChooserResult(result);
    }

    /**
     * 相机拍照回调处理
     *
     * @param result 拍照Activity返回的结果
     */
    public static final void onCameraResult(CustomerServiceActivity activity, ActivityResult result) {
        activity.binding.mywb.handleCameraResult(result.getResultCode());
    }

    @Override
    public void onOpenUrl(String url) {

    }

    @Override
    public void onStateChanged(boolean isConnected, boolean isManualSwitch) {

    }

    @Override
    public void onOpenPage(String url) {
        PagerIntentManager.INSTANCE.openPage(this, url, "");
    }

    @Override
    public void onOpenBrowser(String url) {
        Intent linkintent = new Intent();
        linkintent.setAction(StringDecryptor.decrypt("", ""));
        linkintent.setData(Uri.parse(url));
        // A null from resolveActivity means no installed app handles the intent, so a toast is
        // shown instead of starting the chooser, which avoids ActivityNotFoundException.
        if (linkintent.resolveActivity(getPackageManager()) != null) {
            Intent chooser = Intent.createChooser(linkintent, StringDecryptor.decrypt("", ""));
            startActivity(chooser);
        } else {
            Toast.makeText(getApplicationContext(), StringDecryptor.decrypt("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStartSpeech() {

    }

    @Override
    public void onJsEvent() {
        // Closing here also runs onDestroy, which switches TrafficService back to showMode.
        finish();
    }

    @Override
    public void requestAudioPermission(String callbackId) {
        // When every requested permission is granted, deniedList is empty and nothing further
        // happens.
        PermissionHelper.with(this).permission(PermissionList.recordAudio())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(List<? extends IPermission> grantedList, List<? extends IPermission> deniedList) {
                        if (!deniedList.isEmpty()) {
                            //显示缺少权限提示框
                            boolean doNotAskAgain = PermissionHelper.isPermanentlyDenied(CustomerServiceActivity.this, (List) deniedList);
                            if (doNotAskAgain) {
                                CustomerServiceActivity activity = CustomerServiceActivity.this;
                                // CommonDialog takes "key:value" strings for the title,
                                // description, confirm and cancel labels; confirming goes through
                                // CustomerServiceActivityConfirmListener to goToAppSettings.
                                CommonDialog showCommonCenterDialogTips = new CommonDialog(activity, new String[]{"title:" + activity.getString(R.string.str_tips_title), "desc:" + activity.getResources().getString(R.string.str_not_get_audio_record), "confirm:" + activity.getResources().getString(R.string.str_to_set), "cancel:" + activity.getResources().getString(R.string.str_cancel)});
                                showCommonCenterDialogTips.setConfirmListener(new CustomerServiceActivityConfirmListener(activity)).show();
                            } else {
                                // Not permanently denied, so the user only gets a hint and can be
                                // asked again on a later request.
                                showToastOnUi(CustomerServiceActivity.this, getResources().getString(R.string.str_audio_record));
                            }
                        }
                    }
                });
    }

    /**
     * 显示Toast信息的工具方法
     */
    public static final void showToastOnUi(CustomerServiceActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * 跳转应用详情界面
     */
    public static final void goToAppSettings(CustomerServiceActivity activity) {
        activity.openAppSettings();
    }

    /**
     * 跳转到手机应用设置界面
     */
    public final void openAppSettings() {
        Intent intent = new Intent();
        // The NEW_TASK flag is added before either branch, so it applies whichever action is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Above API 23 (M) the intent gets an action, a category and a package: URI for this app;
        // below 24 (N) it gets the package name and uid as extras instead. The two tests together
        // cover every SDK level: SDK 23 fails the first and takes the second, SDK 30 takes the
        // first.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Log.d(StringDecryptor.decrypt("", ""), "设备Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT + "   Build.VERSION.SDK_INT > 23的情况，去应用详情界面");
            intent.setAction(StringDecryptor.decrypt("", ""));
            intent.addCategory(StringDecryptor.decrypt("", ""));
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Log.d(StringDecryptor.decrypt("", ""), "设备Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT + "   21 <= Build.VERSION.SDK_INT <= 23的情况，去通知设置界面");
            Log.d(StringDecryptor.decrypt("", ""), "Build.VERSION_CODES >= 21的情况，设备的Build.VERSION.SDK_INT =：" + Build.VERSION.SDK_INT);
            Log.d(StringDecryptor.decrypt("", ""), getPackageName());
            intent.setAction(StringDecryptor.decrypt("", ""));
            intent.putExtra(StringDecryptor.decrypt("", ""), getPackageName());
            intent.putExtra(StringDecryptor.decrypt("", ""), getApplicationInfo().uid);
            startActivity(intent);
        }
        startActivity(intent);
    }
}
