/*
 * Drives the launch screen from install-source and privacy-consent checks through background asset
 * extraction to the next screen. Starting in initData, consent leads to init, which starts H5
 * resource extraction on a worker thread, records progress in LaunchStatus and posts a splash
 * delay. After the delay, proceedToNext and checkX5AndProceed may fetch and install the X5 web
 * core on older Android versions. Every path ends in retryThenNavigate, which polls LaunchStatus
 * until extraction leaves state 1 or a time budget runs out. It then opens the login, home or
 * blank screen. The binding set in getLayoutView must exist before any method that touches views
 * runs.
 */
package com.prinenex.erpmobile.ui.activity.login;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.databinding.ActivityLaunchPageBinding;
import com.prinenex.erpmobile.ui.activity.BlankActivity;
import com.prinenex.erpmobile.ui.activity.HomeActivity;
import com.prinenex.work.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceManagerPlugin;
import unnamed.DownloadFiles;
import kotlin.jvm.internal.Intrinsics;
import unnamed.GlobalHolder;
import unnamed.LaunchStatus;
import unnamed.UserPrefs;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.X5DownloadDialog;
import unnamed.DeviceChecker;
import unnamed.AssetExtractor;
import unnamed.AppWebState;
import unnamed.PrivacyDialog;
import kotlin.collections.CollectionsKt;
import unnamed.AppState;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import unnamed.AssetsFileUtils;
import unnamed.ToastUtils2;
import unnamed.ErrorReporter;
import unnamed.Logger2;
import unnamed.PrefUtils;
import unnamed.StringDecryptor;

@SourceDebugExtension("SMAP\nLaunchPageActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LaunchPageActivity.kt\ncom/prinenex/erpmobile/ui/activity/login/LaunchPageActivity\n+ 2 StartActivityUtils.kt\ncom/ax/common/util/StartActivityUtils$Companion\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 4 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 5 SharedPreferences.kt\nandroidx/core/content/SharedPreferencesKt\n*L\n1#1,510:1\n25#2,3:511\n41#2,4:514\n41#2,4:518\n1563#3:522\n1634#3,3:523\n1563#3:526\n1634#3,3:527\n1#4:530\n39#5,12:531\n*S KotlinDebug\n*F\n+ 1 LaunchPageActivity.kt\ncom/prinenex/erpmobile/ui/activity/login/LaunchPageActivity\n*L\n336#1:511,3\n339#1:514,4\n343#1:518,4\n495#1:522\n495#1:523,3\n496#1:526\n496#1:527,3\n84#1:531,12\n*E\n")
public final class LaunchPageActivity extends BaseActivity {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Together with RETRY_DELAY_MS this caps the polling in retryThenNavigate. Long division gives
     * 10000 / 300 = 33, so there are at most 33 re-polls 300 ms apart, about 9.9 seconds, before
     * navigation goes ahead anyway.
     */
    public static final long LONG_TIMEOUT_MS = 10000L;
    public static final long RETRY_DELAY_MS = 300L;
    public ActivityLaunchPageBinding binding;

    /**
     * Kept as a field so the TBS install listener can dismiss the dialog after a successful core
     * install.
     */
    @Nullable
    public X5DownloadDialog downloadDialog;
    /**
     * Pause between init finishing its setup and proceedToNext being called from imgWelcome's
     * message queue.
     */
    public final long splashDelayMs = 1000L;

    /**
     * Counts polls made while extraction is still in state 1. retryThenNavigate resets it to 0
     * when it finally navigates.
     */
    public int retryCount;
    /**
     * Set from TbsListener progress callbacks. While it is true, the dialog's finished callback
     * does not install the downloaded file itself.
     */
    public boolean x5SelfDownloading;

    /**
     * Holds no members. The two constructors only exist so the static Companion instance can be
     * built with a null marker.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }


    /**
     * Builds and shows the download dialog for the given URL, save path and callback id, then
     * registers a global TBS listener. Dialog success goes straight to retryThenNavigate. When the
     * dialog reports a finished file and the SDK is not downloading on its own, the file is
     * installed as a local core of the given type. The listener's install result decides whether
     * the activity closes.
     */
    private final void showTbsDownloadDialog(final String url, final String savePath, final int callbackID) {

        final LaunchPageActivity activity = this;

        this.downloadDialog = new X5DownloadDialog(activity, savePath, url, callbackID, new X5DownloadDialog.DownloadCallback() {
            @Override
            public void onDownloadSuccess(String path) {
                Intrinsics.checkNotNullParameter(path, StringDecryptor.decrypt("", ""));
                LaunchPageActivity.this.retryThenNavigate();
            }
            @Override
            public void onDownloadFinished(String path, int type) {
                Intrinsics.checkNotNullParameter(path, StringDecryptor.decrypt("", ""));
                Logger2.debug(StringDecryptor.decrypt("", ""), "isX5SelfDownload== " + x5SelfDownloading + ",   path==  " + path);
                if (x5SelfDownloading) {
                    return;
                }
                // The SDK is reset before installLocalTbsCore so the new core file is installed
                // into a cleared core state.
                QbSdk.reset(LaunchPageActivity.this.getApplicationContext());
                QbSdk.installLocalTbsCore(LaunchPageActivity.this.getApplicationContext(), type, path);
            }
        });

        X5DownloadDialog x5DownloadDialog = this.downloadDialog;
        x5DownloadDialog.show();


        QbSdk.setTbsListener(new TbsListener() {

            // Dismisses the download dialog if one was created, calls
            // ServiceManagerPlugin.onBackPressed, then finishes the activity, so the launch flow
            // stops here instead of navigating.
            public static final void finishAfterInstall(LaunchPageActivity launchPageActivity) {
                Intrinsics.checkNotNullParameter(launchPageActivity, StringDecryptor.decrypt("", ""));
                Dialog dialog = launchPageActivity.downloadDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ServiceManagerPlugin.onBackPressed();
                launchPageActivity.finish();
            }

            @Override
            public void onDownloadFinish(int code) {
                Logger2.debug(StringDecryptor.decrypt("", ""), "onDownloadFinished: " + code);
            }

            @Override
            public void onInstallFinish(int code) {
                Logger2.debug(StringDecryptor.decrypt("", ""), "onInstallFinished: " + code);
                // Only result code 200 stores the boolean preference and closes the screen. Any
                // other code is just logged and leaves the dialog and activity as they are.
                if (code == 200) {
                    PrefUtils.put(StringDecryptor.decrypt("", ""), Boolean.TRUE);
                    final LaunchPageActivity launchPageActivity = activity;
                    // The dialog dismissal and finish are posted to the UI thread because they
                    // touch windows and the activity lifecycle.
                    launchPageActivity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            finishAfterInstall(launchPageActivity);
                        }
                    });
                }
            }

            @Override
            public void onDownloadProgress(int progress) {
                // This is overwritten on every progress callback. A report of 0 clears it again,
                // and a positive value makes onDownloadFinished skip the manual install.
                x5SelfDownloading = progress > 0;

                Logger2.debug(StringDecryptor.decrypt("", ""), "Core Downloading: " + progress);
            }
        });
    }

    /**
     * Target of the delayed poll in retryThenNavigate. The check stops a runnable that fires after
     * the user left the screen from navigating again.
     */
    public static final void retryIfAlive(LaunchPageActivity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.retryThenNavigate();
        }
    }

    public static final void continueLaunch(LaunchPageActivity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        activity.proceedToNext();
    }

    /**
     * Runs on the worker thread started by init. It decrypts and unpacks the zipped H5 resource
     * named in string resources. On success the state becomes 2. Any exception sets state 3 with
     * its message and is reported and logged, so the polling in retryThenNavigate ends either way.
     */
    public static final void extractH5Resource(LaunchPageActivity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        try {
            AssetExtractor.extractEncryptedZipAssetEfficient(PrineNexApp.getAppInstance(), activity.getString(R.string.str_h5_resource_zip_enc), StringDecryptor.decrypt("", ""));
            LaunchStatus.INSTANCE.setState(2);
        } catch (Exception ex) {
            String str = StringDecryptor.decrypt("", "");
            ErrorReporter.INSTANCE.logError(str, ex);
            LaunchStatus.INSTANCE.setState(3);
            LaunchStatus.INSTANCE.setErrorMessage(ex.getMessage());
            Logger2.warn(StringDecryptor.decrypt("", ""), "" + ex.getMessage());
        }
    }

    public static final void onSplashDelayFinished(LaunchPageActivity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        activity.proceedToNext();
    }

    /**
     * Records consent in shared preferences with apply, which writes asynchronously. It then runs
     * the application's main-process initialisation before init, so init runs with the app already
     * set up.
     */
    public static final void onPrivacyAgreed(LaunchPageActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        SharedPreferences sharedPreferences = activity.getSharedPreferences(StringDecryptor.decrypt("", ""), 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, StringDecryptor.decrypt("", ""));
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, StringDecryptor.decrypt("", ""));
        editor.putBoolean(StringDecryptor.decrypt("", ""), true);
        editor.apply();
        PrineNexApp.getAppInstance().initMainProcess();
        activity.init();
    }

    /**
     * Rejecting the privacy dialog closes the launch screen without running init.
     */
    public static final void onPrivacyRejected(LaunchPageActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        activity.finish();
    }

    /**
     * Shows a growing prefix of the welcome text. The animated float is truncated to a character
     * count: with five characters and a value of 2.7, the first two are shown. If the binding was
     * never created, an UninitializedPropertyAccessException is thrown before any text is set.
     */
    public static final void updateWelcomeText(LaunchPageActivity activity, char[] chars, ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(chars, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(valueAnimator, StringDecryptor.decrypt("", ""));
        Object animatorValue = valueAnimator.getAnimatedValue();
        Intrinsics.checkNotNull(animatorValue, StringDecryptor.decrypt("", ""));
        float visibleCount = (Float) animatorValue;
        ActivityLaunchPageBinding activityLaunchPageBinding = activity.binding;
        if (activityLaunchPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            activityLaunchPageBinding = null;
        }
        activityLaunchPageBinding.tvLaunchWords.setText(chars, 0, (int) visibleCount);
    }

    /**
     * The timer is cancelled first so its onFinish does not call checkX5AndProceed a second time
     * after this click has already done so.
     */
    public static final void onSkipCountdown(CountDownTimer timer, LaunchPageActivity activity, View view) {
        Intrinsics.checkNotNullParameter(timer, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        timer.cancel();
        activity.checkX5AndProceed();
    }

    /**
     * First stores a preference value. Then, if the H5 resource is not yet ready, it marks
     * extraction as running and starts it on a new thread; otherwise it marks it done. The second
     * asset extraction runs synchronously on the calling thread. Finally the splash-delay callback
     * is scheduled on imgWelcome.
     */
    private final void init() {
        PrefUtils.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        if (!isH5ResourceReady()) {
            // State 1 is set before the thread starts so any later retryThenNavigate sees
            // extraction as pending. The old error message is cleared so a previous failure does
            // not carry over.
            LaunchStatus.INSTANCE.setState(1);
            LaunchStatus.INSTANCE.setErrorMessage(null);
            final LaunchPageActivity launchPageActivity = this;
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    LaunchPageActivity.extractH5Resource(launchPageActivity);
                }
            })
                    .start();
        } else {
            LaunchStatus.INSTANCE.setState(2);
        }
        AssetExtractor.extractEncryptedAsset(PrineNexApp.getAppInstance(), StringDecryptor.decrypt("", ""));
        ActivityLaunchPageBinding activityLaunchPageBinding = this.binding;
        if (activityLaunchPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            activityLaunchPageBinding = null;
        }
        final LaunchPageActivity launchPageActivity2 = this;
        activityLaunchPageBinding.imgWelcome.postDelayed(new Runnable() {
            @Override
            public final void run() {
                LaunchPageActivity.onSplashDelayFinished(launchPageActivity2);
            }
        }, this.splashDelayMs);

    }

    /**
     * Device support is checked first. Then an X5 core already present, or a stored boolean
     * preference, skips the download. Otherwise the device ABIs are joined into one
     * comma-separated string, 32-bit ones first. For example, armeabi-v7a, armeabi and arm64-v8a
     * give "armeabi-v7a,armeabi,arm64-v8a". Substring tests then pick one of two downloads or skip
     * straight to navigation.
     */
    public final void checkAndDownloadX5Core() {
        if (!DeviceChecker.isSupported()) {
            retryThenNavigate();
            return;
        }
        if (QbSdk.isX5Core() || PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false)) {
            retryThenNavigate();
            return;
        }
        String[] SUPPORTED_32_BIT_ABIS = Build.SUPPORTED_32_BIT_ABIS;
        String[] SUPPORTED_64_BIT_ABIS = Build.SUPPORTED_64_BIT_ABIS;
        StringBuffer abis = new StringBuffer();
        // One counter spans both arrays, so a comma is placed before the first 64-bit ABI as well.
        // With no 32-bit ABIs, the first 64-bit one has no leading comma.
        int i2 = 0;
        Iterator it2 = ArrayIteratorKt.iterator(SUPPORTED_32_BIT_ABIS);
        while (it2.hasNext()) {
            String it = (String) it2.next();
            if (i2 > 0) {
                abis.append("," + it);
            } else {
                abis.append(it);
            }
            i2++;
        }
        Iterator it3 = ArrayIteratorKt.iterator(SUPPORTED_64_BIT_ABIS);
        while (it3.hasNext()) {
            String it = (String) it3.next();
            if (i2 > 0) {
                abis.append("," + it);
            } else {
                abis.append(it);
            }
            i2++;
        }
        // The tests are case-sensitive substring matches, and the first test wins. A device
        // matching both branches always gets the download with callback id 46141.
        if (StringsKt.contains(abis, StringDecryptor.decrypt("", ""), false)) {
            showTbsDownloadDialog(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), 46141);
        } else if (StringsKt.contains(abis, StringDecryptor.decrypt("", ""), false) || StringsKt.contains(abis, StringDecryptor.decrypt("", ""), false)) {
            showTbsDownloadDialog(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), 46140);
        } else {
            retryThenNavigate();
        }
    }

    /**
     * Reads the bundled JSON asset. Its default-target object and name are required, and a missing
     * one throws JSONException to the caller. The version string is optional, and a failure to
     * read it is only printed. If manifest.json exists in the download directory, it overrides the
     * bundled file's target, base URL and config value. Otherwise the bundled values are used with
     * a fixed base URL.
     */
    public final void loadLaunchConfig() throws JSONException {
        AssetsFileUtils fileUtils = AssetsFileUtils.INSTANCE;
        String strReadLocalJson = fileUtils.readLocalJson(this, StringDecryptor.decrypt("", ""));
        JSONObject jsonObject = new JSONObject(strReadLocalJson);
        // The bundled default target is read before the manifest is checked. A bundled file
        // without it therefore fails even when a downloaded manifest would have been used.
        JSONObject defaultTarget = jsonObject.getJSONObject(StringDecryptor.decrypt("", ""));
        String defaultTargetName = defaultTarget.getString(StringDecryptor.decrypt("", ""));
        try {
            String versionValue = jsonObject.getString(StringDecryptor.decrypt("", ""));
            PrefUtils.put(StringDecryptor.decrypt("", ""), versionValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String dynamicFileDir = DownloadFiles.getDownloadDir(PrineNexApp.getAppInstance(), StringDecryptor.decrypt("", ""), DownloadFiles.defaultDir);
        String manifestPath = dynamicFileDir + "/manifest.json";
        File manifestFile = new File(manifestPath);
        // A downloaded manifest takes precedence over the bundled configuration
        if (manifestFile.exists()) {
            // A manifest that exists but is not valid JSON, or lacks the target object, throws
            // here instead of falling back to the bundled configuration.
            String strReadLocalDiskJson = fileUtils.readLocalDiskJson(manifestPath);
            JSONObject jsonObjectManifest = new JSONObject(strReadLocalDiskJson);
            JSONObject localTarget = jsonObjectManifest.getJSONObject(StringDecryptor.decrypt("", ""));

            String localTargetName = localTarget.getString(StringDecryptor.decrypt("", ""));
            AppWebState.isLocal = false;
            PrefUtils.put(StringDecryptor.decrypt("", ""), localTargetName);
            AppWebState.baseUrl = "file://" + dynamicFileDir;
            if (jsonObjectManifest.has(StringDecryptor.decrypt("", ""))) {
                String configValue = jsonObjectManifest.getString(StringDecryptor.decrypt("", ""));
                Intrinsics.checkNotNullExpressionValue(configValue, StringDecryptor.decrypt("", ""));
                saveConfigValue(configValue);
                // Returning here keeps the bundled branch below from overwriting isLocal, the
                // target name and the base URL that the manifest just set.
                return;
            }
            return;
        }

        AppWebState.isLocal = true;
        PrefUtils.put(StringDecryptor.decrypt("", ""), defaultTargetName);
        if (jsonObject.has(StringDecryptor.decrypt("", ""))) {
            String configValue = jsonObject.getString(StringDecryptor.decrypt("", ""));
            Intrinsics.checkNotNullExpressionValue(configValue, StringDecryptor.decrypt("", ""));
            saveConfigValue(configValue);
        }
        AppWebState.baseUrl = StringDecryptor.decrypt("", "");

    }

    // Compares dotted version strings part by part, padding the shorter one with zeros
    public final int compareVersions(String version1, String version2) {
        Integer zero = 0;
        Iterable<String> rawParts1 = (Iterable<String>) StringsKt.split(version1, new String[]{StringDecryptor.decrypt("", "")}, false, 0);
        ArrayList<Integer> parts1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rawParts1, 10));
        for (String part : rawParts1) {
            parts1.add(Integer.parseInt(part));
        }

        Iterable<String> rawParts2 = (Iterable<String>) StringsKt.split(version2, new String[]{StringDecryptor.decrypt("", "")}, false, 0);
        ArrayList<Integer> parts2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rawParts2, 10));
        for (String part : rawParts2) {
            parts2.add(Integer.parseInt(part));
        }

        int maxLength = Math.max(parts1.size(), parts2.size());
        int padding1 = maxLength - parts1.size();
        ArrayList<Integer> zeros1 = new ArrayList<>(padding1);
        for (int i3 = 0; i3 < padding1; i3++) {
            zeros1.add(zero);
        }
        List list = CollectionsKt.plus(parts1, zeros1);
        int padding2 = maxLength - parts2.size();
        ArrayList<Integer> zeros2 = new ArrayList<>(padding2);
        for (int i4 = 0; i4 < padding2; i4++) {
            zeros2.add(zero);
        }
        List list2 = CollectionsKt.plus(parts2, zeros2);
        // After padding, both lists have maxLength entries, so indexing list2 with the same index
        // cannot go out of range.
        int size = ((Collection) list).size();
        for (int index = 0; index < size; index++) {
            if (((Number) list.get(index)).intValue() > ((Number) list2.get(index)).intValue()) {
                return 1;
            }
            if (((Number) list.get(index)).intValue() < ((Number) list2.get(index)).intValue()) {
                return -1;
            }
        }

        return 0;
    }

    /**
     * An empty stored string sends the user to LoginActivity. Otherwise a stored boolean, true
     * when absent, chooses HomeActivity with a boolean extra or BlankActivity with a string extra.
     * finish is always called afterwards, so back does not return to the launch screen.
     */
    public final void navigateToNextScreen() {
        if (TextUtils.isEmpty(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""))) {
            GlobalHolder.Companion companion = GlobalHolder.Companion;
            startActivity(new Intent(this, (Class<?>) LoginActivity.class));
        } else if (PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), true)) {
            GlobalHolder.Companion companion2 = GlobalHolder.Companion;
            Intent intent = new Intent(this, (Class<?>) HomeActivity.class);
            intent.putExtra(StringDecryptor.decrypt("", ""), true);
            startActivity(intent);
        } else {
            GlobalHolder.Companion companion3 = GlobalHolder.Companion;
            Intent intent2 = new Intent(this, (Class<?>) BlankActivity.class);
            intent2.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            startActivity(intent2);
        }
        finish();
    }

    // Waits for the H5 resource extraction to finish, then moves on
    public final void retryThenNavigate() {

        // Polls only while extraction is in state 1 and the budget of 33 polls remains. Each poll
        // increments the counter and schedules retryIfAlive on the root view 300 ms later. States
        // 2 and 3 skip this and navigate at once.
        if (LaunchStatus.INSTANCE.getState() == 1 && this.retryCount < LONG_TIMEOUT_MS / RETRY_DELAY_MS) {
            int i = retryCount;
            retryCount = i + 1;
            ActivityLaunchPageBinding activityLaunchPageBinding = this.binding;
            if (activityLaunchPageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                activityLaunchPageBinding = null;
            }
            ConstraintLayout root = activityLaunchPageBinding.getRoot();
            final LaunchPageActivity launchPageActivity = this;
            root.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    retryIfAlive(launchPageActivity);
                }
            }, RETRY_DELAY_MS);

            return;
        }
        // Reached with state still 1 only when the poll budget ran out. That case is logged, and
        // navigation proceeds without the extracted resources.
        if (LaunchStatus.INSTANCE.getState() == 1) {
            Logger2.info(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        // Resetting the counter gives any later call a full polling budget of its own.
        this.retryCount = 0;
        navigateToNextScreen();
    }

    @Override
    @NotNull
    public View getLayoutView() {
        // Inflates the layout and stores the binding. Every later binding access in this activity
        // depends on this having run first.
        ActivityLaunchPageBinding activityLaunchPageBindingInflate = ActivityLaunchPageBinding.inflate(getLayoutInflater());
        this.binding = activityLaunchPageBindingInflate;
        if (activityLaunchPageBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            activityLaunchPageBindingInflate = null;
        }
        ConstraintLayout root = activityLaunchPageBindingInflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, StringDecryptor.decrypt("", ""));
        return root;
    }

    public final boolean isH5ResourceReady() {
        return AssetExtractor.loadConfigFromFile(PrineNexApp.getAppInstance());
    }

    /**
     * Returns true only when the installer package name equals one fixed string. API 30 and above
     * read it from getInstallSourceInfo, older versions from getInstallerPackageName. Any
     * exception, such as the package not being found, is reported and treated as false.
     */
    public final boolean isInstalledFromStore(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt("", ""));
        String str = StringDecryptor.decrypt("", "");
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            return Intrinsics.areEqual(str,
                    Build.VERSION.SDK_INT >= 30
                    ? packageManager.getInstallSourceInfo(packageName).getInstallingPackageName()
                    : packageManager.getInstallerPackageName(packageName));
        } catch (Exception ex) {
            String tag = StringDecryptor.decrypt("", "");
            ErrorReporter.INSTANCE.logError(tag, ex);
            return false;
        }
    }

    /**
     * Only devices below API 26 go through the X5 core check and download. Newer ones go straight
     * to waiting for extraction and navigating.
     */
    public final void checkX5AndProceed() {
        if (Build.VERSION.SDK_INT < 26) {
            checkAndDownloadX5Core();
        } else {
            retryThenNavigate();
        }
    }

    /**
     * Called when the splash delay ends. Both outcomes of the stored-string test lead to
     * checkX5AndProceed.
     */
    public final void proceedToNext() {
        if (TextUtils.isEmpty(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""))) {
            checkX5AndProceed();

        } else {

            checkX5AndProceed();
        }
    }

    /**
     * Null or empty text returns at once and animates nothing. The text is copied into a char
     * array that the update listener reads on every frame for two seconds.
     */
    public final void animateWelcomeText(String text) {
        if (text == null || text == "") {
            return;
        }
        int length = text.length();
        final char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = text.charAt(i);
        }
        // The end value equals the character count, so the last frame truncates to length and
        // shows the whole text.
        ValueAnimator animWelcome = ValueAnimator.ofFloat(0.0f, length);
        final LaunchPageActivity launchPageActivity = this;
        animWelcome.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                LaunchPageActivity.updateWelcomeText(launchPageActivity, chars, valueAnimator);
            }
        });
        animWelcome.setDuration(2000L);
        animWelcome.start();
    }

    /**
     * Both branches of loadLaunchConfig store the config value through here under the same
     * preference key.
     */
    public final void saveConfigValue(String value) {
        PrefUtils.put(StringDecryptor.decrypt("", ""), value);
    }

    /**
     * Runs a three-second countdown that ticks once a second. Each tick shows tvTimeCount with the
     * whole seconds left, and when the countdown finishes, checkX5AndProceed is called. The
     * label's click listener lets the user skip the wait through onSkipCountdown.
     */
    public final void startCountdown() {
        final CountDownTimer timer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger2.debug(StringDecryptor.decrypt("", ""), String.valueOf(millisUntilFinished));
                ActivityLaunchPageBinding activityLaunchPageBinding = LaunchPageActivity.this.binding;
                if (activityLaunchPageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                    activityLaunchPageBinding = null;
                }
                activityLaunchPageBinding.tvTimeCount.setVisibility(View.VISIBLE);
                ActivityLaunchPageBinding activityLaunchPageBinding2 = LaunchPageActivity.this.binding;
                if (activityLaunchPageBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                    activityLaunchPageBinding2 = null;
                }
                // Integer division truncates, so a tick with 2999 ms left displays "2)".
                activityLaunchPageBinding2.tvTimeCount.setText("" + (millisUntilFinished / 1000) + ")");
            }

            @Override
            public void onFinish() {
                checkX5AndProceed();
            }
        };
        timer.start();
        ActivityLaunchPageBinding activityLaunchPageBinding = this.binding;
        if (activityLaunchPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            activityLaunchPageBinding = null;
        }
        final LaunchPageActivity launchPageActivity = LaunchPageActivity.this;
        activityLaunchPageBinding.tvTimeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it2) {
                LaunchPageActivity.onSkipCountdown(timer, launchPageActivity, it2);
            }
        });
    }

    /**
     * Entry point of the launch flow. A match on the installer package shows a toast and returns,
     * so init never runs and the screen stays as it is. Otherwise, missing consent shows the
     * privacy dialog, whose agree button later runs init; existing consent runs init directly.
     */
    @Override
    public void initData() {
        if (isInstalledFromStore(this)) {
            ToastUtils2.show(this, StringDecryptor.decrypt("", ""));
            return;
        }
        if (!UserPrefs.getPreferences(this, StringDecryptor.decrypt("", "")).getBoolean(StringDecryptor.decrypt("", ""), false)) {
            final LaunchPageActivity launchPageActivity = this;
            new PrivacyDialog(this).setOnAgreeListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LaunchPageActivity.onPrivacyAgreed(launchPageActivity, view);
                }
            }).setOnRejectListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LaunchPageActivity.onPrivacyRejected(launchPageActivity, view);
                }
            }).show();
        } else {
            init();
        }
    }

    @Override
    public void initView() {
        // Sets the global AppState flag only; all startup work happens in initData.
        AppState.initialized = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch_page;
    }

    @Override
    public void listener() {
    }
}
