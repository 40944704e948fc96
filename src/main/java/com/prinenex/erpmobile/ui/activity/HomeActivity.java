/*
 * Main screen that hosts six fragments in a ViewPager2 the user cannot swipe, with a RadioGroup
 * choosing the page. It also runs startup work: notification and overlay permission prompts, a
 * keep-alive service and notification polling, TrafficService mode changes, and handling of a
 * stored push intent. Tab choice flows both ways: checking a radio button calls onTabChecked,
 * which records the tab and moves the pager, and a page change checks the matching button. An
 * event observed through registerResultHandler opens a dialog whose confirm and cancel actions are
 * FeedbackConfirmListener and LogoutCancelListener. The binding is created in getLayoutView and
 * must exist before any method that reads it.
 */
package com.prinenex.erpmobile.ui.activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ax.common.bean.RequestData;
import com.hjq.permissions.permission.base.IPermission;
import com.prinenex.erpmobile.KeepLifeService;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.components.service.TrafficService;
import com.prinenex.erpmobile.databinding.ActivityHomeBinding;
import com.prinenex.erpmobile.entity.mine.MineNewBean;
import com.prinenex.erpmobile.ui.activity.mine.NumberUnlockActivity;
import com.prinenex.erpmobile.ui.fragment.analyze.AnalyzeFragment;
import com.prinenex.erpmobile.ui.fragment.home.HomeFragment;
import com.prinenex.erpmobile.ui.fragment.message.RemindFragment;
import com.prinenex.erpmobile.ui.fragment.navigation.NavigationFragment;
import com.prinenex.work.base.BaseActivity;
import com.prinenex.work.base.BaseFragment;
import com.prinenex.work.base.CommonDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

import kotlin.text.Regex;

import org.json.JSONObject;

import unnamed.AnalyzeChildFragment;
import unnamed.ApiRequest;
import unnamed.AppVersion;
import unnamed.AppWebState;
import kotlin.collections.CollectionsKt;
import unnamed.ErrorReporter;
import unnamed.EventTracker;
import unnamed.FeatureFlags;
import unnamed.FileUtils;
import unnamed.ForegroundTracker;
import kotlin.jvm.functions.Function1;
import unnamed.GlobalHolder;
import com.google.gson.Gson;
import unnamed.HomeMineFragment;
import unnamed.HomePagerAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Monitor;
import unnamed.NotificationPoller;
import unnamed.PermissionHelper;
import unnamed.PermissionList;
import com.hjq.permissions.OnPermissionCallback;
import unnamed.PrefUtils;
import unnamed.PushUtils;
import unnamed.ResultListener;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.StringDecryptor;
import kotlin.text.StringsKt;
import kotlin.Unit;

@SourceDebugExtension("SMAP\nHomeActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 HomeActivity.kt\ncom/prinenex/erpmobile/ui/activity/HomeActivity\n+ 2 StartActivityUtils.kt\ncom/ax/common/util/StartActivityUtils$Companion\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 4 ArraysJVM.kt\nkotlin/collections/ArraysKt__ArraysJVMKt\n*L\n1#1,699:1\n25#2,3:700\n739#3,9:703\n37#4:712\n36#4,3:713\n*S KotlinDebug\n*F\n+ 1 HomeActivity.kt\ncom/prinenex/erpmobile/ui/activity/HomeActivity\n*L\n98#1:700,3\n441#1:703,9\n442#1:712\n442#1:713,3\n*E\n")
public final class HomeActivity extends BaseActivity {
    /**
     * Assigned in initView. While it is null, checkNotifyPermission skips the notification prompt
     * and goes straight to the overlay and keep-alive branch.
     */
    @Nullable
    public NotificationManagerCompat notificationManager;
    /**
     * Set in getLayoutId from a boolean extra of the launching intent; it is false when the intent
     * has no extras.
     */
    public boolean screenLocked;
    /**
     * Created in getLayoutView. Every view access goes through it, so initView, listener and the
     * tab methods need it set first.
     */
    public ActivityHomeBinding binding;
    @NotNull
    public ArrayList<Fragment> fragments = new ArrayList<>();
    @NotNull
    public final LinkedHashMap<String, Integer> tabRecords = new LinkedHashMap<String, Integer>();

    //检查是否应该开启通知提示
    private void checkNotifyPermission() {
        boolean shouldNotify;
        // A stored time of 0 means no earlier prompt time is saved. diff is the number of whole
        // seconds since the stored time.
        Long lastTime = PrefUtils.getLong(StringDecryptor.decrypt("", ""), 0L);
        long currentTime = System.currentTimeMillis();
        Intrinsics.checkNotNull(lastTime);
        long diff = (currentTime - lastTime) / 1000;

        // The prompt may show once 2 hours (7200 s) have passed, or when no time is stored. For
        // example, a prompt 90 minutes ago gives 5400 s, so no prompt.
        if (diff >= 60 * 60 * 2 || lastTime == 0) {
            shouldNotify = true;
        } else {
            shouldNotify = false;
        }

        // The dialog shows only when notifications are disabled and the throttle allows it.
        // Otherwise the overlay check runs, and keep-alive starts if the "openpush" flag for the
        // stored key is true (default true).
        if (notificationManager != null && !notificationManager.areNotificationsEnabled() && shouldNotify) {
            new CommonDialog(this,
                    "title:" + getResources().getString(R.string.str_open_message),
                    "desc:" + getResources().getString(R.string.str_set_notify_permission),
                    "confirm:" + getResources().getString(R.string.str_confirm),
                    "cancel:" + getResources().getString(R.string.str_cancel))
                    .setConfirmListener(new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirm goes to the permission request. Unlike cancel, it does not
                            // go on to the overlay check.
                            HomeActivity.runNotifyPermissionRequest(HomeActivity.this);
                        }
                    }).setCancelListener(new CommonDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            // Cancel restarts the 2-hour wait, turns the push flag off, stops
                            // polling if idle, then moves on to the overlay prompt. An outside
                            // touch is handled by PushCancelListener, which skips the timestamp
                            // and the overlay step.
                            PrefUtils.put(StringDecryptor.decrypt("", ""), System.currentTimeMillis());
                            PrefUtils.put("openpush" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""),
                                    Boolean.FALSE);
                            NotificationPoller.companion.getInstance().stopPollingIfIdle();
                            HomeActivity.checkOverlayPermission(HomeActivity.this);
                        }
                    }).setTouchListener(new PushCancelListener())
                    .show();
        } else {
            showCustomerDialog();
            if (PrefUtils.getBoolean("openpush" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), true)) {
                startKeepLife();
            }
        }
    }

    //请求通知相关权限
    public final void requestNotifyPermissions() {
        // Asks for the notification and background permissions in a single request.
        List<IPermission> permissions = CollectionsKt.listOf(new IPermission[]{
                PermissionList.notificationPermission(), PermissionList.backgroundPermission()});

        PermissionHelper.with(this)
                .permissions(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(List<? extends IPermission> grantedPermissions, List<? extends IPermission> deniedPermissions) {
                        // Any denial turns the push flag off and stops idle polling. The prompt
                        // time is refreshed only for a permanent denial, so an ordinary denial
                        // does not restart the 2-hour wait.
                        if (!deniedPermissions.isEmpty()) {
                            boolean doNotAskAgain = PermissionHelper.isPermanentlyDenied(HomeActivity.this, (List) deniedPermissions);
                            if (doNotAskAgain) {
                                PrefUtils.put(StringDecryptor.decrypt("", ""), System.currentTimeMillis());
                            }
                            PrefUtils.put("openpush" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), Boolean.FALSE);
                            NotificationPoller.companion.getInstance().stopPollingIfIdle();
                            return;
                        }
                        // 如果通知权限已授予
                        for (IPermission permission : grantedPermissions) {
                            if (Intrinsics.areEqual(permission, PermissionList.notificationPermission())) {
                                PrefUtils.put("openpush" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), Boolean.TRUE);
                                HomeActivity.restartKeepLifeService(HomeActivity.this);
                            }
                        }
                    }
                });
    }

    //请求基本权限
    public final void requestBasicPermissions() {
        // Asks for the background permission alone. This is the confirm action of the overlay
        // dialog in showCustomerDialog.
        PermissionHelper.with(this)
                .permission(PermissionList.backgroundPermission())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(List<? extends IPermission> grantedPermissions,
                                         List<? extends IPermission> deniedPermissions) {
                        if (!deniedPermissions.isEmpty()) {
                            PermissionHelper.isPermanentlyDenied(HomeActivity.this, (List) deniedPermissions);
                        }
                    }
                });
    }

    /**
     * Static entry point so the overlay dialog's anonymous listener can call
     * requestBasicPermissions.
     */
    public static final void runPermissionRequest(HomeActivity homeActivity) {
        homeActivity.requestBasicPermissions();
    }

    /**
     * Static entry point so the notification dialog's confirm listener can call
     * requestNotifyPermissions.
     */
    public static final void runNotifyPermissionRequest(HomeActivity homeActivity) {
        homeActivity.requestNotifyPermissions();
    }

    public final void updateTabVisibility(boolean isThemeUpdated) {
        // When this stored flag is on, the nav, notice and first analysis tabs and the unread
        // badge are hidden, and the second analysis tab is shown. When it is off, the reverse
        // holds, except that the badge is left as it is.
        boolean isXiaozhiEnabled = PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false);

        if (isXiaozhiEnabled) {
            binding.tvUnReadNoticeMsg.setVisibility(View.INVISIBLE);
            binding.btnhomenav.setVisibility(View.GONE);
            binding.btnhomenotice.setVisibility(View.GONE);
            binding.btnhomeanalysis.setVisibility(View.GONE);
            binding.btnhomeanalysis2.setVisibility(View.VISIBLE);
        } else {
            binding.btnhomenav.setVisibility(View.VISIBLE);
            binding.btnhomenotice.setVisibility(View.VISIBLE);
            binding.btnhomeanalysis.setVisibility(View.VISIBLE);
            binding.btnhomeanalysis2.setVisibility(View.GONE);
        }

        // initView passes false, so only visibility changes. With true, every fragment is also
        // refreshed and TrafficService is sent showMode.
        if (!isThemeUpdated) {
            return;
        }

        Iterator<Fragment> it = fragments.iterator();
        Intrinsics.checkNotNullExpressionValue(it, StringDecryptor.decrypt("", ""));
        while (it.hasNext()) {
            Object next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, StringDecryptor.decrypt("", ""));
            Fragment fragment = (Fragment) next;
            // Each fragment type refreshes only under its own stored flag. AnalyzeChildFragment
            // needs its flag true; the other three need theirs false. HomeMineFragment always
            // reloads.
            if ((fragment instanceof NavigationFragment) &&
                    !PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false)) {
                ((NavigationFragment) fragment).reload();
            }
            if ((fragment instanceof RemindFragment) &&
                    !PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false)) {
                ((RemindFragment) fragment).refreshData();
            }
            if ((fragment instanceof AnalyzeFragment) &&
                    !PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false)) {
                ((AnalyzeFragment) fragment).reload();
            }
            if ((fragment instanceof AnalyzeChildFragment) &&
                    PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false)) {
                ((AnalyzeChildFragment) fragment).reloadWeb();
            }

            if (fragment instanceof HomeMineFragment) {
                ((HomeMineFragment) fragment).reloadData();
            }
        }

        // Same showMode start as in listener, repeated after a theme refresh.
        Intent intent = new Intent(HomeActivity.this, TrafficService.class);
        intent.putExtra(StringDecryptor.decrypt("", ""), TrafficService.showMode);
        startService(intent);
    }

    public final void updateNoticeButton() {
        // Only the top drawable slot is set, so the icon sits above the label. Icon and label
        // switch together on this flag.
        if (FeatureFlags.INSTANCE.isXiaozhiEnabled()) {
            Drawable dw = ContextCompat.getDrawable(this, R.drawable.selector_home_xiaozhi);
            binding.btnhomenotice.setCompoundDrawablesWithIntrinsicBounds(null, dw, null, null);
            binding.btnhomenotice.setText(getString(R.string.str_xiaozhi));
        } else {
            Drawable dw = ContextCompat.getDrawable(this, R.drawable.selector_home_notice);
            binding.btnhomenotice.setCompoundDrawablesWithIntrinsicBounds(null, dw, null, null);
            binding.btnhomenotice.setText(getString(R.string.str_home_notice));
        }
    }

    /**
     * 设置我的TAB红点是否显示
     *
     * @param isVisible 是否显示 true：显示，false：隐藏
     */
    public final void setMineRedDotVisible(boolean isVisible) {
        // INVISIBLE keeps the dot's layout space, so the tab does not shift when the dot toggles.
        binding.tvUnReadNoticeMsgPointMine.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void updateUnreadCount(int unCount) {
        // Zero or a negative count hides the badge.
        if (unCount > 0) {
            binding.tvUnReadNoticeMsg.setVisibility(View.VISIBLE);
            // Counts above 99 show a fixed decrypted string instead of the number. For example,
            // 150 shows that string and 42 shows "42".
            binding.tvUnReadNoticeMsg.setText(unCount > 99 ? StringDecryptor.decrypt("", "") : String.valueOf(unCount));
        } else {
            binding.tvUnReadNoticeMsg.setVisibility(View.INVISIBLE);
        }
    }

    public final void startKeepLife() {
        int build = AppVersion.INSTANCE.getVersionCode();
        // A version code of 0 ends the method without starting polling or the service.
        if (build == 0) {
            return;
        }
        // For version code 3217001 or higher with a non-empty stored string, only polling starts
        // and the service is skipped. For example, 3217000 still starts the service.
        if (build >= 3217001 && !TextUtils.isEmpty(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""))) {
            NotificationPoller.companion.getInstance().startPolling();
            return;
        }
        Intent intent = new Intent(this, KeepLifeService.class);
        intent.putExtra(StringDecryptor.decrypt("", ""), true);
        // From Android O on, startForegroundService is needed to start a service from the
        // background, and the service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        NotificationPoller.companion.getInstance().startPolling();
    }

    /**
     * Static entry point so the permission callback can call startKeepLife.
     */
    public static final void restartKeepLifeService(HomeActivity homeActivity) {
        homeActivity.startKeepLife();
    }

    /**
     * Static accessor used by the page-change callback. It returns the field directly, so it is
     * null before getLayoutView runs.
     */
    public static final ActivityHomeBinding getBinding(HomeActivity homeActivity) {
        return homeActivity.binding;
    }

    //注册结果监听处理
    public final void registerResultHandler() {
        // The request is keyed by this activity's local class name.
        EventTracker.PermissionRequest request = EventTracker.companion.createRequest(getLocalClassName());
        // Each string the request emits becomes the text of the dialog that showRestLoginDialog
        // opens.
        Function1<String, Unit> function = (Function1<String, Unit>) s -> showRestLoginDialog(this, s);
        // LiveDataFunctionObserver adapts the Kotlin function to an Observer. Its equality follows
        // the wrapped function.
        request.observe(this, false, new LiveDataFunctionObserver(function));
    }

    //检查悬浮窗权限
    public static final void checkOverlayPermission(HomeActivity homeActivity) {
        homeActivity.showCustomerDialog();
    }

    public final void fetchRemoteConfig() {
        ArrayList<RequestData> list = new ArrayList<>();
        // The request body is a single key/value pair.
        list.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));

        ApiRequest.getInstance().postJsonBody(StringDecryptor.decrypt("", ""), list, new ResultListener() {
            @Override
            public void onFailed(String url, int errorCode, String errorMsg) {
                try {
                    // Only onFailed reads data. An error message that contains one decrypted
                    // marker and ends with another is parsed as MineNewBean JSON. Success is
                    // ignored.
                    if (errorMsg != null && StringsKt.contains(errorMsg, StringDecryptor.decrypt("", ""), false)
                            && StringsKt.endsWith(errorMsg, StringDecryptor.decrypt("", ""), false)) {
                        MineNewBean mineNewBean = new Gson().fromJson(errorMsg, MineNewBean.class);
                        if (mineNewBean != null) {
                            List<MineNewBean.DataBean> data = mineNewBean.getData();
                            Intrinsics.checkNotNull(data);
                            // Only the first data entry and its first field are read. An empty
                            // list at either level leaves the red dot and coordinates unchanged.
                            if (!data.isEmpty()) {
                                List<MineNewBean.DataBean.FieldsBean> fields = data.get(0).getFields();
                                Intrinsics.checkNotNull(fields);
                                if (!fields.isEmpty()) {
                                    MineNewBean.DataBean.FieldsBean.SourceBean source = fields.get(0).getSource();
                                    if (source != null) {
                                        // A non-empty password prompt shows the mine-tab red dot,
                                        // and an empty one hides it.
                                        if (!TextUtils.isEmpty(source.getPasswordprompt())) {
                                            setMineRedDotVisible(true);
                                        } else {
                                            setMineRedDotVisible(false);
                                        }
                                        // Coordinates are stored only when present, so an empty
                                        // value keeps the earlier AppWebState.coordinates.
                                        if (!TextUtils.isEmpty(source.getCoordinates())) {
                                            AppWebState.coordinates = source.getCoordinates();
                                        }
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // Parse errors, including a null data or fields list tripping checkNotNull,
                    // are reported here instead of being thrown.
                    String tag = StringDecryptor.decrypt("", "");
                    ErrorReporter.INSTANCE.report(tag, e);
                }
            }

            @Override
            public void onSuccess(String s, String result, String callback) {}
        });

    }

    //显示重新登录弹窗
    public static final Unit showRestLoginDialog(HomeActivity activity, String text) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(text, StringDecryptor.decrypt("", ""));
        // Every entry must be a BaseFragment, or the cast below throws. Loading indicators are
        // cleared before the dialog so none stays over it.
        int size = activity.fragments.size();

        for (int i = 0; i < size; i++) {
            Object obj = activity.fragments.get(i);
            Intrinsics.checkNotNull(obj, StringDecryptor.decrypt("", ""));
            ((BaseFragment) obj).dismissLoading2();
        }

        // The activity's own request-loading view is hidden as well.
        activity.hintRequestLoading();

        CommonDialog dialog = new CommonDialog(
                activity,
                "title:" + activity.getString(R.string.str_tips_title),
                "desc:" + text,
                "confirm:" + activity.getResources().getString(R.string.str_rest_login),
                "cancel:" + activity.getResources().getString(R.string.str_cancel));

        // Confirm posts the FeedbackConfirmListener request; cancel restarts at another activity
        // through LogoutCancelListener.
        dialog.setConfirmListener(new FeedbackConfirmListener(activity))
                .setCancelListener(new LogoutCancelListener());

        dialog.show();
        // Returns Unit so the method can back the Function1 built in registerResultHandler.
        return Unit.INSTANCE;
    }

    public final void onTabItemSelected(int index) {
        // false switches pages without the smooth-scroll animation.
        binding.ViewpagerHome.setCurrentItem(index, false);
    }

    public static final void onTabChecked(HomeActivity activity, RadioGroup group, int checkedId) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(group, StringDecryptor.decrypt("", ""));
        // Each radio id records a tab number one higher than the page it selects. For example,
        // btnhomenotice records 3 and selects page 2, the RemindFragment slot in initFragments.
        switch (checkedId) {
            case R.id.btnhomework:
                activity.tabRecords.put(StringDecryptor.decrypt("", ""), 1);
                activity.onTabItemSelected(0);
                break;
            case R.id.btnhomenav:
                activity.tabRecords.put(StringDecryptor.decrypt("", ""), 2);
                activity.onTabItemSelected(1);
                break;
            case R.id.btnhomeanalysis:
                activity.tabRecords.put(StringDecryptor.decrypt("", ""), 4);
                activity.onTabItemSelected(3);
                break;
            case R.id.btnhomeanalysis2:
                activity.tabRecords.put(StringDecryptor.decrypt("", ""), 5);
                activity.onTabItemSelected(4);
                break;
            case R.id.btnhomemine:
                activity.tabRecords.put(StringDecryptor.decrypt("", ""), 6);
                activity.onTabItemSelected(5);
                break;
            case R.id.btnhomenotice:
                activity.tabRecords.put(StringDecryptor.decrypt("", ""), 3);
                activity.onTabItemSelected(2);
                break;
        }
        ActivityHomeBinding activityHomeBinding = activity.binding;
        // Throws the uninitialized-property exception when binding is not yet set.
        if (activityHomeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            activityHomeBinding = null;
        }
        // The offscreen limit becomes the number of recorded tab keys. For example, 3 keys keep 3
        // pages alive on each side of the current one.
        activityHomeBinding.ViewpagerHome.setOffscreenPageLimit(activity.tabRecords.size());
    }

    public static final void launchPendingIntent(Intent pendingIntent, HomeActivity activity) {
        Intrinsics.checkNotNullParameter(pendingIntent, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        PushUtils pushUtils = PushUtils.INSTANCE;
        // The stored push intent is handled, then cleared so that a later listener call does not
        // handle it again.
        pushUtils.handleIntent(pendingIntent, activity);
        pushUtils.setIntent((Intent) null);
    }

    public final void showCustomerDialog() {
        try {
            // Before Android M there is no overlay permission to ask for, and a granted overlay
            // also needs no prompt; both cases return at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                return;
            }
            // Reads a file, then splits its text with a decrypted regex into lines.
            String data = FileUtils.readFile(StringDecryptor.decrypt("", ""), this);
            Intrinsics.checkNotNull(data);
            List<String> lines = new Regex(StringDecryptor.decrypt("", "")).split(data, 0);
            List configList;

            // Drop trailing empty lines
            search:
            {
                if (!lines.isEmpty()) {
                    ListIterator<String> it = lines.listIterator(lines.size());
                    while (it.hasPrevious()) {
                        if (!(((String) it.previous()).length() == 0)) {
                            // take(nextIndex + 1) keeps lines up to the last non-empty one. For
                            // example, ["a","b","",""]: previous() stops at "b", nextIndex is 1,
                            // so 2 lines are kept. An all-empty list gives an empty list.
                            configList = CollectionsKt.take((Iterable) lines, it.nextIndex() + 1);
                            break search;
                        }
                    }
                }
                configList = CollectionsKt.emptyList();
            }
            String[] strings = (String[]) ((Collection) configList).toArray(new String[0]);
            // Uses the twelfth line (index 11). Fewer than 12 lines throws
            // ArrayIndexOutOfBoundsException, which the catch rethrows.
            JSONObject jsonObject = new JSONObject(strings[11]);
            String title = jsonObject.optString(StringDecryptor.decrypt("", ""));
            String desc = jsonObject.optString(StringDecryptor.decrypt("", ""));
            // The dialog is skipped only when title and desc both equal their expected decrypted
            // strings.
            if (!Intrinsics.areEqual(title, StringDecryptor.decrypt("", "")) || !Intrinsics.areEqual(desc, StringDecryptor.decrypt("", ""))) {
                new CommonDialog(
                        this,
                        "title:" + getResources().getString(R.string.str_open_customer),
                        "desc:" + getResources().getString(R.string.str_curtomer_describe),
                        "confirm:" + getResources().getString(R.string.str_confirm),
                        "cancel:" + getResources().getString(R.string.str_cancel)
                ).setConfirmListener(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirm requests the background permission. Cancel and outside touch do
                        // nothing.
                        HomeActivity.runPermissionRequest(HomeActivity.this);
                    }
                }).setCancelListener(new EmptyCancelListener())
                        .setTouchListener(new EmptyCallbackListener())
                        .show();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final boolean getScreenLocked() {
        return this.screenLocked;
    }

    public final void setScreenLocked(boolean z) {
        this.screenLocked = z;
    }

    //初始化Fragment
    public final void initFragments() {
        // This order fixes pages 0 to 5, which onTabChecked and onPageSelected both use.
        // Reordering means updating both switches.
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.Companion.newInstance());
        fragments.add(NavigationFragment.Companion.createInstance());
        fragments.add(RemindFragment.Companion.newInstance());
        fragments.add(AnalyzeFragment.Companion.createInstance());
        fragments.add(AnalyzeChildFragment.companion.newInstance());
        fragments.add(HomeMineFragment.Companion.newInstance());
        //fragment适配
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(this, fragments);
        binding.ViewpagerHome.setAdapter(homePagerAdapter);//设置适配器
        binding.ViewpagerHome.setOffscreenPageLimit(1);//只预加载一页
        binding.ViewpagerHome.setUserInputEnabled(false);//设置不能滑动
        binding.ViewpagerHome.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the radio group in step with the page. Checking a button calls
                // onTabChecked, which selects this same page again.
                switch (position){
                    case 0:
                        getBinding(HomeActivity.this).homeRadioGroup.check(R.id.btnhomework);
                        break;
                    case 1:
                        getBinding(HomeActivity.this).homeRadioGroup.check(R.id.btnhomenav);
                        break;
                    case 2:
                        getBinding(HomeActivity.this).homeRadioGroup.check(R.id.btnhomenotice);
                        // Selecting page 2 also tracks an event each time.
                        EventTracker.companion.createRequest(StringDecryptor.decrypt("", ""))
                                .track(StringDecryptor.decrypt("", ""));
                        break;
                    case 3:
                        getBinding(HomeActivity.this).homeRadioGroup.check(R.id.btnhomeanalysis);
                        break;
                    case 4:
                        getBinding(HomeActivity.this).homeRadioGroup.check(R.id.btnhomeanalysis2);
                        break;
                    case 5:
                        getBinding(HomeActivity.this).homeRadioGroup.check(R.id.btnhomemine);
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        Bundle extras = getIntent().getExtras();
        // Besides returning the layout, this sets screenLocked from the launch intent.
        screenLocked = extras != null && extras.getBoolean(StringDecryptor.decrypt("", ""));
        // Show the number lock screen when screen protection is on
        if (screenLocked && PrefUtils.getBoolean("screenProtect_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), false)) {
            CharSequence lockCode = PrefUtils.getString("numLockCode_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), "");
            if (lockCode != null && lockCode.length() != 0) {
                startActivity(new Intent(this, NumberUnlockActivity.class));
            }
        }
        return R.layout.activity_home;
    }

    @Override
    @NotNull
    public View getLayoutView() {
        // binding is assigned here; the root it returns is the activity's content view.
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, StringDecryptor.decrypt("", ""));
        return root;
    }

    @Override
    public void initData() {
        // checkNotifyPermission reads notificationManager, which initView assigns. If initData
        // runs first, the prompt is skipped.
        checkNotifyPermission();
        Monitor.INSTANCE.start();
        ForegroundTracker.companion.getInstance().init(this);
        registerResultHandler();
    }

    @Override
    public void initView() {
        try {
            // Fragments must exist before the pager's adapter is set, and notificationManager is
            // set right after.
            initFragments();
            notificationManager = NotificationManagerCompat.from(this);
            updateTabVisibility(false);
            updateNoticeButton();
            GlobalHolder.Companion holder = GlobalHolder.companion;
            // Appends the installed version name and the AppVersion name to the holder's current
            // value with no separators, so each call makes it longer.
            holder.getInstance().setValue("" + holder.getInstance().getValue() + ""
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + ""
                    + AppVersion.getVersionName$default(AppVersion.INSTANCE, false, 1, null));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void listener() {
        HomeActivity activity = this;
        // The listener is set before check(), so the initial check runs onTabChecked, recording
        // tab 1 and showing page 0.
        binding.homeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onTabChecked(activity, group, checkedId);
        });
        binding.homeRadioGroup.check(R.id.btnhomework);
        // TrafficService gets showMode here; onResume (when in the foreground) and onDestroy send
        // it closeMode.
        Intent intent = new Intent(this, TrafficService.class);
        intent.putExtra(StringDecryptor.decrypt("", ""), TrafficService.showMode);
        startService(intent);
        Intent pendingIntent = PushUtils.INSTANCE.getIntent();
        if (pendingIntent != null) {
            try {
                // Handled after 1 s on the radio group's handler. launchPendingIntent then clears
                // the stored intent.
                binding.homeRadioGroup.postDelayed(() -> launchPendingIntent(pendingIntent, activity), 1000L);
            } catch (Exception e) {
                String tag = StringDecryptor.decrypt("", "");
                ErrorReporter.INSTANCE.report(tag, e);
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Cleanup errors are reported, not thrown, so super.onDestroy always runs.
            tabRecords.clear();
            Intent intent = new Intent(this, TrafficService.class);
            intent.putExtra(StringDecryptor.decrypt("", ""), TrafficService.closeMode);
            startService(intent);
            // Stops the keep-alive service started in startKeepLife.
            stopService(new Intent(this, KeepLifeService.class));
        } catch (Exception e) {
            String tag = StringDecryptor.decrypt("", "");
            ErrorReporter.INSTANCE.report(tag, e);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, @Nullable KeyEvent event) {
        // Only key code 4 (KEYCODE_BACK) with action 0 (ACTION_DOWN) is intercepted. Returning
        // true consumes it, so the activity finishes only through the dialog's confirm.
        if (keyCode != 4 || event == null || event.getAction() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        new CommonDialog(
                this,
                "title:" + getResources().getString(R.string.str_tip_title),
                "desc:" + getResources().getString(R.string.str_is_exit),
                "cancel:" + getResources().getString(R.string.str_cancel),
                "confirm:" + getResources().getString(R.string.str_confirm)
        ).setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        }).show();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When ForegroundTracker reports foreground, TrafficService is switched to closeMode.
        if (ForegroundTracker.companion.getInstance().isForeground()) {
            Intent intent = new Intent(this, TrafficService.class);
            intent.putExtra(StringDecryptor.decrypt("", ""), TrafficService.closeMode);
            startService(intent);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same rethrow as in FeedbackConfirmListener: the cast to T throws the original Throwable,
        // and the return type only allows "throw rethrow(e)".
        throw (T) thrown;
    }
}
