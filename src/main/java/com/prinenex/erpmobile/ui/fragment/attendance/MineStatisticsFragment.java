/*
 * Shows a staff member's attendance statistics as two pages, a daily view and a monthly view, in a
 * pager that only the radio group can move. The name first comes from preferences and is later
 * replaced by showUserInfo, which also loads the avatar and passes the user ID to both child
 * pages. A tracked event carrying a JSON array supplies a nickname, which is handed to the
 * AttendanceStatisticsFragment found during onAttach through requestUserInfo.
 */
package com.prinenex.erpmobile.ui.fragment.attendance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.FragmentMineStatisticsBinding;
import com.prinenex.erpmobile.entity.attendance.AttendanceUserInfoBean;
import com.prinenex.erpmobile.ui.activity.BlankActivity;
import com.prinenex.work.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiConfig;
import unnamed.AppWebState;
import unnamed.EventTracker;
import unnamed.FragmentListAdapter;
import kotlin.jvm.functions.Function1;
import unnamed.Logger2;
import unnamed.PrefUtils;
import unnamed.StringDecryptor;
import kotlin.Unit;

/**
 * @Description：我的统计
 */
public final class MineStatisticsFragment extends BaseFragment {

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Set in getCachedView; every method that touches views relies on it having been set first.
     */
    public FragmentMineStatisticsBinding binding;
    @Nullable
    public MonthStatisticsFragment monthFragment;
    @Nullable
    public DaysStatisticsFragment daysFragment;

    /**
     * Stays null if no AttendanceStatisticsFragment shares this fragment's manager, and then
     * forwardStaffName does nothing.
     */
    @Nullable
    public AttendanceStatisticsFragment parentCallback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_statistics;    //获取布局ID
    }

    @NotNull
    @Override
    public View getCachedView() {
        binding = FragmentMineStatisticsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(@Nullable View view) {
        // Shows a name stored in preferences, defaulting to empty, until showUserInfo replaces it.
        binding.tvStaffName.setText(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""));

        // Page order matters: index 0 is the daily page and index 1 the monthly page, matching the
        // setCurrentItem calls in initData.
        List<Fragment> fragments = new ArrayList<>();
        daysFragment = DaysStatisticsFragment.Companion.newInstance();
        if (null != daysFragment)
            fragments.add(daysFragment);
        monthFragment = MonthStatisticsFragment.companion.create();
        if (null != monthFragment)
            fragments.add(monthFragment);
        FragmentListAdapter adapter = new FragmentListAdapter(activity, fragments);
        binding.mineStatisticsPager.setAdapter(adapter);
        // Swiping is off, so the page can only change through the radio group, which keeps
        // AppWebState.attendanceTab in step with it.
        binding.mineStatisticsPager.setUserInputEnabled(false);
    }

    @Override
    public void fetchData() {
    }


    @Override
    public void initData() {
        binding.rgDate.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbDays:
                    binding.mineStatisticsPager.setCurrentItem(0, false);
                    // Records the selected tab in the static AppWebState field, 0 for days and 1
                    // for months.
                    AppWebState.attendanceTab = 0;
                    break;
                case R.id.rbMonth:
                    binding.mineStatisticsPager.setCurrentItem(1, false);
                    AppWebState.attendanceTab = 1;
                    break;
            }
        });
        binding.llSwitchOther.setOnClickListener(v -> {
            Context context = requireActivity();
            Intent intent = new Intent(context, BlankActivity.class);
            intent.putExtra(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            context.startActivity(intent);
        });
        // Observes the tracked event with this fragment as lifecycle owner; each payload is a JSON
        // array string whose element at index 1 is an object holding the nickname field.
        EventTracker.Companion.get(StringDecryptor.decrypt("", "")).observe(this, false, new FunctionDelegateObserver((Function1<String, Unit>) json -> {
            try {
                JSONArray jsonArray = new JSONArray(json);
                JSONObject jsonObject = jsonArray.getJSONObject(1);
                String nickname = jsonObject.getString(StringDecryptor.decrypt("", ""));
                forwardStaffName(nickname);
                return Unit.INSTANCE;
            } catch (Throwable e) {
                // A parse failure, such as an array with fewer than two elements, is rethrown
                // unwrapped, so the checked JSONException leaves the lambda without being
                // declared.
                throw rethrow(e);
            }
        }));
    }

    /**
     * 显示用户信息
     */
    public final void showUserInfo(@NotNull AttendanceUserInfoBean bean) {
        binding.tvStaffName.setText(bean.getUserName());
        // The photo path is appended to the API host; the default avatar shows while loading and
        // when loading fails.
        Glide.with(activity)
                .load(ApiConfig.getHost() + bean.getPhotos())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_default_avatar)
                        .fallback(R.mipmap.icon_default_avatar)
                        .error(R.mipmap.icon_default_avatar))
                .into(binding.ivAvatar);
        // Both child pages get the same user ID as a string, and a page that is null is skipped.
        if (null != monthFragment)
            monthFragment.setQueryId(String.valueOf(bean.getUserID()));
        if (null != daysFragment)
            daysFragment.setUserId(String.valueOf(bean.getUserID()));
    }

    public final void forwardStaffName(String nickname) {
        if (null != parentCallback) {
            parentCallback.requestUserInfo(nickname);
        }
    }

    /**
     * 更新切换其他人的可见性
     */
    public final void updateSwitchOtherVisibility(@NotNull String nickname) {
        // Once the switch icon is shown it stays shown: if a name is passed and later an empty
        // one, the second call returns here and the row stays enabled.
        if (binding.ivSwitchOther.getVisibility() == View.VISIBLE)
            return;
        if (TextUtils.isEmpty(nickname)) {
            binding.llSwitchOther.setEnabled(false);
            binding.ivSwitchOther.setVisibility(View.GONE);
        } else {
            binding.ivSwitchOther.setVisibility(View.VISIBLE);
            binding.llSwitchOther.setEnabled(true);
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Scans the fragments held by this fragment's manager and keeps the first
        // AttendanceStatisticsFragment, stopping the loop there.
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof AttendanceStatisticsFragment) {
                parentCallback = (AttendanceStatisticsFragment) fragment;
                Logger2.e(StringDecryptor.decrypt("", ""), parentCallback.getTag());
                break;
            }
        }
    }

    /**
     * 原样抛出异常（含受检异常），不做包装
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final MineStatisticsFragment createFragment() {
            return new MineStatisticsFragment();
        }
    }
}
