/*
 * Inflates the attendance-statistics layout, whose root is a LinearLayout, and binds its
 * ViewPager2 and CommonTabLayout so a caller can connect the pager and the tabs through typed
 * fields. Either inflate overload hands the new tree to bind, which looks up both views by id and
 * creates the instance only if both exist; otherwise it throws a NullPointerException that names
 * the first missing id.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

/**
 * 负责页面的视图绑定，使用时调用 inflate() 方法即可。
 */
public final class FragmentAttendanceStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 statisticsPager;

  @NonNull
  public final CommonTabLayout tbStatistics;

  private FragmentAttendanceStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 statisticsPager, @NonNull CommonTabLayout tbStatistics) {
    this.rootView = rootView;
    this.statisticsPager = statisticsPager;
    this.tbStatistics = tbStatistics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root; any
    // attaching happens afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attendance_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceStatisticsBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    // statisticsPager is checked before tbStatistics, so if both are absent the error names
    // statisticsPager.
    missingId: {
      id = R.id.statisticsPager;
      ViewPager2 statisticsPager = ViewBindings.findChildViewById(rootView, id);
      if (statisticsPager == null) {
        break missingId;
      }

      id = R.id.tbStatistics;
      CommonTabLayout tbStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tbStatistics == null) {
        break missingId;
      }

      // The cast expects the view given to bind to be a LinearLayout, like this layout's root; any
      // other class throws ClassCastException here.
      return new FragmentAttendanceStatisticsBinding((LinearLayout) rootView, statisticsPager,
          tbStatistics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
