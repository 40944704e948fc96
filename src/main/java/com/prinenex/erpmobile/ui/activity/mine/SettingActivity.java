/*
 * Settings screen for push notifications, a screen lock with a number code and lock time, and a
 * fingerprint lock, plus links to privacy, language and text size screens. Each setting is stored
 * through PrefUtils under a fixed prefix (openpush, screenProtect_, numLockCode_, numLockTime_,
 * Biometric_) joined to another string read from PrefUtils, so each such stored string gets its
 * own settings. Switch rows report to onSwitchChanged, which hands off to one toggle method per
 * row; plain rows go to onClick, which opens other activities, two of them for a result that
 * onActivityResult reads back from preferences. onResume matches the push switch to the system
 * notification setting each time the screen returns.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;
import com.galdanex.fingerprint.FingerprintAuth;
import com.prinenex.erpmobile.KeepLifeService;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.databinding.ActivitySettingBinding;
import com.prinenex.erpmobile.entity.mine.MineNewBean;
import com.prinenex.erpmobile.ui.activity.LanguageActivity;
import com.prinenex.widget.TextBoxView;
import com.prinenex.widget.BottomSheetDialog;
import com.prinenex.work.base.BaseActivity;
import com.prinenex.work.base.CommonDialog;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LanguageViewModel;
import com.hjq.permissions.OnPermissionCallback;
import unnamed.DeviceStateUtils;
import unnamed.PermissionHelper;
import unnamed.PermissionList;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.SwitchCallback;
import unnamed.AppVersion;
import unnamed.NotificationPoller;
import unnamed.ProcessChecker;
import kotlin.Unit;
import unnamed.PrefUtils;
import unnamed.StringDecryptor;

@SourceDebugExtension("SMAP\nSettingActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 SettingActivity.kt\ncom/prinenex/erpmobile/ui/activity/mine/SettingActivity\n+ 2 StartActivityUtils.kt\ncom/ax/common/util/StartActivityUtils$Companion\n*L\n1#1,527:1\n33#2,3:528\n25#2,3:531\n33#2,3:534\n25#2,3:537\n25#2,3:540\n33#2,3:543\n*S KotlinDebug\n*F\n+ 1 SettingActivity.kt\ncom/prinenex/erpmobile/ui/activity/mine/SettingActivity\n*L\n298#1:528,3\n403#1:531,3\n407#1:534,3\n413#1:537,3\n417#1:540,3\n396#1:543,3\n*E\n")
public final class SettingActivity extends BaseActivity implements SwitchCallback {
    /**
     * Set only by getLayoutView; every other method reads rows through it, so getLayoutView must
     * run before any of them.
     */
    public ActivitySettingBinding binding;
    /**
     * Request code for NumberLockActivity, used both for first setup and for the change item; it
     * must differ from numLockTimeRequestCode or onActivityResult would take the first branch for
     * both.
     */
    public int numLockRequestCode = 1;
    public int numLockTimeRequestCode = 2;
    /**
     * Null until onResume gets past the restricted-device check; each use tests for null first,
     * and a null manager makes togglePushNotification skip its permission dialog.
     */
    @Nullable
    public NotificationManagerCompat notificationManager;
    // Set in initView and cleared by the first onResume that follows it
    public boolean pushStateRestored;

    /**
     * Reached only from the confirm button of the dialog in togglePushNotification. If any
     * permission is denied, the user is sent to the permission screen and the switch is unchecked
     * with nothing stored; otherwise the service and polling start and openpush is stored as true.
     */
    private final void requestPushPermission() {
        PermissionHelper.with(this).permission(PermissionList.notificationPermission()).request(new OnPermissionCallback() {
            @Override
            public void onResult(List<? extends IPermission> allGrantedPermissions, List<? extends IPermission> deniedPermissions) {
                Intrinsics.checkNotNullParameter(allGrantedPermissions, StringDecryptor.decrypt("", ""));
                Intrinsics.checkNotNullParameter(deniedPermissions, StringDecryptor.decrypt("", ""));
                if ((!deniedPermissions.isEmpty())) {
                    PermissionHelper.startPermissionActivity(SettingActivity.this, deniedPermissions);
                    SettingActivity.this.binding.tbvmsgsetting.setSelect(false);
                    return;
                }
                // Only a granted entry equal to the notification permission triggers the start and
                // the toast; other granted entries are ignored.
                for (IPermission permission : allGrantedPermissions) {
                    if (Intrinsics.areEqual(permission, PermissionList.notificationPermission())) {
                        SettingActivity.this.startKeepLifeService();
                        PrefUtils.put("openpush" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), Boolean.TRUE);
                        SettingActivity.this.showToast(SettingActivity.this.getString(R.string.str_push_opened));
                    }
                }
            }
        });
    }

    /**
     * A version code of 0 returns before polling starts. The service starts only when the version
     * code is below 3217001 or the stored string is empty; polling starts in every other case too.
     * Example: version 3217005 with a non-empty stored string gives polling only, with no service.
     */
    private final void startKeepLifeService() {
        int versionCode = AppVersion.INSTANCE.getVersionCode();
        if (versionCode == 0) {
            return;
        }
        if (versionCode < 3217001 || TextUtils.isEmpty(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""))) {
            // From API 26 a service started from the app must go through startForegroundService,
            // and the service must then call startForeground soon after, or the system stops the
            // app.
            if (Build.VERSION.SDK_INT >= 26) {
                this.startForegroundService(new Intent(this, KeepLifeService.class));
            } else {
                this.startService(new Intent(this, KeepLifeService.class));
            }
        }
        NotificationPoller.companion.getInstance().startPolling();
    }

    /**
     * Called by the change item of the bottom sheet in onClick. It reuses numLockRequestCode, so a
     * changed code goes through the same onActivityResult branch as first setup. It returns Unit
     * because the dialog callback is a Kotlin function.
     */
    public static final Unit openNumberLockForChange(SettingActivity settingActivity) {
        Intrinsics.checkNotNullParameter(settingActivity, StringDecryptor.decrypt("", ""));
        settingActivity.startActivityForResult(new Intent(settingActivity, NumberLockActivity.class), settingActivity.numLockRequestCode);
        return Unit.INSTANCE;
    }

    /**
     * Receives the fingerprint prompt result; the switch follows the result, and the stored value
     * is the localized on or close string, which later reads compare against.
     */
    public static final void onFingerprintResult(SettingActivity settingActivity, boolean success) {
        Intrinsics.checkNotNullParameter(settingActivity, StringDecryptor.decrypt("", ""));
        if (success) {
            settingActivity.binding.tbvfinger.setSelect(true);
            PrefUtils.put("Biometric_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), settingActivity.getString(R.string.str_on));
        } else {
            settingActivity.binding.tbvfinger.setSelect(false);
            PrefUtils.put("Biometric_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), settingActivity.getString(R.string.str_close));
        }
    }

    /**
     * Rows are matched by equals against the binding fields; a switch row not listed here is
     * ignored.
     */
    @Override
    public void onSwitchChanged(boolean isChecked, @NotNull TextBoxView textBoxView) {
        Intrinsics.checkNotNullParameter(textBoxView, StringDecryptor.decrypt("", ""));
        if (Intrinsics.areEqual(textBoxView, this.binding.tbvmsgsetting)) {
            this.togglePushNotification(isChecked);
            return;
        }
        if (Intrinsics.areEqual(textBoxView, this.binding.tbvlocksetting)) {
            this.toggleScreenLock(isChecked);
            return;
        }
        if (Intrinsics.areEqual(textBoxView, this.binding.tbvfinger)) {
            this.toggleFingerprintLock(isChecked);
        }
    }

    /**
     * Zero gives the "right now" text; any other value is the number joined to the unit text with
     * nothing between, e.g. 5 becomes "5" followed by the minute unit string.
     */
    public final String formatLockTime(int minutes) {
        if (minutes == 0) {
            String string = this.getString(R.string.str_right_now);
            Intrinsics.checkNotNull(string);
            return string;
        }
        return minutes + this.getString(R.string.str_unit_minute);
    }

    /**
     * The stored scale is compared exactly as a boxed Float: 1.0, 1.15 and 1.3 map to normal, big
     * and biggest, and any other value, or no stored value (read as 1.0), gives normal.
     */
    @NotNull
    public final String getTextSizeLabel() {
        Float fontScale = PrefUtils.getFloat(TextSettingActivity.SCALE_KEY, 1.0f);
        if (Intrinsics.areEqual(fontScale, 1.0f)) {
            return this.getString(R.string.str_size_normal);
        }
        if (Intrinsics.areEqual(fontScale, 1.15f)) {
            return this.getString(R.string.str_size_big);
        }
        return Intrinsics.areEqual(fontScale, 1.3f) ? this.getString(R.string.str_size_biggest) : this.getString(R.string.str_size_normal);
    }

    /**
     * Acts only on a change of state: enabling while the stored value is close, or disabling while
     * it is on; other calls leave the preference alone. When FingerprintAuth.isFingerprintEnrolled
     * returns true, the value is stored as on without a prompt; otherwise a prompt is built and
     * the result arrives through onFingerprintResult.
     */
    public final void toggleFingerprintLock(boolean enabled) {
        if (enabled && PrefUtils.getString("Biometric_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), this.getString(R.string.str_close)).equals(this.getString(R.string.str_close))) {
            if (FingerprintAuth.isFingerprintEnrolled(this)) {
                this.showToast(this.getString(R.string.str_on_touch_lock));
                PrefUtils.put("Biometric_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), this.getString(R.string.str_on));
                return;
            }
            final FingerprintAuth.Builder builder = new FingerprintAuth.Builder(this);
            builder.setCancelable(false);
            builder.setShouldAuthenticate(Boolean.TRUE);
            builder.setResultListener((success) -> onFingerprintResult(this, success));
            builder.setStatusCallback(builder.defaultCallback).setAccentColor(ContextCompat.getColor(this, com.galdanex.fingerprint.R.color.biometricprompt_color_primary)).build();
        } else if (!enabled && PrefUtils.getString("Biometric_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), this.getString(R.string.str_close)).equals(this.getString(R.string.str_on))) {
            this.showToast(this.getString(R.string.str_off_touch_lock));
            PrefUtils.put("Biometric_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), this.getString(R.string.str_close));
        }
    }

    /**
     * Enabling shows the code, time, fingerprint and text rows. If screen protection is not yet
     * stored and no code exists, NumberLockActivity opens; an existing code returns early and
     * leaves screenProtect as it was. Disabling hides those rows and clears all four lock
     * preferences, fingerprint included, so the fingerprint lock cannot stay on without the screen
     * lock.
     */
    public final void toggleScreenLock(boolean enabled) {
        if (enabled) {
            this.binding.tbvnumsetting.setVisibility(View.VISIBLE);
            this.binding.tbvnumtimesetting.setVisibility(View.VISIBLE);
            this.binding.tvshowtext.setVisibility(View.VISIBLE);
            this.binding.tbvfinger.setVisibility(View.VISIBLE);
            this.binding.tvtext.setVisibility(View.VISIBLE);
            if (!PrefUtils.getBoolean("screenProtect_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), false)) {
                String string = PrefUtils.getString("numLockCode_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), "");
                if (string != null && string.length() != 0) {
                    return;
                }
                this.startActivityForResult(new Intent(this, NumberLockActivity.class), this.numLockRequestCode);
            }
        } else {
            // The code row text is reset here because its stored code is cleared below.
            this.binding.tbvnumsetting.setContentText(this.getString(R.string.str_not_setting));
            this.binding.tbvnumsetting.setVisibility(View.GONE);
            this.binding.tbvnumtimesetting.setVisibility(View.GONE);
            this.binding.tvshowtext.setVisibility(View.GONE);
            this.binding.tbvfinger.setVisibility(View.GONE);
            this.binding.tvtext.setVisibility(View.GONE);
            PrefUtils.put("screenProtect_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), Boolean.FALSE);
            PrefUtils.put("numLockCode_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), "");
            PrefUtils.put("numLockTime_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), 0);
            PrefUtils.put("Biometric_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), this.getString(R.string.str_close));
        }
    }

    /**
     * Enabling while system notifications are off asks for permission through a dialog; cancel or
     * a touch outside unchecks the switch. Enabling while they are on starts the service only if
     * openpush is stored as false (missing counts as true). Disabling when openpush is true acts
     * only if the stored string is empty; otherwise it opens another screen when notifications are
     * on, or does nothing, and in both cases the preference stays true.
     */
    public final void togglePushNotification(boolean enabled) {
        if (enabled) {
            NotificationManagerCompat notificationManagerCompat = this.notificationManager;
            if (notificationManagerCompat != null && !notificationManagerCompat.areNotificationsEnabled()) {
                new CommonDialog(this, "title:" + this.getResources().getString(R.string.str_open_message), "desc:" + this.getResources().getString(R.string.str_set_notify_permission), "confirm:" + this.getResources().getString(R.string.str_confirm), "cancel:" + this.getResources().getString(R.string.str_cancel)).setConfirmListener(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        SettingActivity.this.requestPushPermission();
                    }
                }).setCancelListener(new CommonDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        SettingActivity.this.binding.tbvmsgsetting.setSelect(false);
                    }
                }).setTouchListener(new CommonDialog.TouchListener() {
                    @Override
                    public void onTouchOutside() {
                        SettingActivity.this.binding.tbvmsgsetting.setSelect(false);
                    }
                }).show();
                return;
            }
            if (!PrefUtils.getBoolean("openpush" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), true)) {
                this.startKeepLifeService();
                PrefUtils.put("openpush" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), Boolean.TRUE);
                this.showToast(this.getString(R.string.str_on_msg_push));
            }
        } else if (PrefUtils.getBoolean("openpush" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), true)) {
            if (!TextUtils.isEmpty(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""))) {
                NotificationManagerCompat notificationManagerCompat = this.notificationManager;
                if (notificationManagerCompat != null && notificationManagerCompat.areNotificationsEnabled()) {
                    // The action and the extra name come from StringDecryptor; the app package
                    // name is the extra value.
                    Intent intent = new Intent();
                    intent.setAction(StringDecryptor.decrypt("", ""));
                    intent.putExtra(StringDecryptor.decrypt("", ""), this.getPackageName());
                    this.startActivity(intent);
                    return;
                }
                return;
            }
            // Only this path stops polling, stores openpush as false and stops the service.
            NotificationPoller.companion.getInstance().stopPollingIfIdle();
            PrefUtils.put("openpush" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), Boolean.FALSE);
            this.stopService(new Intent(this, KeepLifeService.class));
            this.showToast(this.getString(R.string.str_off_msg_push));
        }
    }

    @Override
    @NotNull
    public View getLayoutView() {
        // checkNotNullExpressionValue throws if the binding root is null, so a failed inflate
        // fails here rather than later.
        this.binding = ActivitySettingBinding.inflate(this.getLayoutInflater());
        LinearLayout root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, StringDecryptor.decrypt("", ""));
        return root;
    }

    /**
     * Shows the stored state in the rows; no preference is written here.
     */
    @Override
    public void initData() {
        boolean booleanValue = PrefUtils.getBoolean("screenProtect_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), false);
        if (!booleanValue) {
            this.binding.tbvlocksetting.setSelect(false);
        } else {
            this.binding.tbvlocksetting.setSelect(true);
        }
        String string = PrefUtils.getString("numLockCode_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), "");
        if (string != null && string.length() != 0) {
            this.binding.tbvnumsetting.setContentText(this.getString(R.string.str_finish_setting));
        } else {
            this.binding.tbvnumsetting.setContentText(this.getString(R.string.str_not_setting));
        }
        // A missing lock time reads as 0, which selects the no-limit text and the "right now"
        // label; a positive value, e.g. 3, is put into the limit2 template as the string "3".
        Integer lockTime = PrefUtils.getInt("numLockTime_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), 0);
        if (lockTime > 0) {
            TextView textView = this.binding.tvshowtext;
            String string3 = this.getString(R.string.str_lock_background_run_limit2);
            Intrinsics.checkNotNullExpressionValue(string3, StringDecryptor.decrypt("", ""));
            String s = String.format(string3, Arrays.copyOf(new Object[]{String.valueOf(lockTime)}, 1));
            Intrinsics.checkNotNullExpressionValue(s, StringDecryptor.decrypt("", ""));
            textView.setText(s);
        } else {
            this.binding.tvshowtext.setText(this.getString(R.string.str_lock_background_run_limit3));
        }
        this.binding.tbvnumtimesetting.setContentText(formatLockTime(lockTime));
        if (PrefUtils.getString("Biometric_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), this.getString(R.string.str_close)).equals(this.getString(R.string.str_close))) {
            this.binding.tbvfinger.setSelect(false);
        } else {
            this.binding.tbvfinger.setSelect(true);
        }
    }

    /**
     * The language row appears only when the intent carries a SourceBean whose isMutiLang returns
     * true. From API 33 the typed getSerializableExtra is used, and below it the untyped one with
     * a cast.
     */
    @Override
    public void initView() {
        this.binding.tbvprivacy.setTitleText(this.getString(R.string.str_setting_privacy));
        this.binding.tbvlocksetting.setTitleText(this.getString(R.string.str_lock_screen_protection)).setSwitchMode(true).setLineVisible(false);
        this.binding.tbvnumsetting.setTitleText(this.getString(R.string.str_set_num_password));
        this.binding.tbvnumtimesetting.setTitleText(this.getString(R.string.str_lock_time)).setContentText(this.getString(R.string.str_one_minute)).setLineVisible(false);
        this.binding.tbvfinger.setTitleText(this.getString(R.string.str_touch_lock)).setSwitchMode(true).setLineVisible(false);
        this.binding.tbvmsgsetting.setTitleText(this.getString(R.string.str_setting_push)).setSwitchMode(true);
        MineNewBean.DataBean.FieldsBean.SourceBean sourceBean = Build.VERSION.SDK_INT >= 33 ? (MineNewBean.DataBean.FieldsBean.SourceBean)this.getIntent().getSerializableExtra(StringDecryptor.decrypt("", ""), MineNewBean.DataBean.FieldsBean.SourceBean.class) : (MineNewBean.DataBean.FieldsBean.SourceBean)this.getIntent().getSerializableExtra(StringDecryptor.decrypt("", ""));
        if (sourceBean != null && sourceBean.isMutiLang()) {
            // The content text is one of two fixed strings, chosen by comparing the current
            // language with a third fixed string.
            this.binding.tbvlangsetting.setTitleText(this.getString(R.string.str_switch_language)).setContentText(Intrinsics.areEqual(LanguageViewModel.getInstance().language, StringDecryptor.decrypt("", "")) ? StringDecryptor.decrypt("", "") : StringDecryptor.decrypt("", ""));
            this.binding.tbvlocksetting.setLineVisible(true);
            this.binding.tbvlangsetting.setVisibility(View.VISIBLE);
        }
        this.pushStateRestored = true;
    }

    /**
     * The three switch rows report through setSwitchInterface to onSwitchChanged, and the other
     * rows through onClick. The text size row is not registered here; onResume registers it only
     * when it shows that row.
     */
    @Override
    public void listener() {
        this.binding.tbvlocksetting.setSwitchInterface(this);
        this.binding.tbvnumsetting.setOnClickListener(this);
        this.binding.tbvprivacy.setOnClickListener(this);
        this.binding.tbvnumtimesetting.setOnClickListener(this);
        this.binding.tbvfinger.setSwitchInterface(this);
        this.binding.tbvmsgsetting.setSwitchInterface(this);
        this.binding.tbvlangsetting.setOnClickListener(this);
    }

    /**
     * resultCode and intent are not read; each branch reads the preference the opened screen may
     * have written. An empty code after NumberLockActivity means no code was saved, so the lock
     * switch is turned back off and screenProtect is not set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == this.numLockRequestCode) {
            String string = PrefUtils.getString("numLockCode_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), "");
            if (string != null && string.length() != 0) {
                PrefUtils.put("screenProtect_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), Boolean.TRUE);
                this.binding.tbvnumsetting.setContentText(this.getString(R.string.str_finish_setting));
                return;
            }
            this.binding.tbvlocksetting.setSelect(false);
        } else if (requestCode == this.numLockTimeRequestCode) {
            Integer lockTime = PrefUtils.getInt("numLockTime_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), 0);
            if (lockTime > 0) {
                TextView textView = this.binding.tvshowtext;
                String string2 = this.getString(R.string.str_lock_background_run_limit2);
                Intrinsics.checkNotNullExpressionValue(string2, StringDecryptor.decrypt("", ""));
                String string3 = String.format(string2, Arrays.copyOf(new Object[]{String.valueOf(lockTime)}, 1));
                Intrinsics.checkNotNullExpressionValue(string3, StringDecryptor.decrypt("", ""));
                textView.setText(string3);
            } else {
                this.binding.tvshowtext.setText(this.getString(R.string.str_lock_background_run_limit3));
            }
            this.binding.tbvnumtimesetting.setContentText(formatLockTime(lockTime));
        }
    }

    /**
     * Clicks from rows not listed here, or a null view, do nothing.
     */
    @Override
    public void onClick(@Nullable View view) {
        if (Intrinsics.areEqual(view, this.binding.tbvnumsetting)) {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            String string = this.getString(R.string.str_used_num_password);
            Intrinsics.checkNotNullExpressionValue(string, StringDecryptor.decrypt("", ""));
            String string2 = this.getString(R.string.str_change);
            Intrinsics.checkNotNullExpressionValue(string2, StringDecryptor.decrypt("", ""));
            // The change item opens NumberLockActivity through openNumberLockForChange; its color
            // is parsed from a string at runtime.
            final BottomSheetDialog addClickableItem = bottomSheetDialog.addTitle(string).addClickableItem(string2, Color.parseColor(StringDecryptor.decrypt("", "")), () -> SettingActivity.openNumberLockForChange(this));
            String string3 = this.getString(R.string.cancel);
            Intrinsics.checkNotNullExpressionValue(string3, StringDecryptor.decrypt("", ""));
            // The cancel item is added with 0 as its second argument and no callback.
            BottomSheetDialog addCancelItem = addClickableItem.addItem(string3, 0);
            addCancelItem.show();
        } else if (Intrinsics.areEqual(view, this.binding.tbvprivacy)) {
            this.startActivity(new Intent(this, PrivacyActivity.class));
        } else if (Intrinsics.areEqual(view, this.binding.tbvnumtimesetting)) {
            this.startActivityForResult(new Intent(this, NumberLockTimeActivity.class), this.numLockTimeRequestCode);
        } else if (Intrinsics.areEqual(view, this.binding.tbvlangsetting)) {
            this.startActivity(new Intent(this, LanguageActivity.class));
        } else if (Intrinsics.areEqual(view, this.binding.tbvtextsetting)) {
            this.startActivity(new Intent(this, TextSettingActivity.class));
        }
    }

    /**
     * On a restricted device the method returns early, so the manager stays unset and the text
     * size row is not shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DeviceStateUtils.isRestricted()) {
            return;
        }
        this.notificationManager = NotificationManagerCompat.from(this);
        NotificationManagerCompat notificationManagerCompat = this.notificationManager;
        // With system notifications off the switch is always unchecked. openpush is stored as
        // false and polling stopped only when the switch was already unchecked and this is not the
        // first resume after initView; on that first resume the stored value is left as it is.
        if (notificationManagerCompat != null && !notificationManagerCompat.areNotificationsEnabled()) {
            if (!this.binding.tbvmsgsetting.getSelect() && !this.pushStateRestored) {
                NotificationPoller.companion.getInstance().stopPollingIfIdle();
                PrefUtils.put("openpush" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), Boolean.FALSE);
            }
            this.binding.tbvmsgsetting.setSelect(false);
        } else {
            // With notifications on, a missing openpush counts as true, so the switch is checked
            // unless push was explicitly stored as off.
            boolean pushEnabled = PrefUtils.getBoolean("openpush" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), true);
            if (pushEnabled && !this.binding.tbvmsgsetting.getSelect()) {
                this.binding.tbvmsgsetting.setSelect(true);
            }
        }
        // Cleared here so that only the first resume after initView skips the preference write
        // above.
        this.pushStateRestored = false;
        // The text size row is shown and wired only when ProcessChecker.isValid returns false; its
        // label comes from getTextSizeLabel, so it is refreshed on each resume.
        if (!ProcessChecker.INSTANCE.isValid(PrineNexApp.getAppInstance())) {
            this.binding.tbvtextsetting.setVisibility(View.VISIBLE);
            this.binding.tbvtextsetting.setTitleText(this.getString(R.string.str_text_size)).setContentText(this.getTextSizeLabel());
            this.binding.tbvtextsetting.setOnClickListener(this);
        }
    }

    /**
     * Returns the resource of the same layout that getLayoutView inflates through the binding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }
}
