/*
 * Binds the adapter_item_day_recode row layout to fifteen typed child references plus its
 * ConstraintLayout root. The children are icons, three LinearLayout containers, a nested
 * RecyclerView, several texts and a divider. Either inflate overload inflates the layout without
 * attaching it, optionally adds it to the parent, and then calls bind. bind resolves each child in
 * declaration order and builds the binding through the private constructor. If any id is absent,
 * the first absent one is reported in a NullPointerException and no binding is returned, so all
 * fields of an existing instance are non-null.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemDayRecodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSignType;

  @NonNull
  public final ImageView ivStatePoint;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llItemBg;

  @NonNull
  public final LinearLayout llSignDesc;

  /**
   * A nested list inside the row. This binding only locates it, so the caller must set a layout
   * manager and an adapter before it shows any items.
   */
  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvAttendanceAppeal;

  @NonNull
  public final TextView tvAttendanceAppealState;

  @NonNull
  public final TextView tvAttendanceState;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvCustomerTitle;

  @NonNull
  public final TextView tvDescAddress;

  @NonNull
  public final TextView tvDescTime;

  @NonNull
  public final TextView tvDescTime2;

  @NonNull
  public final View viewLineS;

  /**
   * Receives the fifteen children in the same order in which bind looks them up; that order must
   * match if a view is added to or removed from the layout.
   */
  private AdapterItemDayRecodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSignType, @NonNull ImageView ivStatePoint,
      @NonNull LinearLayout llCustomer, @NonNull LinearLayout llItemBg,
      @NonNull LinearLayout llSignDesc, @NonNull RecyclerView rvPhoto,
      @NonNull TextView tvAttendanceAppeal, @NonNull TextView tvAttendanceAppealState,
      @NonNull TextView tvAttendanceState, @NonNull TextView tvCustomer,
      @NonNull TextView tvCustomerTitle, @NonNull TextView tvDescAddress,
      @NonNull TextView tvDescTime, @NonNull TextView tvDescTime2, @NonNull View viewLineS) {
    this.rootView = rootView;
    this.ivSignType = ivSignType;
    this.ivStatePoint = ivStatePoint;
    this.llCustomer = llCustomer;
    this.llItemBg = llItemBg;
    this.llSignDesc = llSignDesc;
    this.rvPhoto = rvPhoto;
    this.tvAttendanceAppeal = tvAttendanceAppeal;
    this.tvAttendanceAppealState = tvAttendanceAppealState;
    this.tvAttendanceState = tvAttendanceState;
    this.tvCustomer = tvCustomer;
    this.tvCustomerTitle = tvCustomerTitle;
    this.tvDescAddress = tvDescAddress;
    this.tvDescTime = tvDescTime;
    this.tvDescTime2 = tvDescTime2;
    this.viewLineS = viewLineS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemDayRecodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are dropped, so the row is sized
    // by whatever container the caller adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemDayRecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the row itself; with true it would return the
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.adapter_item_day_recode, parent, false);
    // addView is called on parent, so a null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemDayRecodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if both llCustomer and
    // tvDescTime2 are missing, id is left at R.id.llCustomer and only that name is reported.
    missingId: {
      id = R.id.ivSignType;
      ImageView ivSignType = ViewBindings.findChildViewById(rootView, id);
      if (ivSignType == null) {
        break missingId;
      }

      id = R.id.ivStatePoint;
      ImageView ivStatePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivStatePoint == null) {
        break missingId;
      }

      id = R.id.llCustomer;
      LinearLayout llCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.llItemBg;
      LinearLayout llItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llItemBg == null) {
        break missingId;
      }

      id = R.id.llSignDesc;
      LinearLayout llSignDesc = ViewBindings.findChildViewById(rootView, id);
      if (llSignDesc == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      // findChildViewById is generic, so if the view carrying this id is not a RecyclerView, the
      // assignment throws ClassCastException instead of taking the missing-id path.
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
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

      id = R.id.tvCustomer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvCustomerTitle;
      TextView tvCustomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerTitle == null) {
        break missingId;
      }

      id = R.id.tvDescAddress;
      TextView tvDescAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDescAddress == null) {
        break missingId;
      }

      id = R.id.tvDescTime;
      TextView tvDescTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTime == null) {
        break missingId;
      }

      id = R.id.tvDescTime2;
      TextView tvDescTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTime2 == null) {
        break missingId;
      }

      id = R.id.viewLineS;
      View viewLineS = ViewBindings.findChildViewById(rootView, id);
      if (viewLineS == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return non-null. The root must be a
      // ConstraintLayout, or the cast throws.
      return new AdapterItemDayRecodeBinding((ConstraintLayout) rootView, ivSignType, ivStatePoint,
          llCustomer, llItemBg, llSignDesc, rvPhoto, tvAttendanceAppeal, tvAttendanceAppealState,
          tvAttendanceState, tvCustomer, tvCustomerTitle, tvDescAddress, tvDescTime, tvDescTime2,
          viewLineS);
    }
    // Names the first missing child by its full resource name and appends it to the
    // StringDecryptor.decrypt prefix for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
