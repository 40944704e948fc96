/*
 * Binds the activity_number_lock_time layout to its NavBarView and RecyclerView fields below a
 * LinearLayout root. inflate builds the views and hands the root to bind. bind finds nvBar and
 * then rvlocktime, and throws a NullPointerException naming whichever is missing first.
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
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class ActivityNumberLockTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavBarView nvBar;

  @NonNull
  public final RecyclerView rvlocktime;

  private ActivityNumberLockTimeBinding(@NonNull LinearLayout rootView, @NonNull NavBarView nvBar,
      @NonNull RecyclerView rvlocktime) {
    this.rootView = rootView;
    this.nvBar = nvBar;
    this.rvlocktime = rvlocktime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumberLockTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityNumberLockTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_number_lock_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumberLockTimeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failed lookup. If nvBar is found and rvlocktime is not, id is
    // R.id.rvlocktime. If nvBar is absent, rvlocktime is never searched.
    missingId: {
      id = R.id.nvBar;
      NavBarView nvBar = ViewBindings.findChildViewById(rootView, id);
      if (nvBar == null) {
        break missingId;
      }

      id = R.id.rvlocktime;
      RecyclerView rvlocktime = ViewBindings.findChildViewById(rootView, id);
      if (rvlocktime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityNumberLockTimeBinding((LinearLayout) rootView, nvBar, rvlocktime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
