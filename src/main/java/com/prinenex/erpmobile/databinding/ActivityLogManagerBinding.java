/*
 * Binds the log manager layout, whose LinearLayout root holds a RecyclerView and a SwitchCompat.
 * Either inflate overload inflates the tree and passes it to bind. bind looks up both children and
 * builds the binding only if both exist; otherwise it throws NullPointerException with the missing
 * view's resource name.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class ActivityLogManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLogTxt;

  @NonNull
  public final SwitchCompat switchBox;

  private ActivityLogManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLogTxt, @NonNull SwitchCompat switchBox) {
    this.rootView = rootView;
    this.rvLogTxt = rvLogTxt;
    this.switchBox = switchBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps root as the inflated view rather than the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_log_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvLogTxt;
      RecyclerView rvLogTxt = ViewBindings.findChildViewById(rootView, id);
      if (rvLogTxt == null) {
        break missingId;
      }

      // The id is switch_box, while the field is switchBox; a rename in the layout must be matched
      // here, or bind will report this id as missing.
      id = R.id.switch_box;
      SwitchCompat switchBox = ViewBindings.findChildViewById(rootView, id);
      if (switchBox == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityLogManagerBinding((LinearLayout) rootView, rvLogTxt, switchBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
                .concat(missingId));
  }
}
