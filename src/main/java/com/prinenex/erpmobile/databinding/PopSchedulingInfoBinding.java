/*
 * Binds the scheduling info pop layout, a CardView root with two TextViews for the scheduling time
 * and today's date. Inflating view_my_scan's sibling layout pop_scheduling_info and binding an
 * existing tree both go through bind. bind checks the time view first and the date view second. If
 * either is missing, it throws a NullPointerException with that id's resource name.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class PopSchedulingInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvSchedulingTime;

  @NonNull
  public final TextView tvTodayDate;

  /**
   * Private, so the two text views and the root are supplied only by bind after both lookups
   * succeed.
   */
  private PopSchedulingInfoBinding(@NonNull CardView rootView,
      @NonNull TextView tvSchedulingTime, @NonNull TextView tvTodayDate) {
    this.rootView = rootView;
    this.tvSchedulingTime = tvSchedulingTime;
    this.tvTodayDate = tvTodayDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSchedulingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSchedulingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_scheduling_info, parent, false);
    // Requires a non-null parent whenever attachToParent is true. The inflater itself never
    // attaches, so the CardView root is what gets bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSchedulingInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvSchedulingTime is searched first, so if both views are missing the error names
      // tvSchedulingTime.
      id = R.id.tvSchedulingTime;
      TextView tvSchedulingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedulingTime == null) {
        break missingId;
      }

      id = R.id.tvTodayDate;
      TextView tvTodayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDate == null) {
        break missingId;
      }

      // The root must be a CardView; any other type raises a ClassCastException at this cast.
      return new PopSchedulingInfoBinding((CardView) rootView, tvSchedulingTime, tvTodayDate);
    }
    String missingId = StringDecryptor.decrypt("", "")
      .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
