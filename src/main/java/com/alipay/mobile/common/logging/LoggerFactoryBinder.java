/*
 * Binds the logging implementations into LoggerFactory once per process and gates that on a
 * license check that runs at most once per calendar day. bind first sets the application context
 * on ApplicationInfoProvider and reads manifest meta-data through it. It picks a cloud environment
 * and, only for ONEX_CLOUD, verifies an RSA signature over the config fields. It then creates the
 * process info, device property, log context and logger impls in a fixed order. In the main
 * process it schedules a daily page-view event and a deduplicated license report. Native
 * declarations plus the write and mergeCalledByJni callbacks route log calls into the trace and
 * monitor loggers.
 */
package com.alipay.mobile.common.logging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.fulllink.msg.FieldInfo;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.utils.PrivacyUtil;
import com.alipay.mobile.common.logging.event.ClientEventHelper;
import com.alipay.mobile.common.logging.impl.BehavorloggerImpl;
import com.alipay.mobile.common.logging.impl.EventLoggerImpl;
import com.alipay.mobile.common.logging.impl.MonitorLoggerImpl;
import com.alipay.mobile.common.logging.impl.MpaasLoggerImpl;
import com.alipay.mobile.common.logging.impl.TraceLoggerImpl;
import com.alipay.mobile.common.logging.util.ApplicationInfoProvider;
import com.alipay.mobile.common.logging.util.Base64;
import com.alipay.mobile.common.logging.util.HybridEncryption;
import com.alipay.mobile.common.logging.util.LoggingAsyncTaskExecutor;
import com.alipay.mobile.common.logging.util.LoggingSPCache;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.common.logging.util.MD5Util;
import com.alipay.mobile.common.logging.util.ReflectUtil;
import com.alipay.mobile.common.logging.util.perf.Judge;
import com.alipay.tianyan.mobilesdk.TianyanLoggingService;
import com.alipay.tianyan.mobilesdk.coco.OreoServiceUnlimited;

import java.lang.reflect.Method;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * bind impls for {@link LoggerFactory}.<br>
 *
 */
public class LoggerFactoryBinder {

    /**
     * Set to true before any other work, so a second bind returns early even if the first one
     * threw partway through; reads and writes happen only inside the synchronized bind.
     */
    private static boolean bound = false;

    /**
     * Reads from the device property that bind registers through LoggerFactory.bindImpls, so this
     * must run after that call; empty brand or ROM values are skipped rather than stored as blank
     * params.
     */
    private static void putDeviceBizParams() {
        final String brand = LoggerFactory.getDeviceProperty().getBrandName();
        if (!TextUtils.isEmpty(brand)) {
            LoggerFactory.getLogContext().putBizExternParams("brand", brand);
        }
        final String rom = LoggerFactory.getDeviceProperty().getRomVersion();
        if (!TextUtils.isEmpty(rom)) {
            LoggerFactory.getLogContext().putBizExternParams("romVersion", rom);
        }
    }

    /**
     * The order below matters: the provider context is set before meta-data and SharedPreferences
     * reads, and the log context is attached before the loggers that share it. Loggers are bound
     * before any code that logs through LoggerFactory.getTraceLogger().
     */
    public synchronized static void bind(Context context) {
        if (LoggerFactoryBinder.bound) {
            Log.e("LoggerFactory", "bind repeated.");
            return;
        }
        LoggerFactoryBinder.bound = true;
        // Prefers the application context so nothing holds an Activity; if getApplicationContext
        // returns null the given context is used, and a null argument stays null.
        final Context tmpContext = context != null ? context.getApplicationContext() : null;
        final Context appContext = tmpContext != null ? tmpContext : context;

        // getMetaDataString and every SharedPreferences access below go through
        // ApplicationInfoProvider, so this must be the first setup step.
        ApplicationInfoProvider.getInstance().setContext(appContext);

        //检测环境
        boolean deleteAnytime = "yes".equals(getMetaDataString("mpl_delete_anytime", ""));

        // Daily gate: last_check_license_time holds the yyyy-MM-dd string of the last check, and a
        // match with today's string in the default time zone skips the check for the rest of the
        // day.
        String lastTime = "";
        String todayTime = "";
        try {
            lastTime = ApplicationInfoProvider.getInstance().getContext().getSharedPreferences("mpaas_crypto_plus", 0).getString("last_check_license_time", "");
            todayTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            if(todayTime == null) {
                todayTime = "";
            }
        } catch(Exception e) {
            // If reading preferences throws, both strings stay empty and compare equal, so fatigue
            // becomes true and the check is skipped for this launch.
            Log.e("mPaaSConfigLicense", "license fatigue error.", e);
        }
        boolean fatigue = todayTime.equals(lastTime);

        long startTime = System.currentTimeMillis();
        // env collects key=value pairs ended by '^' and is split back into a map by the scheduled
        // license report. cost holds the elapsed milliseconds separately. errorLog is the text
        // shown in debug builds, and calEnv carries the chosen environment into the scheduled
        // task.
        StringBuilder env = new StringBuilder();
        StringBuilder cost = new StringBuilder();
        StringBuilder errorLog = new StringBuilder();
        StringBuilder calEnv = new StringBuilder();

        // The check runs only when the mpl_delete_anytime meta-data is not "yes" and no check has
        // run today; otherwise env stays empty and only the skip reason is logged.
        if(!deleteAnytime && !fatigue) {
            boolean isDebuggable = ApplicationInfoProvider.getInstance().isDebuggable();
            env.append("baseline=" + MpaasLoggerImpl.a);
            env.append("^");
            env.append("debuggable=" + isDebuggable);
            env.append("^");
            // PRIVATE_CLOUD is the default, and it is also what the finally block sees if an
            // exception occurs before the environment is chosen.
            String calEnvUse = "PRIVATE_CLOUD";
            // Stays false unless a signature verifies; the debug warning, the credible_config_env
            // write and the report outcome all depend on it.
            boolean verify = false;

            try {
                String version = getMetaDataString("mpaasConfigVersion", "");
                String appId = getMetaDataString("mobilegw.appid", "");
                String workspaceId = getMetaDataString("workspaceId", "");
                String packageName = appContext.getPackageName();
                String logGateway = getMetaDataString("logging.gateway", "");
                String mpassApi = getMetaDataString("mpaasapi", "");
                String configEnv = getMetaDataString("mpaasConfigEnv", "");
                String pluginExpireTime = getMetaDataString("mpaasConfigPluginExpired", "");
                String licenseInfo = getMetaDataString("mpaasConfigLicense", "");
                env.append("version=" + version);
                env.append("^");
                env.append("appId=" + appId);
                env.append("^");
                env.append("workspaceId=" + workspaceId);
                env.append("^");
                env.append("packageName=" + packageName);
                env.append("^");
                env.append("logGW=" + logGateway);
                env.append("^");
                env.append("mpaasapi=" + mpassApi);
                env.append("^");
                env.append("env=" + configEnv);
                env.append("^");
                env.append("pluginExpired=" + pluginExpireTime);
                env.append("^");
                // A missing appId in a debuggable build triggers a toast three times, 3 s apart.
                // It runs on a separate thread because sleeping on the main looper would block the
                // UI; each toast is posted to the main handler.
                if(TextUtils.isEmpty(appId) && isDebuggable) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Handler handler = new Handler(Looper.getMainLooper());
                            for (int i = 0; i < 3; i++) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ApplicationInfoProvider.getInstance()
                                                .getContext(), "未检测到 Config 信息，请参考文档进行配置。\n接入 Android > 将 mPaaS 添加到您的项目中 > Step 2 将配置文件添加到项目中", Toast.LENGTH_LONG).show();
                                    }
                                });
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                }
                // The decoded text is a comma-separated list. If decoding fails, baseConvertStr
                // returns null, and the isEmpty test below sends the flow to the base64Error
                // branch.
                String base64Str = baseConvertStr("aHR0cHM6Ly9tcGFhcy1tYXMtbG9nZ3cuYWxpeXVuY3MuY29tLGh0dHBzOi8vY24taGFuZ3pob3UtY29tcG9uZW50LWd3LmNsb3VkLmFsaXBheS5jb20vbWd3Lmh0bSxodHRwczovL2NuLWhhbmd6aG91LW1hcy1sb2cuY2xvdWQuYWxpcGF5LmNvbSxodHRwczovL2NuLWhhbmd6aG91LWNvbXBvbmVudC1ndy5jbG91ZC5hbGlwYXkuY29tL21ndy5odG0=");
                //使用Config环境
                if(!TextUtils.isEmpty(configEnv)) {
                    // An explicit mpaasConfigEnv value overrides every heuristic below and is used
                    // as the environment verbatim.
                    calEnvUse = configEnv;
                    env.append("calEnvProcess=useConfig^");
                } else {
                    //启发式检查
                    if(!TextUtils.isEmpty(appId) && appId.startsWith("ONEX") && appId.length() == 17) {
                        // Heuristic: an appId that starts with "ONEX" and is exactly 17 characters
                        // long selects ONEX_CLOUD without looking at the gateways.
                        calEnvUse = "ONEX_CLOUD";
                        env.append("calEnvProcess=startWithOnex_Public^");
                    } else {
                        // Otherwise the decoded list must have exactly four entries. ANT_CLOUD is
                        // chosen only when logging.gateway equals entry 2 and mpaasapi equals
                        // entry 3. Any mismatch or malformed list gives PRIVATE_CLOUD, with a
                        // calEnvProcess tag that tells the two cases apart.
                        if(!TextUtils.isEmpty(base64Str)) {
                            if(base64Str.contains(",") && base64Str.split(",").length == 4) {
                                String[] base64Arr = base64Str.split(",");
                                // For example, a matching gateway but a different mpaasapi still
                                // fails this test and records startWithoutOnex_Private.
                                if(logGateway.equals(base64Arr[2]) && mpassApi.equals(base64Arr[3])) {
                                    calEnvUse = "ANT_CLOUD";
                                    env.append("calEnvProcess=startWithoutOnex_Public^");
                                } else {
                                    calEnvUse = "PRIVATE_CLOUD";
                                    env.append("calEnvProcess=startWithoutOnex_Private^");
                                }
                            } else {
                                calEnvUse = "PRIVATE_CLOUD";
                                env.append("calEnvProcess=base64Error^");
                            }
                        } else {
                            calEnvUse = "PRIVATE_CLOUD";
                            env.append("calEnvProcess=base64Error^");
                        }
                    }
                }

                // Kept in its own builder because env keeps growing, and the scheduled task needs
                // the bare environment name.
                calEnv.append(calEnvUse);
                env.append("calEnv=" + calEnvUse);
                env.append("^");
                // Only ONEX_CLOUD goes on to signature verification. Any other environment records
                // result=skip, leaves verify false, and also avoids the debug warning, which
                // requires ONEX_CLOUD.
                if(isNotOnexCloud(calEnvUse)) {
                    env.append("result=skip^");
                } else {
                    // A version that fails this check produces version_not_match_<version> in env
                    // plus an error message, and no signature is attempted.
                    if(!TextUtils.isEmpty(version) && "V_1.0".endsWith(version)) {

                        // The signed payload is the config fields joined by commas in a fixed
                        // order. Reordering, adding or trimming a field changes the bytes and
                        // makes every existing license fail.
                        StringBuffer version1 = new StringBuffer();
                        if("PRIVATE_CLOUD".equals(calEnvUse)) {
                            StringBuffer signData = version1.append(version).append(',').append(appId).append(',').append(packageName).append(',').append("");
                            signData.append(',').append(configEnv).append(',').append(pluginExpireTime);
                            String dataStr = signData.toString();
                            // The embedded key is Base64 X.509 text that parsePublicKey turns into
                            // an RSA PublicKey; SHA256withRSA must match the algorithm the license
                            // was signed with.
                            String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0VwrpV6ux/gYVyJqRH14BVRn8fnAs4gSi3UI83/AQFVVtchNmxh5oqlsUbLYyUbL5kBrKOizoDG0l4NCnkGkzDz02QL+rgbDU4vqtqjqT40iJwUfC1sRGLj26nDQJ/Qafb0qgMkynZWoTI807tz51RnNNxYf/TDlxSxnNwbWOt1Jevv9qv/J7l+0FCwGqnfyq+p9vKMkVYRvVf4bsZoWGneZMNhEKjAGzh/0/adfU3/FgQxEWGmQSGV8PHP26zRfqCJ7dfTRs02fTcTM3EPHcmIZ2GVo0f8+qRrCXf+cEG+dT0CPKMwTQW5XU+16IIRzsgbGMfSM9AB+ut02iKHVOQIDAQAB";
                            Signature sig = Signature.getInstance("SHA256withRSA");
                            sig.initVerify(parsePublicKey(publicKey));
                            sig.update(dataStr.getBytes());
                            // The mpaasConfigLicense meta-data holds the Base64 signature. A value
                            // that makes decoding or verification throw lands in the catch below
                            // and records catch_error_ instead of verify_false.
                            verify = sig.verify(Base64.decode(licenseInfo));
                            env.append("digestProcess=PRIVATE_CLOUD^");
                        } else {
                            // This payload also includes workspaceId, logging.gateway and
                            // mpaasapi, so changing any of those manifest values without a new
                            // license makes verification fail.
                            StringBuffer signData = version1.append(version).append(',').append(appId).append(',').append(packageName).append(',').append("");
                            signData.append(',').append(workspaceId).append(',').append(logGateway).append(',').append(mpassApi).append(',').append(configEnv).append(',').append(pluginExpireTime);
                            String dataStr = signData.toString();
                            String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0VwrpV6ux/gYVyJqRH14BVRn8fnAs4gSi3UI83/AQFVVtchNmxh5oqlsUbLYyUbL5kBrKOizoDG0l4NCnkGkzDz02QL+rgbDU4vqtqjqT40iJwUfC1sRGLj26nDQJ/Qafb0qgMkynZWoTI807tz51RnNNxYf/TDlxSxnNwbWOt1Jevv9qv/J7l+0FCwGqnfyq+p9vKMkVYRvVf4bsZoWGneZMNhEKjAGzh/0/adfU3/FgQxEWGmQSGV8PHP26zRfqCJ7dfTRs02fTcTM3EPHcmIZ2GVo0f8+qRrCXf+cEG+dT0CPKMwTQW5XU+16IIRzsgbGMfSM9AB+ut02iKHVOQIDAQAB";
                            Signature sig = Signature.getInstance("SHA256withRSA");
                            sig.initVerify(parsePublicKey(publicKey));
                            sig.update(dataStr.getBytes());
                            verify = sig.verify(Base64.decode(licenseInfo));
                            env.append("digestProcess=PUBLIC_CLOUD^");
                        }

                        // errorLog only supplies the text for the debug warning in the finally
                        // block; a failure here does not stop bind from setting up logging.
                        if(!verify) {
                            errorLog.append("您的 mPaaS Config License 验证失败\n请确认您的 packageName 和您运行时的包名一致，且 Config 内容没有人为修改，请从后台配置中心从新下载 Config，并将 'com.android.boost.easyconfig:easyconfig' 升级至 2.4.3 及以上版本。");
                        }
                        // The recorded outcome is success^ or verify_false^, and it becomes the
                        // result entry of the report map.
                        env.append("result=" + (verify ? "success^" : "verify_false^"));
                    } else {
                        errorLog.append("您的 mPaaS Config 版本不正确，请从后台配置中心从新下载 Config，并将 'com.android.boost.easyconfig:easyconfig' 升级至 2.4.3 及以上版本。");
                        env.append("result=version_not_match_" + version +"^");
                    }
                }
            } catch (Exception e) {
                // Any exception in the check is turned into a recorded result and a message, so a
                // broken config never prevents logger binding.
                errorLog.append("您的 mPaaS Config License 验证过程中发生意外" + e.toString() + "，请从后台配置中心从新下载 Config，并将 'com.android.boost.easyconfig:easyconfig' 升级至 2.4.3 及以上版本。");
                env.append("result=catch_error_" + e.toString() + "^");
            } finally {
                // warn in debug builds when the ONEX_CLOUD license could not be verified
                if(!isNotOnexCloud(calEnvUse) && !verify && isDebuggable) {
                    // append returns the same builder, so finalErrorLog is errorLog itself with a
                    // help line added; it is captured for the background thread.
                    final StringBuilder finalErrorLog = errorLog.append("\n\n您可以通过工单或加入钉钉群：10000000 来获取帮助");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Handler handler = new Handler(Looper.getMainLooper());
                            for (int i = 0; i < 3; i++) {
                                Log.e("mPaaSConfigLicense","----------请注意-----------");
                                Log.e("mPaaSConfigLicense","----------请注意-----------");
                                Log.e("mPaaSConfigLicense","----------请注意-----------");
                                Log.e("mPaaSConfigLicense", finalErrorLog.toString());
                                Log.e("mPaaSConfigLicense","----------请注意-----------");
                                Log.e("mPaaSConfigLicense","----------请注意-----------");
                                Log.e("mPaaSConfigLicense","----------请注意-----------");
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ApplicationInfoProvider.getInstance().getContext(), finalErrorLog.toString(), Toast.LENGTH_LONG).show();
                                    }
                                });
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                }

                // Measured in finally so failure paths are timed too. The value goes into cost
                // rather than env so the MD5 deduplication of env is not defeated by a timing that
                // changes on every run.
                long endTime = System.currentTimeMillis();
                long cost1 = endTime - startTime;
                cost.append("cost=").append(cost1);
                Log.d("mPaaSConfigLicense", "param4:" + env.toString());
                Log.d("mPaaSConfigLicense", cost.toString());

                // Today's date is stored even when verification failed or threw, so the check is
                // not retried until the next day; apply writes asynchronously.
                try {
                    ApplicationInfoProvider.getInstance().getContext().getSharedPreferences("mpaas_crypto_plus", 0)
                            .edit().putString("last_check_license_time", todayTime).apply();
                } catch (Exception e) {
                    Log.e("mPaaSConfigLicense", "license fatigue2 error.", e);
                }

                //加密check通过把calEnvUse进行保存
                if(verify) {
                    try {
                        ApplicationInfoProvider.getInstance().getContext().getSharedPreferences("mpaas_crypto_plus", 0).edit()
                                .putString("credible_config_env", calEnvUse).apply();
                    } catch(Exception e) {
                        Log.e("mPaaSConfigLicense", "license write env error.", e);
                    }
                }
            }

        } else {
            // Reached when the check is opted out or already done today; env and calEnv stay
            // empty, which makes the later report skip too.
            Log.d("mPaaSConfigLicense", "do not check license, deleteAnytime: " + deleteAnytime + ", fatigue: " + fatigue);
        }

        // setup the application process info impl.
        final ProcessInfoImpl processInfo = new ProcessInfoImpl(appContext);
        // The process info is attached first because prepareStartupReason and the
        // isMainProcess/isPushProcess checks later in bind depend on it.
        LoggerFactory.attachProcessInfo(processInfo);

        // intercept startup reason
        processInfo.prepareStartupReason();
        
        // bind the device property impl.
        DevicePropertyImpl deviceProperty = new DevicePropertyImpl(appContext);
        // Must precede putDeviceBizParams, which reads brand and ROM from
        // LoggerFactory.getDeviceProperty().
        LoggerFactory.bindImpls(deviceProperty);

        // bind crash bridge
        CrashBridge.bind();
        
        // initialize the LoggingSPCache
        LoggingSPCache.createInstance(appContext);
        
        // create the exception handler
        CrashBridge.createExceptionHandler(appContext);
        
        // create the hybrid encryption
        HybridEncryption.createInstance(appContext);
        
        // bind the logging impls.
        final LogContextImpl logContext = new LogContextImpl(appContext);
        // The log context is attached and initialized before the logger impls are built, because
        // all five impls share this one instance.
        LoggerFactory.attachLogContext(logContext);
        logContext.a();
        LoggerFactory.bind(new TraceLoggerImpl(logContext), new BehavorloggerImpl(logContext),
                new MonitorLoggerImpl(logContext), new EventLoggerImpl(logContext), new MpaasLoggerImpl(logContext));

        // init the exception handler
        CrashBridge.initExceptionHandler(appContext);

        // add startup reason to event.
        processInfo.addStartupReasonParams();
        
        // add processSetupTimestamp to crash head info.
        CrashBridge.addCrashHeadInfo(
                "processSetupTimestamp",
                String.valueOf(ClientEventHelper.a().a));

        // add device properties to biz extern params.
        putDeviceBizParams();

        // An instance is created in every process; only the push process also gets the non-UI
        // judgement.
        Judge.getInstance(appContext);
        if (processInfo.isPushProcess()) {
        	Judge.getInstance(appContext).judgeForNoneUIProcess();
        }
        // invoke the logging setup entry using reflection
        try {
            // The target is a static method invoked by name, with null as the receiver. Any
            // failure, including a missing class, only becomes a trace warning, which works
            // because the loggers were bound above.
            ReflectUtil.invokeMethod("com.alipay.mobile.tianyanadapter.logging.LoggingReflectedEntry", "onSetupLogging", new Class[]{Context.class}, null, new Object[]{appContext});
        } catch (Throwable e) {
        	LoggerFactory.getTraceLogger().warn("LoggerFactory", e.getMessage());
        }

        // For main and lite processes, a true perf_test boolean in the application meta-data
        // starts the log interceptor by reflection; all errors are swallowed.
        if(processInfo.isMainProcess() || processInfo.isLiteProcess()) {
            try {
                appContext.getPackageManager().getPackageInfo(
                        appContext.getPackageName(), PackageManager.GET_META_DATA);
                if (ApplicationInfoProvider.getInstance().getMetaDataAppInfo().metaData
                        .getBoolean("perf_test")) {
                    ReflectUtil.invokeMethod("com.alipay.loginterceptor.LogInterceptManager",
                            "init", new Class[] { Context.class }, null, new Object[] { appContext });
                }
            } catch (Throwable e) {
            }
        }

        // Everything below runs only in the main process, so other processes do not start the
        // logging service or report page views and licenses.
        if(processInfo.isMainProcess()) {
            String baseline = LoggerFactory.getLogContext().getMpaasBaseline();
            LoggerFactory.getTraceLogger().info("LoggerFactory", "mPaaS baseline: " + baseline);

            logContext.refreshSessionId();
            // start tianyan logging service
            Intent i = new Intent(appContext, TianyanLoggingService.class);
            // Started through OreoServiceUnlimited rather than a plain startService call.
            OreoServiceUnlimited.startService(appContext, i);

            final boolean deleteAnytimeCopy = deleteAnytime;
            final boolean fatigueCopy = fatigue;
            final StringBuilder costCopy = cost;
            // The page-view and license tasks run once, 3 seconds after bind, on the logging
            // executor.
            final long retryInterval = 3;
            LoggingAsyncTaskExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        SharedPreferences sp = ApplicationInfoProvider.getInstance().getContext().getSharedPreferences("mpaas_crypto_plus", 0);
                        // Page view is sent at most once per day, and only after the user has
                        // agreed to the privacy terms. mp_mode falls back to "pb" when empty,
                        // mp_target to "unknown" without ApplicationInfo, and channel to "-" when
                        // the meta-data is missing.
                        String lastTime = sp.getString("last_pv_time", "");
                        String todayTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                        if(PrivacyUtil.isUserAgreed(appContext) && !TextUtils.isEmpty(todayTime) && !todayTime.equals(lastTime)) {
                            Map<String, String> exp1 = new HashMap<String, String>(4);
                            String mpaasMode = LoggerFactory.getLogContext().getMpaasMode();
                            exp1.put("mp_mode", TextUtils.isEmpty(mpaasMode) ? "pb" : mpaasMode);
                            exp1.put("mp_abi", LoggerFactory.getLogContext().getProductABI());
                            ApplicationInfo ai = appContext.getApplicationInfo();
                            exp1.put("mp_target", ai == null ? "unknown" : String.valueOf(ai.targetSdkVersion));
                            exp1.put("channel", getMetaDataString("mpaas_channel", "-"));
                            LoggerFactory.getMpaasLogger().behavior("mpaas_client_pv", BizType.MPAAS_CLIENT, exp1);
                            // The date is stored only after the event is logged, so a failure
                            // before this point retries on the next launch of the same day.
                            sp.edit().putString("last_pv_time", todayTime).apply();
                        }
                    } catch (Exception e) {
                        LoggerFactory.getTraceLogger().error("LoggerFactory", "mpaas client pv error ", e);
                    }
                    // The license is reported only if the check actually ran this launch (same two
                    // flags), the user agreed, and the environment was ONEX_CLOUD.
                    if(PrivacyUtil.isUserAgreed(appContext) && !deleteAnytimeCopy && !fatigueCopy) {
                        try {
                            if(!isNotOnexCloud(calEnv.toString())) {
                                SharedPreferences sp = ApplicationInfoProvider.getInstance().getContext().getSharedPreferences("mpaas_crypto_plus", 0);
                                String lastMD5 = sp.getString("licenseMD5", "");
                                String curEnv = env.toString();
                                // Deduplication compares the MD5 of env, without cost, against
                                // licenseMD5, so an unchanged result is reported only once; a null
                                // MD5 is treated as an empty string.
                                String currentMD5 = MD5Util.encrypt(curEnv);
                                if(currentMD5 == null) {
                                    currentMD5 = "";
                                }

                                if(!TextUtils.isEmpty(lastMD5) && currentMD5.equals(lastMD5)) {
                                    Log.d("mPaaSConfigLicense", "mpaas license log is same.");
                                } else {
                                    Map<String, String> exp1 = new HashMap<String, String>();
                                    try {
                                        // cost is appended only now, after the MD5 was taken.
                                        // Because env always ends with '^', "cost=12" forms its
                                        // own segment. Each segment keeps only its first two
                                        // '='-separated parts, so "result=catch_error_X: a=b"
                                        // yields result → "catch_error_X: a".
                                        String newCurr = env.append(costCopy.toString()).toString();
                                        String[] newArr = newCurr.split("\\^");
                                        if (newArr != null) {
                                            for (String data : newArr) {
                                                String[] pairs = data.split("=");
                                                if (pairs.length >= 2) {
                                                    exp1.put(pairs[0], pairs[1]);
                                                }
                                            }
                                        }
                                    } catch(Exception e) {
                                        Log.e("mPaaSConfigLicense", "license parse error.", e);
                                    }

                                    LoggerFactory.getMpaasLogger().behavior("mpaas_license", BizType.MPAAS_CLIENT, exp1);
                                    // The hash is saved only after the behavior event is logged,
                                    // so an exception before this point leads to a retry on a
                                    // later run.
                                    sp.edit().putString("licenseMD5", currentMD5).apply();
                                    Log.d("mPaaSConfigLicense", "mpaas license log recorded.");
                                }
                            }

                        } catch (Exception e) {
                            Log.e("mPaaSConfigLicense", "mpaas license record error ", e);
                        }
                    } else {
                        Log.d("mPaaSConfigLicense", "do not record license, deleteAnytime: " + deleteAnytimeCopy + ", fatigue: " + fatigueCopy);
                    }
                }
            }, retryInterval, TimeUnit.SECONDS);

            // In debuggable builds, this launches a class by reflection through its static
            // INSTANCE field; any exception, including a missing class, is ignored.
            if(LoggingUtil.isDebuggable(appContext)) {
                LoggingAsyncTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Class clazz = Class.forName("com.alipay.stamper.Stamper");
                            Object instance = clazz.getField("INSTANCE").get(null);
                            Method method = clazz.getMethod("launch",
                                    Context.class);
                            method.invoke(instance,
                                    appContext);
                        } catch (Exception e) {
                        }
                    }
                });
            }

            // diagnose
            if(LoggingUtil.isDebuggable(appContext) || LoggerFactory.getLogContext().isPrintTraceLogRelease()) {
                // Created reflectively when the build is debuggable or release trace printing is
                // on; absence of the class is silently ignored.
                LoggingAsyncTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Class<?> clazz = Class.forName("com.mpaas.diagnose.DiagnoseService");
                            clazz.getMethod("createInstance", Context.class).invoke(null, appContext);
                        } catch(Throwable t) {
                        }
                    }
                });
            }
        }
    }

    /**
     * These are native declarations, and calling any of them without the backing library loaded
     * throws UnsatisfiedLinkError.
     */
    public static native int nativeInit();

    public static native int nativeFree();

    public static native int linkStartTransaction(String routeName, String transName, String identifyToken, String[] customKeys, String[] customValues);

    public static native int linkRecordTransaction(String routeName, long bizSeqNo, byte[] bizData, List<FieldInfo> fieldInfos);

    public static native int linkEndTransaction(String routeName);

    public static native int linkRollbackTransaction(String routeName);

    /**
     * Forwards to the monitor logger's mergeLog and returns early if no monitor logger has been
     * bound yet. key_size is logged under the name sampleRate, and every call is logged at error
     * level.
     */
    public static void mergeCalledByJni(String key, int key_size) {
        Log.e("LoggerFactory", "mergeCalledByJni,msg: " + key + " ,sampleRate: " + key_size);
        if (LoggerFactory.getMonitorLogger() == null) {
            return;
        }
        LoggerFactory.getMonitorLogger().mergeLog(key, key_size);
    }

    /**
     * A null tag or msg, or prio 0, is ignored. Priorities 1 to 5 map to verbose through error,
     * and tr is passed on only for warn and error. Any other value, such as 6, is reported as an
     * error and dropped.
     */
    public static void write(int prio, String tag, String msg, Throwable tr) {
        if (tag == null || msg == null || prio == 0)
            return;
        // native priorities: 1 verbose, 2 debug, 3 info, 4 warn, 5 error
        switch (prio) {
            case 1:
                LoggerFactory.getTraceLogger().verbose(tag, msg);
                break;
            case 2:
                LoggerFactory.getTraceLogger().debug(tag, msg);
                break;
            case 3:
                LoggerFactory.getTraceLogger().info(tag, msg);
                break;
            case 4:
                if (tr == null) {
                    LoggerFactory.getTraceLogger().warn(tag, msg);
                } else {
                    LoggerFactory.getTraceLogger().warn(tag, msg, tr);
                }
                break;
            case 5:
                if (tr == null) {
                    LoggerFactory.getTraceLogger().error(tag, msg);
                } else {
                    LoggerFactory.getTraceLogger().error(tag, msg, tr);
                }
                break;
            default:
                Log.e("LoggerFactory", "native log with error prio");
                break;
        }
    }

    /**
     * Returns true for anything except exactly "ONEX_CLOUD", including null, the empty calEnv of a
     * skipped check, and "PRIVATE_CLOUD".
     */
    private static boolean isNotOnexCloud(String env) {
        return !"ONEX_CLOUD".equals(env);
    }

    /**
     * A missing or empty meta-data value returns dft; for example, no mpaas_channel entry gives
     * "-". The lookup assumes the application meta-data bundle exists.
     */
    private static String getMetaDataString(String name, String dft) {
        String pValue = ApplicationInfoProvider.getInstance().getMetaDataAppInfo().metaData.getString(name);
        if(TextUtils.isEmpty(pValue)) {
            pValue = dft;
        }
        return pValue;
    }

    /**
     * CR and LF are stripped first so key text wrapped across lines still decodes; the bytes must
     * be an X.509 SubjectPublicKeyInfo for an RSA key.
     */
    private static PublicKey parsePublicKey(String base64PublicKey) throws Exception {
        base64PublicKey = base64PublicKey.replace("\r", "");
        base64PublicKey = base64PublicKey.replace("\n", "");
        byte[] buffer = Base64.decode(base64PublicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
                buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        return keyFactory.generatePublic(keySpec);
    }

    public static final String PUBLIC_URLS = "aHR0cHM6Ly9tcGFhcy1tYXMtbG9nZ3cuYWxpeXVuY3MuY29tLGh0dHBzOi8vY24taGFuZ3pob3UtY29tcG9uZW50LWd3LmNsb3VkLmFsaXBheS5jb20vbWd3Lmh0bSxodHRwczovL2NuLWhhbmd6aG91LW1hcy1sb2cuY2xvdWQuYWxpcGF5LmNvbSxodHRwczovL2NuLWhhbmd6aG91LWNvbXBvbmVudC1ndy5jbG91ZC5hbGlwYXkuY29tL21ndy5odG0=";

    /**
     * A null input returns null. A decode or UTF-8 failure prints the stack trace and also returns
     * null, which callers must handle like an empty result.
     */
    public static String baseConvertStr(String base64Cal) {
        String result = null;
        try {
            if (base64Cal != null) {
                byte[] encodeByte = Base64.decode(base64Cal);
                result = new String(encodeByte,"utf-8");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return result;
    }

}
