/*
 * Binds the privacy layout, a LinearLayout root holding one RecyclerView, so callers get the list
 * as rvPrivacy without looking it up. inflate creates the tree and calls bind. bind either finds
 * the RecyclerView and builds the binding, or throws a NullPointerException whose message ends
 * with the missing resource name.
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

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPrivacy;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPrivacy) {
    this.rootView = rootView;
    this.rvPrivacy = rvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here; attaching happens via addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvPrivacy;
      RecyclerView rvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivacy == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with a different root type fails here with
      // ClassCastException.
      return new ActivityPrivacyBinding((LinearLayout) rootView, rvPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
                .concat(missingId));
  }
}
