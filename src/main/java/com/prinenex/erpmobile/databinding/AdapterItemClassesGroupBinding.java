/*
 * Binds the adapter_item_classes_group row layout to typed, non-null references for each of its
 * id-bearing child views, so an adapter can fill in the times and attendance texts without
 * repeated lookups. Both inflate overloads end in bind, which resolves every child once, in a
 * fixed order, and hands them all to the private constructor. bind can also be called directly on
 * a view that was inflated elsewhere. The binding holds no other state, and getRoot returns the
 * ConstraintLayout that the lookups were made against.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemClassesGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the single accessor the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final TextView tvAttendanceAppeal;

  @NonNull
  public final TextView tvAttendanceAppealState;

  @NonNull
  public final TextView tvAttendanceState;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final View viewLine;

  /**
   * Reachable only from bind, and bind calls it only after every lookup has succeeded, so no field
   * can be null.
   */
  private AdapterItemClassesGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivLeftIcon,
      @NonNull TextView tvAttendanceAppeal, @NonNull TextView tvAttendanceAppealState,
      @NonNull TextView tvAttendanceState, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull TextView tvTo, @NonNull View viewLine) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivLeftIcon = ivLeftIcon;
    this.tvAttendanceAppeal = tvAttendanceAppeal;
    this.tvAttendanceAppealState = tvAttendanceAppealState;
    this.tvAttendanceState = tvAttendanceState;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTo = tvTo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemClassesGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the XML root are not resolved against
    // any container; the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemClassesGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches by hand below. The parent still supplies layout params, and
    // bind gets the row itself rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.adapter_item_classes_group, parent, false);
    // If attachToParent is true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemClassesGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the child that was not
    // found. The search stops at the first miss, so only one missing id is ever reported, even if
    // several are absent.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivLeftIcon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.tvAttendanceAppeal;
      TextView tvAttendanceAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceAppeal == null) {
        break missingId;
      }

      id = R.id.tvAttendanceAppealState;
      TextView tvAttendanceAppealState = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceAppealState == null) {
        break missingId;
      }

      id = R.id.tvAttendanceState;
      TextView tvAttendanceState = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceState == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new AdapterItemClassesGroupBinding((ConstraintLayout) rootView, guideline, ivLeftIcon,
          tvAttendanceAppeal, tvAttendanceAppealState, tvAttendanceState, tvEndTime, tvStartTime,
          tvTo, viewLine);
    }
    // getResourceName turns the int id into its package:type/name form, for example a name ending
    // in id/tvEndTime. That name is appended to the prefix from StringDecryptor.decrypt to form
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
