/*
 * Binds the adapter_item_main_os_sale layout to typed fields: an ImageView and five TextViews
 * under a ConstraintLayout root. inflate produces the root from the layout and hands it to bind,
 * which resolves the six children by id in a fixed order. If any child is absent, bind throws with
 * that child's resource name instead of returning a partly filled instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemMainOsSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and set once in the private constructor, so a binding always
   * refers to one fixed set of views.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBNum;

  @NonNull
  public final TextView tvHomeTodaySaleTotalNum;

  @NonNull
  public final TextView tvHomeTodaySaleTotalNumUnit;

  @NonNull
  public final TextView tvSaleTotal;

  @NonNull
  public final TextView tvSaleYear;

  private AdapterItemMainOsSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvBNum,
      @NonNull TextView tvHomeTodaySaleTotalNum, @NonNull TextView tvHomeTodaySaleTotalNumUnit,
      @NonNull TextView tvSaleTotal, @NonNull TextView tvSaleYear) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvBNum = tvBNum;
    this.tvHomeTodaySaleTotalNum = tvHomeTodaySaleTotalNum;
    this.tvHomeTodaySaleTotalNumUnit = tvHomeTodaySaleTotalNumUnit;
    this.tvSaleTotal = tvSaleTotal;
    this.tvSaleYear = tvSaleYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMainOsSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMainOsSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root; with attachToParent true
    // it is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.adapter_item_main_os_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMainOsSaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a break happens id names the view that was
      // not found.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvBNum;
      TextView tvBNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBNum == null) {
        break missingId;
      }

      // tvHomeTodaySaleTotalNum and tvHomeTodaySaleTotalNumUnit are separate views with separate
      // ids; a layout holding only one of them fails on the other.
      id = R.id.tvHomeTodaySaleTotalNum;
      TextView tvHomeTodaySaleTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTodaySaleTotalNum == null) {
        break missingId;
      }

      id = R.id.tvHomeTodaySaleTotalNumUnit;
      TextView tvHomeTodaySaleTotalNumUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTodaySaleTotalNumUnit == null) {
        break missingId;
      }

      id = R.id.tvSaleTotal;
      TextView tvSaleTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleTotal == null) {
        break missingId;
      }

      // tvSaleYear is the last lookup; if, for example, only it is missing, the five earlier
      // lookups all succeed before the break.
      id = R.id.tvSaleYear;
      TextView tvSaleYear = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleYear == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new AdapterItemMainOsSaleBinding((ConstraintLayout) rootView, ivIcon, tvBNum,
          tvHomeTodaySaleTotalNum, tvHomeTodaySaleTotalNumUnit, tvSaleTotal, tvSaleYear);
    }
    // The resource name of the missing id is appended to the decrypted prefix to form the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
