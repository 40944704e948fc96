/*
 * Binds the adapter_item_month_attendance_recode layout, a LinearLayout root holding two
 * TextViews, to typed fields. Both inflate overloads end in bind, which looks up the two children
 * and throws if either is absent, so a returned instance never holds a null view.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemMonthAttendanceRecodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAttendanceType;

  @NonNull
  public final TextView tvMonthOfDay;

  /**
   * Private, so instances are built only through bind after every view has been found.
   */
  private AdapterItemMonthAttendanceRecodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAttendanceType, @NonNull TextView tvMonthOfDay) {
    this.rootView = rootView;
    this.tvAttendanceType = tvAttendanceType;
    this.tvMonthOfDay = tvMonthOfDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMonthAttendanceRecodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMonthAttendanceRecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root comes back; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_month_attendance_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMonthAttendanceRecodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvAttendanceType is looked up before tvMonthOfDay, so if both are missing only
      // tvAttendanceType is reported.
      id = R.id.tvAttendanceType;
      TextView tvAttendanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceType == null) {
        break missingId;
      }

      id = R.id.tvMonthOfDay;
      TextView tvMonthOfDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthOfDay == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast requires a LinearLayout root.
      return new AdapterItemMonthAttendanceRecodeBinding((LinearLayout) rootView, tvAttendanceType,
          tvMonthOfDay);
    }
    // id holds the id whose lookup returned null, and its resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
