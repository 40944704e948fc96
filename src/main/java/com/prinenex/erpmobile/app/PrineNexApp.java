/*
 * Application entry point for the ERP app. In non-debuggable builds, attachBaseContext loads a
 * native library, runs a native check and compares the signing certificate digest with a stored
 * value, and it ends every process of the package if they differ. onCreate stores the singleton,
 * sets up monitoring, context, metadata and crash handling, then uses a stored boolean to pick one
 * of two setup paths. Push and the database are set up after either path. The inner observer
 * follows the whole process moving between foreground and background, updating foregroundState and
 * driving the session, the bubble service, location, usage counters and the lock screen from
 * values kept in PrefUtils.
 */
package com.prinenex.erpmobile.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alipay.android.phone.scancode.export.adapter.MPScan;
import com.amap.api.maps.MapsInitializer;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.QbSdk;
import com.prinenex.erpmobile.components.service.TrafficService;
import com.prinenex.widget.refresh.MyRefreshFooter;
import com.prinenex.widget.refresh.MyRefreshHeader;
import com.prinenex.work.base.database.DatabaseProvider;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;

import unnamed.ActivityFilter;
import unnamed.ActivityStack2;
import unnamed.AppContext;
import unnamed.AppInitializer;
import unnamed.AppMetaConfig;
import unnamed.BroadcastManager;
import unnamed.CacheManager;
import unnamed.CrashHandlerProvider;
import unnamed.DataMode;
import unnamed.ErrorReporter;
import unnamed.FeatureGate;
import unnamed.LanguageUtils;
import unnamed.LanguageViewModel;
import unnamed.LocationTracker;
import unnamed.Logger2;
import unnamed.Monitor;
import unnamed.PermissionHelper;
import unnamed.PrefUtils;
import unnamed.PrintManager;
import unnamed.PushUtils;
import unnamed.SessionManager;
import unnamed.StringDecryptor;
import unnamed.ToastUtils2;
import unnamed.UserPrefs;

/**
 * ERP Mobile APP
 */
public class PrineNexApp extends Application {
    /**
     * Assigned first thing in onCreate, so getInstance and getAppInstance return null until then.
     */
    public static PrineNexApp instance; //全局Application
    public final String logTag = StringDecryptor.decrypt("", "");
    public static PrintManager sharedManager = null; //打印相关
    public DatabaseProvider databaseHelper; //数据库
    /**
     * Written only by AppLifecycleObserver: 1 on start, 2 on stop and 0 on destroy.
     */
    public int foregroundState = 0; //0:初始化 1:前台 2:后台

    /**
     * Compared case-insensitively with the hex digest built in isSignatureValid.
     */
    public static final String expectedSignature = StringDecryptor.decrypt("", "");

    static {
        // Runs once when the class loads, so every SmartRefreshLayout created afterwards gets
        // these default header and footer creators.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MyRefreshHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            MyRefreshFooter refreshFooter = new MyRefreshFooter(context);
            // Stops the footer from offering load-more when the list is too short to fill the
            // layout.
            layout.setEnableLoadMoreWhenContentNotFull(false);
            return refreshFooter;
        });
    }

    /**
     * Bound to the library loaded in attachBaseContext, so calling it before System.loadLibrary
     * fails with UnsatisfiedLinkError.
     */
    private native void nativeAntiDebugCheck();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The library load, native check and signature check run only when the manifest does not
        // mark the app debuggable, so debug builds skip all three.
        if (!isDebuggable()) {
            System.loadLibrary(StringDecryptor.decrypt("", ""));
            nativeAntiDebugCheck();
            // A false result, including one caused by an exception inside isSignatureValid, ends
            // every process of the package through exitProcess.
            if (!isSignatureValid()) {
                exitProcess(); // 签名不一致，直接退出
            }
        }
    }

    /**
     * Formats each byte with the same decrypted pattern and joins the results in order, so the
     * output length depends on that pattern and on the digest size.
     */
    public final String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(StringDecryptor.decrypt("", ""), b));
        }
        return sb.toString();
    }

    public final boolean isSignatureValid() {
        try {
            PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature in the array is hashed.
            byte[] signature = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance(StringDecryptor.decrypt("", ""));
            byte[] digest = md.digest(signature);
            String sigHex = toHexString(digest);
            // Any exception on the way, such as an unknown digest algorithm, is logged and treated
            // as a mismatch.
            return expectedSignature.equalsIgnoreCase(sigHex);
        } catch (Exception e) {
            ErrorReporter.INSTANCE.logException(StringDecryptor.decrypt("", ""), e);
            return false;
        }
    }

    /**
     * 获取打印单例
     */
    public PrintManager getSharedManager() {
        // The first call creates the instance, and later calls return the same static field.
        if (sharedManager == null) {
            sharedManager = PrintManager.getInstance();
        }
        return sharedManager;
    }

    /**
     * 获取当前进程名称
     *
     * @param context 上下文
     * @return 进程名称，失败为null
     */
    public final String getCurrentProcessName(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecryptor.decrypt("", ""));
            List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
            // Returns null when the system supplies no list, when no entry matches this pid, or
            // when an exception occurs, and callers must handle that null.
            if (processInfoList == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == android.os.Process.myPid() && processInfo.processName != null) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.logException(StringDecryptor.decrypt("", ""), e);
        }
        return null;
    }

    public final void initOcr() {
        String licenseKey;
        // The license key depends on the running package name, so two builds with different
        // package names use different keys.
        if (getPackageName().equals(StringDecryptor.decrypt("", ""))) {
            licenseKey = StringDecryptor.decrypt("", "");
        } else {
            licenseKey = StringDecryptor.decrypt("", "");
        }

        // baidu ocr
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                Logger2.error(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            }

            @Override
            public void onError(OCRError error) {
                Logger2.error(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + error.getErrorCode());
            }
        }, licenseKey, this);

    }

    /**
     * Called from initMainProcess only when the current process name equals the package name.
     */
    public final void initAppServices() {
        // 启动应用生命周期监听
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
        // 在线OCR初始化
        initOcr();
        // 适配屏幕
        initAutoSize();
        // X5内核
        initX5Sdk();
    }

    public final void initMapPrivacy(boolean dialogShow, boolean privacyAgreed) {
        // The privacy state is passed to the map SDK before any initialize call in this method.
        MapsInitializer.updatePrivacyShow(this, dialogShow, privacyAgreed);
        MapsInitializer.updatePrivacyAgree(this, dialogShow);

        // The map is initialized and the world vector map loaded only when dialogShow is true, so
        // the initNonMainProcess call with false only records privacy state.
        if (dialogShow) {
            try {
                MapsInitializer.initialize(this);
                MapsInitializer.loadWorldVectorMap(true);
            } catch (RemoteException e) {
                // A RemoteException is rethrown unchecked, so it propagates out of onCreate.
                throw new RuntimeException(e);
            }
        }
    }

    public void initMainProcess() {
        // 崩溃监控与上报
        ErrorReporter.INSTANCE.init(instance);
        //一维码、二维码
        MPScan.init(this);
        // 简单持久化数据
        PrefUtils.init(this);
        // 地图
        initMapPrivacy(true, true);
        // 当前进程
        String processName = getCurrentProcessName(this);
        // If the process name cannot be found, neither branch runs, and the code continues with
        // the shared steps below.
        if (null != processName) {
            if (processName.equals(getPackageName())) {
                initAppServices();
            } else {
                PrefUtils.getString(StringDecryptor.decrypt("", ""), "");
                PrefUtils.getString(StringDecryptor.decrypt("", ""), "");
            }
        }
        // 主线程初始化
        AppInitializer.INSTANCE.initMain(PrineNexApp.this);
        boolean autoPermission = false;
        // Automatic permission granting is turned off here.
        PermissionHelper.setAutoGrant(autoPermission);
        // 多语言
        SharedPreferences sharedPreferences = getSharedPreferences(StringDecryptor.decrypt("", ""), Context.MODE_PRIVATE);
        // The saved language is applied only when this stored flag is true; otherwise the system
        // locale stays in effect.
        boolean setSysLang = sharedPreferences.getBoolean(StringDecryptor.decrypt("", ""), false);
        if (setSysLang) {
            String language = LanguageUtils.INSTANCE.getSavedLanguage(PrineNexApp.this);
            LanguageViewModel.getInstance().setLanguage(language);
            LanguageUtils.INSTANCE.setLanguage(language, PrineNexApp.this);
        }
        // 清除缓存
        CacheManager.clearTemp();
        CacheManager.trim();
    }

    public final void initAutoSize() {
        AutoSize.initCompatMultiProcess(this);
        // Font scaling by the system is excluded, and a stored float (default 1) is used as the
        // app's own font scale.
        AutoSizeConfig.getInstance().setCustomFragment(true).setExcludeFontScale(true).setPrivateFontScale(PrefUtils.getFloat(StringDecryptor.decrypt("", ""), 1f)).setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                // When the filter says to scale, the reference screen size shrinks to 65 percent
                // before each adaptation, so a 1080x2400 screen is adapted as 702x1560.
                if (ActivityFilter.INSTANCE.shouldScale(PrineNexApp.getInstance())) {
                    AutoSizeConfig.getInstance().setScreenWidth((int) (ScreenUtils.getScreenSize(activity)[0] * 0.65));
                    AutoSizeConfig.getInstance().setScreenHeight((int) (ScreenUtils.getScreenSize(activity)[1] * 0.65));
                }
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {
            }
        });
    }

    /**
     * 加载X5内核
     */
    public final void initX5Sdk() {
        // 未启用 X5 时不初始化
        if (!FeatureGate.isEnabled()) {
            Log.i(logTag, StringDecryptor.decrypt("", ""));
            return;
        }
        QbSdk.setDownloadWithoutWifi(true);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(StringDecryptor.decrypt("", ""), true);
        map.put(StringDecryptor.decrypt("", ""), true);
        map.put(StringDecryptor.decrypt("", ""), true);
        // Three boolean TBS settings are switched on before the environment is initialized.
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                Log.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + arg0);
            }
        };

        // Initialization is asynchronous; the callbacks only log when the core and the view are
        // ready.
        QbSdk.initX5Environment(this, cb);
    }

    public final boolean isDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit of the installed application info.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup so helpers that call getInstance during startup get a
        // non-null value.
        instance = this;
        //性能检测
        Monitor.INSTANCE.init(this);
        // 日志开关
        Logger2.enabled = false;
        // 持有 ApplicationContext 工具
        AppContext.init(this);
        // 动态加载 meta-data
        AppMetaConfig.Companion.getInstance().loadMetaData(this);

        // 初始化崩溃收集类
        Thread.setDefaultUncaughtExceptionHandler(CrashHandlerProvider.INSTANCE.get());

        // 初始化 X5 Feature
        FeatureGate.init();
        SharedPreferences sharedNoUpdate = UserPrefs.getPrefs(this, StringDecryptor.decrypt("", ""));
        boolean noUpdate = sharedNoUpdate.getBoolean(StringDecryptor.decrypt("",""), false);
        // A stored boolean, default false, chooses the setup path: true runs initMainProcess and
        // false runs initNonMainProcess.
        if (noUpdate) {
            initMainProcess();
        } else {
            initNonMainProcess();
        }
        // 初始化消息推送
        PushUtils.INSTANCE.initPush(this);
        // 初始化数据库
        databaseHelper = new DatabaseProvider(this);
        //检测调试
        if (!isDebuggable()) {
            // The poll starts only in non-debuggable builds.
            scheduleDebugCheck();
        }
    }

    public final void exitProcess() {
        // The toast is requested first, but the processes are killed right after.
        ToastUtils2.show(this, StringDecryptor.decrypt("", ""));
        ActivityManager manager = (ActivityManager) getSystemService(StringDecryptor.decrypt("", ""));
        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
        if (processList != null) {
            for (ActivityManager.RunningAppProcessInfo info : processList) {
                String pkgName = getPackageName();
                // Prefix matching also catches the package's named subprocesses, such as a name
                // with a colon suffix.
                if (info.processName.startsWith(pkgName)) {
                    android.os.Process.killProcess(info.pid);
                }
            }
        }
        // Kills the current process after the others; System.exit and the exception are fallbacks
        // in case control returns.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        throw new RuntimeException(StringDecryptor.decrypt("", ""));
    }

    public final void scheduleDebugCheck() {
        // A Handler made with no Looper uses the calling thread's looper, which is the main thread
        // when called from onCreate.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
                    exitProcess();
                }
                // Each run schedules the next one, so the check repeats every 1000 ms for the life
                // of the process.
                scheduleDebugCheck();
            }
        }, 1000);
    }

    public final void initNonMainProcess() {
        // 初始化地图隐私政策
        initMapPrivacy(false, false);
        // 初始化非主进程
        AppInitializer.INSTANCE.initNonMain(PrineNexApp.this);
    }

    public static PrineNexApp getInstance() {
        return instance;
    }

    public static PrineNexApp getAppInstance() {
        return instance;
    }

    /**
     * An inner, not static, class, so its callbacks write the outer instance's foregroundState.
     */
    public class AppLifecycleObserver implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private void onBack() {
            SessionManager.Companion.getINSTANCE().pause();
            foregroundState = 2;
            if (Build.BRAND.contains(StringDecryptor.decrypt("", ""))) {
                // On devices whose brand contains the decrypted text, the receiver is unregistered
                // and a package update is sent when the app goes to the background.
                BroadcastManager.getInstance(getAppInstance()).unregister();
                BroadcastManager.getInstance(getAppInstance()).sendPackageUpdate();
            }

            // 通知模式切换
            try {
                Intent bubbleIntent = new Intent(getAppInstance(), TrafficService.class);
                bubbleIntent.putExtra(StringDecryptor.decrypt("", ""), TrafficService.closeMode);
                startService(bubbleIntent);
            } catch (Exception e) {
                ErrorReporter.INSTANCE.logException(StringDecryptor.decrypt("", ""), e);
            }

            // 记录切换时间
            PrefUtils.putLong(StringDecryptor.decrypt("", ""), System.currentTimeMillis());

            // 停止定位
            if (LocationTracker.isTrackingEnabled()) {
                LocationTracker.getInstance().stopTimer();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private void onDestroy() {
            foregroundState = 0;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private void onFont() {

            try {
                // The session resumes only when the stored login flag is true, and any error is
                // logged without stopping the rest of the start handling.
                boolean isLogin = PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false);
                if (isLogin) {
                    SessionManager.Companion.getINSTANCE().resume();
                }
            } catch (Exception e) {
                ErrorReporter.INSTANCE.logException(StringDecryptor.decrypt("", ""), e);
            }

            if (Build.BRAND.contains(StringDecryptor.decrypt("", ""))) {
                BroadcastManager.getInstance(getAppInstance()).start();
            }

            // 超过一天则重置标记
            Long oldTime = PrefUtils.getLong(StringDecryptor.decrypt("", ""), 0L);
            // 86400000 ms is 24 hours, so a stored time more than one day old clears the flag; the
            // default 0 makes the gap huge, which also clears it.
            if (System.currentTimeMillis() - oldTime > 86400000L) {
                PrefUtils.putBoolean(StringDecryptor.decrypt("", ""), false);
            }

            // Stores the current time once, the first time the value is still 0, so the five-day
            // window below counts from that moment.
            if (PrefUtils.getLong(StringDecryptor.decrypt("", ""), 0L) == 0) {
                PrefUtils.putLong(StringDecryptor.decrypt("", ""), System.currentTimeMillis());
            }
            // 超过五天则清零计数
            if (System.currentTimeMillis() - PrefUtils.getLong(StringDecryptor.decrypt("", ""), 0L) > 432000000L) {
                PrefUtils.putInt(StringDecryptor.decrypt("", ""), 0);
                //更新埋点数据（混合）
                Monitor.INSTANCE.getTracker().flush();
            }
            // The mode is set to 0 before apply receives it together with the newly computed mode.
            DataMode.mode = 0;
            DataMode.apply(getInstance(),
                    DataMode.mode, DataMode.computeMode(getInstance()));
            foregroundState = 1;

            boolean isMain = false;
            for (Activity activity : ActivityStack2.activities) {
                if (activity.getLocalClassName().equals(StringDecryptor.decrypt("", ""))) {
                    isMain = true;
                    break;
                }
            }
            // The service is sent showMode only when no activity matches the first class name, the
            // stack is not exactly one activity with the second name, and the stored string is not
            // empty.
            if ((!(ActivityStack2.activities.size() == 1 && ActivityStack2.activities.get(0).getLocalClassName().equals(StringDecryptor.decrypt(
                    "", "")) || TextUtils.isEmpty(PrefUtils.getString(StringDecryptor.decrypt("", ""), "")))) && (!isMain)) {
                // 从后台切入前台通知模式切换
                Intent bubbleIntent = new Intent(getAppInstance(), TrafficService.class);
                bubbleIntent.putExtra(StringDecryptor.decrypt("", ""), TrafficService.showMode);
                startService(bubbleIntent);
            }

            // A missing timestamp defaults to the current time, so the elapsed time is close to
            // zero.
            Long lastDeviceTime = PrefUtils.getLong(StringDecryptor.decrypt("", ""), System.currentTimeMillis());
            // Per-user keys are built by adding a stored string, so for "u1" the keys read are
            // numLockTime_u1, screenProtect_u1 and numLockCode_u1.
            int resetInterval = PrefUtils.getInt("numLockTime_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), 0);
            // The interval is in minutes: with resetInterval 5, the lock opens once more than
            // 300000 ms have passed, provided the per-user protect flag is on, a lock code and the
            // other stored string are not empty, and the stack is not a single matching activity.
            if (System.currentTimeMillis() - lastDeviceTime > resetInterval * 60000
                    && !(ActivityStack2.activities.size() == 1 && ActivityStack2.activities.get(0)
                    .getLocalClassName().contains(
                            StringDecryptor.decrypt("", "")))
                    && PrefUtils.getBoolean("screenProtect_" +
                    PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), false)
                    && !TextUtils.isEmpty(PrefUtils.getString("numLockCode_" + PrefUtils
                    .getString(StringDecryptor.decrypt("", ""), ""), ""))
                    && !TextUtils.isEmpty(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""))) {
                String action;
                // The lock screen action depends on the package name, and the intent is implicit,
                // found by that action and category.
                if (getPackageName().equals(
                        StringDecryptor.decrypt("", ""))) {
                    action = StringDecryptor.decrypt("", "");
                } else {
                    action = StringDecryptor.decrypt("", "");

                }
                Intent intent = new Intent();
                intent.setAction(action);
                intent.addCategory(StringDecryptor.decrypt("", ""));
                // NEW_TASK is needed because the activity is started from the Application context
                // rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            // 恢复定位
            if (LocationTracker.isTrackingEnabled()) {
                LocationTracker.getInstance().scheduleTimer();
            }
        }
    }
}
