/*
 * 考勤统计主界面：two statistics pages, personal and team, sit in a pager that only the tab bar switches,
 * and the logged-in user's info is requested to fill the personal page. initPagerAndTabs builds
 * the pager, the tabs and selfStatisticsFragment, and initData links tab selection to the pager.
 * requestUserInfo posts with this fragment as callback. The user-info payload is handled in
 * onFailed: it is parsed into AttendanceUserInfoBean, decides whether the tab bar shows, and is
 * handed to selfStatisticsFragment. That handling therefore relies on getCachedView and
 * initPagerAndTabs having already set binding and selfStatisticsFragment.
 */
package com.prinenex.erpmobile.ui.fragment.attendance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ax.common.bean.RequestData;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.FragmentAttendanceStatisticsBinding;
import com.prinenex.erpmobile.entity.MyCustomTabEntity;
import com.prinenex.erpmobile.entity.attendance.AttendanceUserInfoBean;
import com.prinenex.work.base.BaseFragment;

import java.util.ArrayList;

import unnamed.ApiRequest;
import unnamed.AppWebState;
import com.flyco.tablayout.listener.CustomTabEntity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.flyco.tablayout.listener.OnTabSelectListener;
import unnamed.StatisticsPagerAdapter;
import unnamed.StringDecryptor;
import kotlin.text.StringsKt;

/**
 * 考勤统计界面
 */
public final class AttendanceStatisticsFragment extends BaseFragment {
    /**
     * Set only in getCachedView; every other method reaches views through it, so running them
     * before inflation would hit a null binding.
     */
    public FragmentAttendanceStatisticsBinding binding;
    /**
     * Kept as a field, unlike the team page, so the user-info response can be passed to the
     * personal page after the pager holds it.
     */
    public MineStatisticsFragment selfStatisticsFragment;

    @NotNull
    @Override
    public View getCachedView() {
        binding = FragmentAttendanceStatisticsBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, StringDecryptor.decrypt("", ""));
        return root;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attendance_statistics;
    }

    @Override
    public void initViews(@Nullable View view) {
        initPagerAndTabs();
    }

    @Override
    public void fetchData() {
        // requestUserInfo only rejects null, so this empty string is sent unchanged as the request
        // value.
        String userId = "";
        requestUserInfo(userId);
    }

    @Override
    public void initData() {
        // Tab positions line up with pager positions because both lists are built in the same
        // order in initPagerAndTabs; passing false switches pages without the scroll animation.
        binding.tbStatistics.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.statisticsPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /*
     * 查询登录用户信息
     * */
    public final void requestUserInfo(@NotNull String userId) {
        Intrinsics.checkNotNullParameter(userId, StringDecryptor.decrypt("", ""));
        ArrayList<RequestData> data = new ArrayList<>();
        // The single parameter pairs a key with the user id; because this fragment is passed as
        // the listener, the answer arrives in onSuccess or onFailed.
        data.add(new RequestData(StringDecryptor.decrypt("", ""), userId));
        ApiRequest.getInstance().postJsonBody(StringDecryptor.decrypt("", ""), data, this);
    }

    public final void initPagerAndTabs() {
        ArrayList<Fragment> list = new ArrayList<>();
        selfStatisticsFragment = MineStatisticsFragment.Companion.createFragment();
        list.add(selfStatisticsFragment);
        list.add(TeamStatisticsFragment.Companion.createInstance());
        AppCompatActivity activity = this.activity;
        Intrinsics.checkNotNullExpressionValue(activity, StringDecryptor.decrypt("", ""));
        StatisticsPagerAdapter adapter = new StatisticsPagerAdapter(activity, list);
        binding.statisticsPager.setAdapter(adapter);
        // With swiping disabled, the tab bar is the only way to change page.
        binding.statisticsPager.setUserInputEnabled(false);

        // tab数据
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        String selfXmlString = getString(R.string.str_self_statistic);
        Intrinsics.checkNotNullExpressionValue(selfXmlString, StringDecryptor.decrypt("", ""));
        tabEntities.add(new MyCustomTabEntity(selfXmlString));
        String teamXmlString = getString(R.string.str_team_statistic);
        Intrinsics.checkNotNullExpressionValue(teamXmlString, StringDecryptor.decrypt("", ""));
        tabEntities.add(new MyCustomTabEntity(teamXmlString));
        binding.tbStatistics.setTabData(tabEntities);
    }

    @Override
    public void onSuccess(@Nullable String tag, @Nullable String result, @Nullable String message) {
        // Adds nothing to the base handling; the user-info payload is processed in onFailed below.
        super.onSuccess(tag, result, message);
    }

    @Override
    public void onFailed(@Nullable String tag, int code, @Nullable String errMsg) {
        super.onFailed(tag, code, errMsg);
        appendLog(tag, errMsg);
        try {
            // Only a response whose tag matches the user-info request and whose message contains
            // the expected marker is parsed; other failures are only logged.
            if (Intrinsics.areEqual(StringDecryptor.decrypt("", ""), tag) && errMsg != null &&
                    StringsKt.contains(errMsg, StringDecryptor.decrypt("", ""), false)) {
                Gson jsonParser = new Gson();
                AttendanceUserInfoBean bean = jsonParser.fromJson(errMsg, AttendanceUserInfoBean.class);
                // When the bean says attendance is not shown, the tab bar is removed, leaving the
                // personal page as the only reachable one.
                if (bean.isIsShowAttendance()) {
                    binding.tbStatistics.setVisibility(View.VISIBLE);
                } else {
                    binding.tbStatistics.setVisibility(View.GONE);
                }

                // 填充用户信息
                selfStatisticsFragment.showUserInfo(bean);
            }
        } catch (Exception e) {
            // Malformed JSON or a null bean or view throws here and is reported instead of
            // crashing the screen.
            String TAG = StringDecryptor.decrypt("", "");
            ErrorReporter.INSTANCE.report(TAG, e);
        }
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        Activity activity = this.activity;
        // The activity reference can be null once the fragment is detached, so finish runs only
        // while it is attached.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The log buffer is copied into the shared AppWebState only while attendanceTab is 1.
        if (AppWebState.attendanceTab == 1) {
            AppWebState.debugText = logBuffer;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final AttendanceStatisticsFragment newInstance() {
            return new AttendanceStatisticsFragment();
        }
    }

    public AttendanceStatisticsFragment() {
    }

    @NotNull
    public static final Companion companion = new Companion(null);
}
