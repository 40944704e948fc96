/*
 * Holds typed references to the views of the fragment_attendance_mine layout. Both inflate
 * overloads inflate the layout and go through bind, which finds each view under the root by id in
 * field order. It either builds the binding with all of them or throws, naming the first id it
 * could not find. Every field is final and set once in the private constructor, so a binding never
 * changes after bind returns.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.StringDecryptor;

public final class FragmentAttendanceMineBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the layout's root to it; a layout with another root
   * element fails that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, non-null by construction: bind throws before creating a
   * binding if any lookup comes back empty.
   */
  @NonNull
  public final SmartRefreshLayout attendanceMineSmart;

  @NonNull
  public final TextView btnPendingAppeal;

  @NonNull
  public final TextView btnPendingApply;

  @NonNull
  public final ConstraintLayout clAppealRecode;

  @NonNull
  public final ConstraintLayout clApplyRecode;

  @NonNull
  public final ConstraintLayout clPendingAppeal;

  @NonNull
  public final ConstraintLayout clPendingAppealDetails;

  @NonNull
  public final ConstraintLayout clPendingApply;

  @NonNull
  public final ConstraintLayout clPendingApplyDetails;

  @NonNull
  public final ConstraintLayout clReportRecode;

  @NonNull
  public final ConstraintLayout clReportRecodeVisitationList;

  @NonNull
  public final ConstraintLayout clReportRecodeVisitationReport;

  /**
   * Nothing here sets an adapter or layout manager on it; that is left to whoever holds the
   * binding.
   */
  @NonNull
  public final RecyclerView rvApply;

  @NonNull
  public final TextView tvPendingAppealNum;

  @NonNull
  public final TextView tvPendingAppealTime;

  @NonNull
  public final TextView tvPendingAppealUser;

  @NonNull
  public final TextView tvPendingApplyNum;

  @NonNull
  public final TextView tvPendingApplyTime;

  @NonNull
  public final TextView tvPendingApplyUser;

  /**
   * Private, so bind is the only way in, and bind passes the views in the same order it looked
   * them up.
   */
  private FragmentAttendanceMineBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout attendanceMineSmart, @NonNull TextView btnPendingAppeal, @NonNull TextView btnPendingApply, @NonNull ConstraintLayout clAppealRecode, @NonNull ConstraintLayout clApplyRecode, @NonNull ConstraintLayout clPendingAppeal, @NonNull ConstraintLayout clPendingAppealDetails, @NonNull ConstraintLayout clPendingApply, @NonNull ConstraintLayout clPendingApplyDetails, @NonNull ConstraintLayout clReportRecode, @NonNull ConstraintLayout clReportRecodeVisitationList, @NonNull ConstraintLayout clReportRecodeVisitationReport, @NonNull RecyclerView rvApply, @NonNull TextView tvPendingAppealNum, @NonNull TextView tvPendingAppealTime, @NonNull TextView tvPendingAppealUser, @NonNull TextView tvPendingApplyNum, @NonNull TextView tvPendingApplyTime, @NonNull TextView tvPendingApplyUser) {
    this.rootView = rootView;
    this.attendanceMineSmart = attendanceMineSmart;
    this.btnPendingAppeal = btnPendingAppeal;
    this.btnPendingApply = btnPendingApply;
    this.clAppealRecode = clAppealRecode;
    this.clApplyRecode = clApplyRecode;
    this.clPendingAppeal = clPendingAppeal;
    this.clPendingAppealDetails = clPendingAppealDetails;
    this.clPendingApply = clPendingApply;
    this.clPendingApplyDetails = clPendingApplyDetails;
    this.clReportRecode = clReportRecode;
    this.clReportRecodeVisitationList = clReportRecodeVisitationList;
    this.clReportRecodeVisitationReport = clReportRecodeVisitationReport;
    this.rvApply = rvApply;
    this.tvPendingAppealNum = tvPendingAppealNum;
    this.tvPendingAppealTime = tvPendingAppealTime;
    this.tvPendingAppealUser = tvPendingAppealUser;
    this.tvPendingApplyNum = tvPendingApplyNum;
    this.tvPendingApplyTime = tvPendingApplyTime;
    this.tvPendingApplyUser = tvPendingApplyUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root that need a parent's LayoutParams
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach: with attachToRoot true it would return the parent, not the
    // layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_attendance_mine, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceMineBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one not found is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code after it; the return
    // inside the block runs only when all nineteen views are found.
    missingId: {
      id = R.id.attendanceMineSmart;
      // Searches the descendants of rootView and returns the type the variable declares, so a view
      // of another class under this id fails with ClassCastException instead of being reported as
      // missing.
      SmartRefreshLayout attendanceMineSmart = ViewBindings.findChildViewById(rootView, id);
      if (attendanceMineSmart == null) {
        break missingId;
      }

      id = R.id.btnPendingAppeal;
      TextView btnPendingAppeal = ViewBindings.findChildViewById(rootView, id);
      if (btnPendingAppeal == null) {
        break missingId;
      }

      id = R.id.btnPendingApply;
      TextView btnPendingApply = ViewBindings.findChildViewById(rootView, id);
      if (btnPendingApply == null) {
        break missingId;
      }

      id = R.id.clAppealRecode;
      ConstraintLayout clAppealRecode = ViewBindings.findChildViewById(rootView, id);
      if (clAppealRecode == null) {
        break missingId;
      }

      id = R.id.clApplyRecode;
      ConstraintLayout clApplyRecode = ViewBindings.findChildViewById(rootView, id);
      if (clApplyRecode == null) {
        break missingId;
      }

      id = R.id.clPendingAppeal;
      ConstraintLayout clPendingAppeal = ViewBindings.findChildViewById(rootView, id);
      if (clPendingAppeal == null) {
        break missingId;
      }

      id = R.id.clPendingAppealDetails;
      ConstraintLayout clPendingAppealDetails = ViewBindings.findChildViewById(rootView, id);
      if (clPendingAppealDetails == null) {
        break missingId;
      }

      id = R.id.clPendingApply;
      ConstraintLayout clPendingApply = ViewBindings.findChildViewById(rootView, id);
      if (clPendingApply == null) {
        break missingId;
      }

      id = R.id.clPendingApplyDetails;
      ConstraintLayout clPendingApplyDetails = ViewBindings.findChildViewById(rootView, id);
      if (clPendingApplyDetails == null) {
        break missingId;
      }

      id = R.id.clReportRecode;
      ConstraintLayout clReportRecode = ViewBindings.findChildViewById(rootView, id);
      if (clReportRecode == null) {
        break missingId;
      }

      id = R.id.clReportRecodeVisitationList;
      ConstraintLayout clReportRecodeVisitationList = ViewBindings.findChildViewById(rootView, id);
      if (clReportRecodeVisitationList == null) {
        break missingId;
      }

      id = R.id.clReportRecodeVisitationReport;
      ConstraintLayout clReportRecodeVisitationReport = ViewBindings.findChildViewById(rootView, id);
      if (clReportRecodeVisitationReport == null) {
        break missingId;
      }

      id = R.id.rvApply;
      RecyclerView rvApply = ViewBindings.findChildViewById(rootView, id);
      if (rvApply == null) {
        break missingId;
      }

      id = R.id.tvPendingAppealNum;
      TextView tvPendingAppealNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingAppealNum == null) {
        break missingId;
      }

      id = R.id.tvPendingAppealTime;
      TextView tvPendingAppealTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingAppealTime == null) {
        break missingId;
      }

      id = R.id.tvPendingAppealUser;
      TextView tvPendingAppealUser = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingAppealUser == null) {
        break missingId;
      }

      id = R.id.tvPendingApplyNum;
      TextView tvPendingApplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingApplyNum == null) {
        break missingId;
      }

      id = R.id.tvPendingApplyTime;
      TextView tvPendingApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingApplyTime == null) {
        break missingId;
      }

      id = R.id.tvPendingApplyUser;
      TextView tvPendingApplyUser = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingApplyUser == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; adding a view means adding a
      // field, a parameter, an assignment and a lookup, each kept in the same position.
      return new FragmentAttendanceMineBinding((LinearLayout) rootView, attendanceMineSmart, btnPendingAppeal, btnPendingApply, clAppealRecode, clApplyRecode, clPendingAppeal, clPendingAppealDetails, clPendingApply, clPendingApplyDetails, clReportRecode, clReportRecodeVisitationList, clReportRecodeVisitationReport, rvApply, tvPendingAppealNum, tvPendingAppealTime, tvPendingAppealUser, tvPendingApplyNum, tvPendingApplyTime, tvPendingApplyUser);
    }
    // getResourceName returns the full package:type/entry form; for example, it ends in id/rvApply
    // when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix followed by that name, and no binding is returned.
    throw new NullPointerException(StringDecryptor.decrypt("", "")
        .concat(missingId));
  }
}
