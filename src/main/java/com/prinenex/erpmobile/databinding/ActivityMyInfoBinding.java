/*
 * Binds the activity_my_info layout to three typed child fields below a LinearLayout root. inflate
 * builds the tree and delegates to bind. bind checks ivMyAvatar, rvInfoDetails and tvAvatar in
 * that order and throws a NullPointerException naming the first one absent, instead of returning a
 * partial binding.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class ActivityMyInfoBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose top element is another class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivMyAvatar;

  @NonNull
  public final RecyclerView rvInfoDetails;

  @NonNull
  public final TextView tvAvatar;

  private ActivityMyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivMyAvatar, @NonNull RecyclerView rvInfoDetails,
      @NonNull TextView tvAvatar) {
    this.rootView = rootView;
    this.ivMyAvatar = ivMyAvatar;
    this.rvInfoDetails = rvInfoDetails;
    this.tvAvatar = tvAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it. The
   * inflation itself never attaches.
   */
  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it still names the view that was not
    // found. For example, a missing rvInfoDetails leaves id equal to R.id.rvInfoDetails, and
    // tvAvatar is not searched.
    missingId: {
      id = R.id.ivMyAvatar;
      ImageFilterView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.rvInfoDetails;
      RecyclerView rvInfoDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoDetails == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      return new ActivityMyInfoBinding((LinearLayout) rootView, ivMyAvatar, rvInfoDetails,
          tvAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
