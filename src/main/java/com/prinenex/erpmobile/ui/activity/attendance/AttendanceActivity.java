/*
 * Shows three attendance pages (sign, statistics, mine) in a ViewPager2 and keeps a radio group of
 * tab buttons in step with the current page. initView reads two intent extras into sourceTag and
 * userId, then builds the pages. listener makes each radio check move the pager, and each page
 * change writes its index to AppWebState.attendanceTab and checks the matching button. Swiping is
 * turned off, so pages change only through the radio buttons. The radio group is shown only when
 * userId is empty or equals one fixed decrypted value.
 */
package com.prinenex.erpmobile.ui.activity.attendance;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityAttendanceBinding;
import com.prinenex.erpmobile.ui.fragment.attendance.AttendanceMineFragment;
import com.prinenex.erpmobile.ui.fragment.attendance.AttendanceSignFragment;
import com.prinenex.erpmobile.ui.fragment.attendance.AttendanceStatisticsFragment;
import com.prinenex.work.base.BaseActivity;

import java.util.ArrayList;

import unnamed.AppWebState;
import unnamed.AttendancePagerAdapter;
import unnamed.StringDecryptor;

/**
 * Description:This is AttendanceActivity
 * 考勤处理
 */
public final class AttendanceActivity extends BaseActivity {
    public ActivityAttendanceBinding binding;
    @NonNull
    public String sourceTag = "";
    @NonNull
    public String userId = "";

    private void initViewPager() {
        // An empty userId, from a missing extra, shows the tab buttons; any other userId that
        // differs from the fixed value hides them.
        if (TextUtils.isEmpty(userId) || userId.equals(StringDecryptor.decrypt("", ""))) {
            binding.attendanceRadioGroup.setVisibility(View.VISIBLE);
        } else {
            binding.attendanceRadioGroup.setVisibility(View.GONE);
        }
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The list order sets the page indices, 0 sign, 1 statistics, 2 mine, and must match both
        // syncTabToPage and the radio listener. Only the sign page receives sourceTag and userId.
        fragmentList.add(AttendanceSignFragment.Companion.newInstance(sourceTag, userId));
        fragmentList.add(AttendanceStatisticsFragment.companion.newInstance());
        fragmentList.add(AttendanceMineFragment.Companion.create());
        AttendancePagerAdapter adapter = new AttendancePagerAdapter(this, fragmentList);
        binding.attendanceViewpager.setAdapter(adapter);
        binding.attendanceViewpager.setUserInputEnabled(false); //禁止滑动
        // Page changes, including those started by the radio listener, pass through here, so the
        // shared tab index always follows the visible page.
        binding.attendanceViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                AppWebState.attendanceTab = position;
                // When the button is already checked, RadioGroup.check returns early, so this does
                // not loop back through the radio listener.
                syncTabToPage(position, false);
            }
        });
    }

    /**
     * Index 1 checks the statistics button; any index outside 0 to 2 leaves the checked button
     * unchanged.
     */
    public final void syncTabToPage(int position, boolean smoothScroll) {
        switch (position) {
            case 0:
                binding.attendanceRadioGroup.check(R.id.btn_attendance_sign);
                break;
            case 1:
                binding.attendanceRadioGroup.check(R.id.btn_attendance_statistics);
                break;
            case 2:
                binding.attendanceRadioGroup.check(R.id.btn_attendance_mine);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public View getLayoutView() {
        // Every other method reads binding, so it must be inflated here before they run.
        binding = ActivityAttendanceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // String.valueOf turns a missing extra into the text "null", so sourceTag is never null.
        sourceTag = String.valueOf(getIntent().getStringExtra(StringDecryptor.decrypt("", "")));
        String user = getIntent().getStringExtra(StringDecryptor.decrypt("", ""));
        userId = user != null ? user : "";
        initViewPager();
    }

    @Override
    public void listener() {
        // Each button id maps to its page index with no scroll animation; other ids are ignored.
        binding.attendanceRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.btn_attendance_statistics:
                    binding.attendanceViewpager.setCurrentItem(1, false);
                    break;
                case R.id.btn_attendance_sign:
                    binding.attendanceViewpager.setCurrentItem(0, false);
                    break;
                case R.id.btn_attendance_mine:
                    binding.attendanceViewpager.setCurrentItem(2, false);
                    break;
                default:
                    break;
            }
        });
        // Selecting the sign button fires the listener above when it is not already checked, which
        // opens page 0.
        binding.attendanceRadioGroup.check(R.id.btn_attendance_sign);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance;
    }
}
