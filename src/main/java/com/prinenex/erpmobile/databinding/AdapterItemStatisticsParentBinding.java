/*
 * Typed holder for the adapter_item_statistics_parent layout, a LinearLayout containing an image,
 * a nested RecyclerView and two text views. Both inflate overloads inflate the layout and pass its
 * root to bind. bind checks the four children in a fixed order and either builds the holder or
 * throws with the name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemStatisticsParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOpen;

  /**
   * A list nested inside this row. bind only checks that it exists and does not configure it.
   */
  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final TextView tvParentNum;

  @NonNull
  public final TextView tvParentTitle;

  private AdapterItemStatisticsParentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOpen, @NonNull RecyclerView rvChild, @NonNull TextView tvParentNum,
      @NonNull TextView tvParentTitle) {
    this.rootView = rootView;
    this.ivOpen = ivOpen;
    this.rvChild = rvChild;
    this.tvParentNum = tvParentNum;
    this.tvParentTitle = tvParentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemStatisticsParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemStatisticsParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate the root's layout params here. The root is added to the
    // parent below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_statistics_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemStatisticsParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Lookups run in the order ivOpen, rvChild, tvParentNum, tvParentTitle, and the first null
    // stops the search. For example, if ivOpen is missing, id stays R.id.ivOpen and none of the
    // other three are searched.
    missingId: {
      id = R.id.ivOpen;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.rvChild;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.tvParentNum;
      TextView tvParentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvParentNum == null) {
        break missingId;
      }

      id = R.id.tvParentTitle;
      TextView tvParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParentTitle == null) {
        break missingId;
      }

      // Reached only after all four children are found. The cast demands a LinearLayout root, or a
      // ClassCastException is thrown.
      return new AdapterItemStatisticsParentBinding((LinearLayout) rootView, ivOpen, rvChild,
          tvParentNum, tvParentTitle);
    }
    // The missing id's full resource name is concatenated onto the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
