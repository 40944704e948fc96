/*
 * Wraps a layout whose root is a NestedScrollView and holds typed references to thirteen of its
 * child views: a ConstraintLayout, a CalendarView, two ImageViews, three RecyclerViews and six
 * TextViews. Both inflate overloads end in bind. bind resolves every child before the private
 * constructor runs, so a binding it returns never holds a null field. Callers read the public
 * fields and use getRoot to place the view hierarchy.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.calendar.CalendarView;

import unnamed.StringDecryptor;

public final class FrgamentDaysStatisticsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clAttendanceTips;

  @NonNull
  public final CalendarView dayCalendarView;

  @NonNull
  public final ImageView ivCloseTips;

  @NonNull
  public final RecyclerView rvClassesGroups;

  @NonNull
  public final RecyclerView rvDaySignRecode;

  @NonNull
  public final RecyclerView rvDayState;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final TextView tvCommits;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvStatisticsEndTime;

  @NonNull
  public final TextView tvStatisticsTips;

  @NonNull
  public final TextView tvTimeDate;

  /**
   * Declared as an ImageView, so bind assigns the found view to an ImageView variable. A view of
   * another type under this id makes bind fail with a ClassCastException.
   */
  @NonNull
  public final ImageView tvTimeDateReset;

  private FrgamentDaysStatisticsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clAttendanceTips, @NonNull CalendarView dayCalendarView,
      @NonNull ImageView ivCloseTips, @NonNull RecyclerView rvClassesGroups,
      @NonNull RecyclerView rvDaySignRecode, @NonNull RecyclerView rvDayState,
      @NonNull TextView tvAbnormal, @NonNull TextView tvCommits, @NonNull TextView tvNormal,
      @NonNull TextView tvStatisticsEndTime, @NonNull TextView tvStatisticsTips,
      @NonNull TextView tvTimeDate, @NonNull ImageView tvTimeDateReset) {
    this.rootView = rootView;
    this.clAttendanceTips = clAttendanceTips;
    this.dayCalendarView = dayCalendarView;
    this.ivCloseTips = ivCloseTips;
    this.rvClassesGroups = rvClassesGroups;
    this.rvDaySignRecode = rvDaySignRecode;
    this.rvDayState = rvDayState;
    this.tvAbnormal = tvAbnormal;
    this.tvCommits = tvCommits;
    this.tvNormal = tvNormal;
    this.tvStatisticsEndTime = tvStatisticsEndTime;
    this.tvStatisticsTips = tvStatisticsTips;
    this.tvTimeDate = tvTimeDate;
    this.tvTimeDateReset = tvTimeDateReset;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgamentDaysStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgamentDaysStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while still returning the root itself. Attaching, if asked for, is done by hand
    // below.
    View root = inflater.inflate(R.layout.frgament_days_statistics, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are resolved from the new root, so the binding is the same whether or not the root
    // was attached.
    return bind(root);
  }

  @NonNull
  public static FrgamentDaysStatisticsBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one not found is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw. At that point id still holds the id that failed.
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if both ivCloseTips
      // and tvNormal are absent, only ivCloseTips is reported.
      id = R.id.clAttendanceTips;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when none has the id.
      ConstraintLayout clAttendanceTips = ViewBindings.findChildViewById(rootView, id);
      if (clAttendanceTips == null) {
        break missingId;
      }

      id = R.id.dayCalendarView;
      CalendarView dayCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (dayCalendarView == null) {
        break missingId;
      }

      id = R.id.ivCloseTips;
      ImageView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTips == null) {
        break missingId;
      }

      id = R.id.rvClassesGroups;
      RecyclerView rvClassesGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvClassesGroups == null) {
        break missingId;
      }

      id = R.id.rvDaySignRecode;
      RecyclerView rvDaySignRecode = ViewBindings.findChildViewById(rootView, id);
      if (rvDaySignRecode == null) {
        break missingId;
      }

      id = R.id.rvDayState;
      RecyclerView rvDayState = ViewBindings.findChildViewById(rootView, id);
      if (rvDayState == null) {
        break missingId;
      }

      id = R.id.tvAbnormal;
      TextView tvAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormal == null) {
        break missingId;
      }

      id = R.id.tvCommits;
      TextView tvCommits = ViewBindings.findChildViewById(rootView, id);
      if (tvCommits == null) {
        break missingId;
      }

      id = R.id.tvNormal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tvStatisticsEndTime;
      TextView tvStatisticsEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsEndTime == null) {
        break missingId;
      }

      id = R.id.tvStatisticsTips;
      TextView tvStatisticsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsTips == null) {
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

      // The cast requires the bound root to be a NestedScrollView. Any other root type throws
      // ClassCastException here even when all children were found.
      return new FrgamentDaysStatisticsBinding((NestedScrollView) rootView, clAttendanceTips,
          dayCalendarView, ivCloseTips, rvClassesGroups, rvDaySignRecode, rvDayState, tvAbnormal,
          tvCommits, tvNormal, tvStatisticsEndTime, tvStatisticsTips, tvTimeDate, tvTimeDateReset);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decrypted prefix with the resource name appended, so a layout without a
    // required view fails at bind rather than producing a binding with a null field.
    throw new NullPointerException(StringDecryptor.decrypt("", "")
        .concat(missingId));
  }
}
