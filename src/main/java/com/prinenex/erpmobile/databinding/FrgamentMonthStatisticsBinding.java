/*
 * Wraps a layout whose root is a NestedScrollView and holds typed references to six of its
 * children: two RecyclerViews, three TextViews and one ImageView. The inflate overloads create the
 * hierarchy and pass its root to bind. bind looks up each child and builds the binding only if all
 * six are present; otherwise it throws and names the first missing id.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class FrgamentMonthStatisticsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvAttendanceRecode;

  @NonNull
  public final RecyclerView rvMonth;

  @NonNull
  public final TextView tvEnterDetails;

  @NonNull
  public final TextView tvStatisticsEndTime;

  @NonNull
  public final TextView tvTimeDate;

  @NonNull
  public final ImageView tvTimeDateReset;

  /**
   * Called only from bind once all six lookups have succeeded.
   */
  private FrgamentMonthStatisticsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvAttendanceRecode, @NonNull RecyclerView rvMonth,
      @NonNull TextView tvEnterDetails, @NonNull TextView tvStatisticsEndTime,
      @NonNull TextView tvTimeDate, @NonNull ImageView tvTimeDateReset) {
    this.rootView = rootView;
    this.rvAttendanceRecode = rvAttendanceRecode;
    this.rvMonth = rvMonth;
    this.tvEnterDetails = tvEnterDetails;
    this.tvStatisticsEndTime = tvStatisticsEndTime;
    this.tvTimeDate = tvTimeDate;
    this.tvTimeDateReset = tvTimeDateReset;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgamentMonthStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgamentMonthStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false yields parent-derived layout params
    // while returning the root itself. When attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.frgament_month_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgamentMonthStatisticsBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one not found is reported by its resource name.
    int id;
    // A break from this block means a lookup returned null, and id is left holding that id for the
    // error message.
    missingId: {
      // Checked in field order, so when several views are missing the earliest one, here
      // rvAttendanceRecode, is reported.
      id = R.id.rvAttendanceRecode;
      RecyclerView rvAttendanceRecode = ViewBindings.findChildViewById(rootView, id);
      if (rvAttendanceRecode == null) {
        break missingId;
      }

      id = R.id.rvMonth;
      RecyclerView rvMonth = ViewBindings.findChildViewById(rootView, id);
      if (rvMonth == null) {
        break missingId;
      }

      id = R.id.tvEnterDetails;
      TextView tvEnterDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterDetails == null) {
        break missingId;
      }

      id = R.id.tvStatisticsEndTime;
      TextView tvStatisticsEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsEndTime == null) {
        break missingId;
      }

      id = R.id.tvTimeDate;
      TextView tvTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDate == null) {
        break missingId;
      }

      id = R.id.tvTimeDateReset;
      ImageView tvTimeDateReset = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDateReset == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a
      // NestedScrollView.
      return new FrgamentMonthStatisticsBinding((NestedScrollView) rootView, rvAttendanceRecode,
          rvMonth, tvEnterDetails, tvStatisticsEndTime, tvTimeDate, tvTimeDateReset);
    }
    // getResourceName converts the failed numeric id into its resource name, which is appended to
    // the decrypted message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
        .concat(missingId));
  }
}
