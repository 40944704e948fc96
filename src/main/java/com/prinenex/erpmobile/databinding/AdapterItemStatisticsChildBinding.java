/*
 * Typed holder for the adapter_item_statistics_child layout, a ConstraintLayout with three text
 * views. inflate builds the view tree and passes its root to bind. bind resolves the three ids in
 * order and either returns the holder or throws with the name of the first id not found.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemStatisticsChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChildApplyType;

  @NonNull
  public final TextView tvChildNum;

  @NonNull
  public final TextView tvChildTitle;

  private AdapterItemStatisticsChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChildApplyType, @NonNull TextView tvChildNum,
      @NonNull TextView tvChildTitle) {
    this.rootView = rootView;
    this.tvChildApplyType = tvChildApplyType;
    this.tvChildNum = tvChildNum;
    this.tvChildTitle = tvChildTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemStatisticsChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemStatisticsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root layout params from the parent.
    // Attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.adapter_item_statistics_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemStatisticsChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // A lookup that fails leaves the block with id still set to that view's id. For example, if
    // tvChildApplyType is found but tvChildNum is not, id is R.id.tvChildNum and tvChildTitle is
    // never searched.
    missingId: {
      id = R.id.tvChildApplyType;
      TextView tvChildApplyType = ViewBindings.findChildViewById(rootView, id);
      if (tvChildApplyType == null) {
        break missingId;
      }

      id = R.id.tvChildNum;
      TextView tvChildNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChildNum == null) {
        break missingId;
      }

      id = R.id.tvChildTitle;
      TextView tvChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildTitle == null) {
        break missingId;
      }

      // Runs only when all three text views exist. The cast fails with a ClassCastException unless
      // the root is a ConstraintLayout.
      return new AdapterItemStatisticsChildBinding((ConstraintLayout) rootView, tvChildApplyType,
          tvChildNum, tvChildTitle);
    }
    // Turns the failing id into its resource name, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
