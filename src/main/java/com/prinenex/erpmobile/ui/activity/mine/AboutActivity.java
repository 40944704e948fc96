/*
 * Drives the about screen, which holds the policy links, a cache-size row, a version-check row and
 * the app version label. initData starts a background walk of the app's primary external DCIM
 * files directory, and the formatted result is posted to the clear-cache row. That text also gates
 * the confirm dialog, whose confirm action clears the Glide cache, deletes the directory tree,
 * recomputes the size and notifies CacheClearNotifier. The version check shows a loading indicator
 * that VersionCheckCallback hides. binding is assigned only in getLayoutView, so every other
 * method that reads it relies on that having run first.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityAboutBinding;
import com.prinenex.erpmobile.ui.activity.LogManagerActivity;
import com.prinenex.erpmobile.ui.activity.MyWebActivity;
import com.prinenex.work.base.BaseActivity;
import com.prinenex.work.base.CommonDialog;

import java.io.File;
import java.util.Arrays;

import unnamed.ApiConfig;
import unnamed.CacheClearNotifier;
import unnamed.DebugSwitch;
import unnamed.GlideCacheManager;
import unnamed.LogUtil;
import unnamed.StringDecryptor;
import unnamed.UpdateManager;

/**
 * 关于
 */
public final class AboutActivity extends BaseActivity {
    /**
     * Assigned in getLayoutView; initView, listener, onClick and the size thread all dereference
     * it.
     */
    public ActivityAboutBinding binding;
    /**
     * Stays empty until a background size calculation writes it, and the clear-cache click does
     * nothing while it is empty.
     */
    @NotNull
    public String cacheSizeText = "";

    /**
     * Static entry point that lets VersionCheckCallback raise a toast on this activity.
     */
    public static final void showToastOn(AboutActivity activity, String message) {
        activity.showToast(message);
    }

    @Override
    @NotNull
    public View getLayoutView() {
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        return root;
    }

    /**
     * Loading is shown before the check starts; every VersionCheckCallback path hides it again.
     */
    private final void checkNewVersion() {
        showRequestLoading();
        // mask 4: the third argument takes its default value
        UpdateManager.Companion.getInstance().checkUpdate(this, new VersionCheckCallback(this), false);
    }

    @Override
    public void initData() {
        calculateCacheSizeAsync();
    }

    @Override
    @SuppressLint({""})
    public void initView() {
        try {
            binding.tbvUserPrivacy.setTitleText(getString(R.string.str_user_policy2));
            binding.tbvPrivatePrivacy.setTitleText(getString(R.string.str_privacy_policy2));
            binding.tbvClearCache.setTitleText(getString(R.string.str_clear_cache)).setContentText("");
            binding.tbvCheckVersion.setTitleText(getString(R.string.str_version_update));
            TextView textView = binding.tvVersion;
            String string = getString(R.string.str_version_number);
            // getPackageInfo declares a checked NameNotFoundException, which is why this block
            // sits in a try that rethrows through sneakyThrow.
            String format = String.format(string, Arrays.copyOf(new Object[] {getPackageManager().getPackageInfo(getPackageName(), 0).versionName}, 1));
            textView.setText(format);
            // Taps on the debug icon below are fed to DebugSwitch, and when it fires this listener
            // the log manager screen opens.
            DebugSwitch.Companion.getInstance().setOnTriggerListener(new DebugSwitch.OnTriggerListener() {
                @Override
                public void onTrigger() {
                    Context context = AboutActivity.this;
                    context.startActivity(new Intent(context, LogManagerActivity.class));
                }
            });
            binding.iconDebug.setOnClickListener(view -> DebugSwitch.Companion.getInstance().tap(false));
        } catch (Throwable throwable) {
            // Rethrows the original exception unwrapped, so no checked-exception declaration is
            // needed on initView.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void listener() {
        setOnClickListener(binding.tbvUserPrivacy);
        setOnClickListener(binding.tbvPrivatePrivacy);
        setOnClickListener(binding.tbvClearCache);
        setOnClickListener(binding.tbvCheckVersion);
    }

    @Override
    public void onClick(@Nullable View v) {
        super.onClick(v);
        // Rows are told apart by view identity against the binding fields; a view that matches no
        // row falls through with only the base handling.
        if (v == binding.tbvUserPrivacy) {
            Intent intent = new Intent(this, MyWebActivity.class);
            intent.putExtra(StringDecryptor.decrypt("", ""), ApiConfig.getUserAgreementUrl());
            startActivity(intent);
        } else if (v == binding.tbvPrivatePrivacy) {
            Intent intent = new Intent(this, MyWebActivity.class);
            intent.putExtra(StringDecryptor.decrypt("", ""), ApiConfig.getPrivacyPolicyUrl());
            startActivity(intent);
        } else if (v == binding.tbvClearCache) {
            // An empty string means no size has been computed yet, for example right after launch
            // while the thread is still walking files.
            if (!TextUtils.isEmpty(cacheSizeText)) {
                // CommonDialog receives its title, description and button labels as "key:value"
                // strings; the description embeds the current cacheSizeText.
                new CommonDialog(this, new String[]{"title:" + getString(R.string.str_sure_clear_cache), "desc:" + String.format(getString(R.string.str_count_clear_cache_data), Arrays.copyOf(new Object[]{cacheSizeText}, 1)), "cancel:" + getString(R.string.str_cancel), "confirm:" + getString(R.string.str_confirm)}).setConfirmListener(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        GlideCacheManager.getInstance().clearAllCache(AboutActivity.this);
                        // Index 0 of getExternalFilesDirs is the primary external storage's DCIM
                        // directory, the same one calculateCacheSizeAsync measures.
                        String absolutePath = ContextCompat.getExternalFilesDirs(AboutActivity.this,
                                Environment.DIRECTORY_DCIM)[0].getAbsolutePath();
                        File file = new File(absolutePath);
                        deleteRecursively(file);
                        // Recomputing after deletion refreshes the row, so it shows the size that
                        // remains after the clear.
                        calculateCacheSizeAsync();
                        CacheClearNotifier.Companion.getInstance().notifyCleared();
                    }
                }).show();
            }
        } else if (v == binding.tbvCheckVersion) {
            checkNewVersion();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * The file walk runs on a new thread so the main thread is not blocked. The views may only be
     * touched on the UI thread, so the row update is posted back with runOnUiThread.
     */
    public final void calculateCacheSizeAsync() {
        new Thread(() -> {
            String absolutePath = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DCIM)[0]
                    .getAbsolutePath();
            long size = computeFileSize(new File(absolutePath));
            LogUtil.e(StringDecryptor.decrypt("", ""), "size == " + size);
            // GlideCacheManager turns the DCIM byte count plus its own cache into the display text
            // shown on the row and in the dialog.
            cacheSizeText = GlideCacheManager.getInstance().getCacheSizeWithExtra(this, size);
            runOnUiThread(() -> binding.tbvClearCache.setTitleText(getString(R.string.str_clear_cache)).setContentText(cacheSizeText));
        }).start();
    }

    /**
     * Missing files count as 0, plain files give their length, and directories sum their children
     * recursively. A null listFiles also adds nothing. Example: a directory with files of 100 and
     * 250 bytes and a subdirectory holding 50 bytes returns 400.
     */
    public final long computeFileSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        long j = 0;
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    j += computeFileSize(file2);
                }
            }
        } else {
            j = file.length();
        }
        return j;
    }

    /**
     * Children are deleted before their parent because File.delete cannot remove a non-empty
     * directory.
     */
    public final void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            String[] list = file.list();
            int length = list.length;
            for (int i = 0; i < length; i++) {
                deleteRecursively(new File(file, list[i]));
            }
        }
        file.delete();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type T is unchecked, so the compiler demands no throws clause.
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)" to end
        // control flow.
        throw (T) thrown;
    }
}
