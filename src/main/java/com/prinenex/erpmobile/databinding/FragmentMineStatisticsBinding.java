/*
 * Inflates or wraps the fragment_mine_statistics layout and exposes its ConstraintLayout root and
 * nine child views as final fields. Both inflate overloads end in bind, which looks up each child
 * by id in a fixed order. It builds the binding only when all nine are found, and otherwise throws
 * a NullPointerException that names the first missing id. The object holds no state beyond these
 * view references.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class FragmentMineStatisticsBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed ConstraintLayout because bind casts the view it receives to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView ivSwitchOther;

  @NonNull
  public final LinearLayout llSwitchOther;

  @NonNull
  public final CardView mineCardView;

  @NonNull
  public final ViewPager2 mineStatisticsPager;

  @NonNull
  public final RadioButton rbDays;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioGroup rgDate;

  @NonNull
  public final TextView tvStaffName;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * public fields are therefore never null.
   */
  private FragmentMineStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView ivSwitchOther,
      @NonNull LinearLayout llSwitchOther, @NonNull CardView mineCardView,
      @NonNull ViewPager2 mineStatisticsPager, @NonNull RadioButton rbDays,
      @NonNull RadioButton rbMonth, @NonNull RadioGroup rgDate, @NonNull TextView tvStaffName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSwitchOther = ivSwitchOther;
    this.llSwitchOther = llSwitchOther;
    this.mineCardView = mineCardView;
    this.mineStatisticsPager = mineStatisticsPager;
    this.rbDays = rbDays;
    this.rbMonth = rbMonth;
    this.rgDate = rgDate;
    this.tvStaffName = tvStaffName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout, not parent, as the value handed to bind, while a
    // non-null parent still supplies the root's layout params. Attaching is then done by addView
    // only when asked, and with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it holds the id that was not found. For
    // example, if ivAvatar exists but ivSwitchOther does not, the block exits with id equal to
    // R.id.ivSwitchOther and the error names it. With several missing ids, only the first in this
    // order is reported.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSwitchOther;
      TextView ivSwitchOther = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchOther == null) {
        break missingId;
      }

      id = R.id.llSwitchOther;
      LinearLayout llSwitchOther = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchOther == null) {
        break missingId;
      }

      id = R.id.mineCardView;
      CardView mineCardView = ViewBindings.findChildViewById(rootView, id);
      if (mineCardView == null) {
        break missingId;
      }

      id = R.id.mineStatisticsPager;
      ViewPager2 mineStatisticsPager = ViewBindings.findChildViewById(rootView, id);
      if (mineStatisticsPager == null) {
        break missingId;
      }

      id = R.id.rbDays;
      RadioButton rbDays = ViewBindings.findChildViewById(rootView, id);
      if (rbDays == null) {
        break missingId;
      }

      id = R.id.rbMonth;
      RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rgDate;
      RadioGroup rgDate = ViewBindings.findChildViewById(rootView, id);
      if (rgDate == null) {
        break missingId;
      }

      id = R.id.tvStaffName;
      TextView tvStaffName = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMineStatisticsBinding((ConstraintLayout) rootView, ivAvatar,
          ivSwitchOther, llSwitchOther, mineCardView, mineStatisticsPager, rbDays, rbMonth, rgDate,
          tvStaffName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
