/*
 * Gives typed access to the views of R.layout.activity_fingerprint under a RelativeLayout root: a
 * fingerprint image, four text views and one plain View. inflate builds the tree and hands its
 * root to bind. bind resolves each id in order and returns an instance only when all six are
 * found. Otherwise it throws with the name of the first missing id, so every field of a
 * constructed binding is non-null.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class ActivityFingerprintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFingerprint;

  @NonNull
  public final TextView tvChangeUser;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUsePwdToLogin;

  @NonNull
  public final TextView tvUserId;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private: bind is the only path that creates an instance, and only after every lookup has
   * succeeded.
   */
  private ActivityFingerprintBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFingerprint, @NonNull TextView tvChangeUser, @NonNull TextView tvTip,
      @NonNull TextView tvUsePwdToLogin, @NonNull TextView tvUserId, @NonNull View view) {
    this.rootView = rootView;
    this.ivFingerprint = ivFingerprint;
    this.tvChangeUser = tvChangeUser;
    this.tvTip = tvTip;
    this.tvUsePwdToLogin = tvUsePwdToLogin;
    this.tvUserId = tvUserId;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root bind expects. The
    // parent, if given, only supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_fingerprint, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerprintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either continues or breaks here. The order matters only for the error message:
    // with both tvTip and tv_userId missing, the exception names tvTip, because it is checked
    // first.
    missingId: {
      id = R.id.ivFingerprint;
      ImageView ivFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprint == null) {
        break missingId;
      }

      id = R.id.tv_changeUser;
      TextView tvChangeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeUser == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_usePwdToLogin;
      TextView tvUsePwdToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePwdToLogin == null) {
        break missingId;
      }

      id = R.id.tv_userId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout, matching getRoot's return type. Any
      // other root throws ClassCastException.
      return new ActivityFingerprintBinding((RelativeLayout) rootView, ivFingerprint, tvChangeUser,
          tvTip, tvUsePwdToLogin, tvUserId, view);
    }
    // Reached only through a break. Resolves the stored id to its package:type/entry resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
