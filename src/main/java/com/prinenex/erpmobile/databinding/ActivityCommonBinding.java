/*
 * Binds the activity_common layout, a LinearLayout root with two RecyclerViews under it, to final
 * fields. inflate hands the inflated tree to bind, which returns an instance only when both ids
 * are found and otherwise throws a NullPointerException naming the missing id.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

/** Two-list screen: {@code activity_common.xml}. */
public final class ActivityCommonBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;
  @NonNull public final RecyclerView rvtop;
  @NonNull public final RecyclerView rvzone;

  private ActivityCommonBinding(
      @NonNull LinearLayout rootView, @NonNull RecyclerView rvtop, @NonNull RecyclerView rvzone) {
    this.rootView = rootView;
    this.rvtop = rvtop;
    this.rvzone = rvzone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so root is the layout root, and attaches by hand when asked. A true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // rvtop is looked up first, so when both are missing the error names rvtop.
      id = R.id.rvtop;
      RecyclerView rvtop = ViewBindings.findChildViewById(rootView, id);
      if (rvtop == null) {
        break missingId;
      }

      id = R.id.rvzone;
      RecyclerView rvzone = ViewBindings.findChildViewById(rootView, id);
      if (rvzone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityCommonBinding((LinearLayout) rootView, rvtop, rvzone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
