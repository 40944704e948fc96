/*
 * Typed holder for the adapter_item_zone layout, a LinearLayout holding two plain views, a
 * RecyclerView and a title text. inflate produces the root and bind resolves the four ids in
 * order. bind returns the holder only when all four are found, and otherwise throws naming the
 * first missing id.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView rvdata;

  @NonNull
  public final TextView tvtitle;

  private AdapterItemZoneBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull RecyclerView rvdata, @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.rvdata = rvdata;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the root is attached only by the conditional addView
    // that follows.
    View root = inflater.inflate(R.layout.adapter_item_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemZoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Exiting the block keeps id at the failing lookup. For example, if line1 and line2 exist but
    // rvdata does not, id is R.id.rvdata and tvtitle is never looked up.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rvdata;
      RecyclerView rvdata = ViewBindings.findChildViewById(rootView, id);
      if (rvdata == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // The cast holds only for a LinearLayout root; any other root type throws a
      // ClassCastException.
      return new AdapterItemZoneBinding((LinearLayout) rootView, line1, line2, rvdata, tvtitle);
    }
    // The exception message ends with the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
