/*
 * Binds the frame_fingerlogin_bottom layout, a RelativeLayout root with two TextViews and a plain
 * View as children. inflate inflates the layout, optionally attaches the root, and passes it to
 * bind. bind looks up the three ids in order and either builds the binding or throws
 * NullPointerException naming the first missing id.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class FrameFingerloginBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvChangeUser;

  @NonNull
  public final TextView tvUseFingerLogin;

  @NonNull
  public final View view;

  private FrameFingerloginBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvChangeUser, @NonNull TextView tvUseFingerLogin, @NonNull View view) {
    this.rootView = rootView;
    this.tvChangeUser = tvChangeUser;
    this.tvUseFingerLogin = tvUseFingerLogin;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameFingerloginBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameFingerloginBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params here; addView attaches the root when asked,
    // and a true flag then requires a non-null parent.
    View root = inflater.inflate(R.layout.frame_fingerlogin_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameFingerloginBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ids here use underscores (tv_changeUser, tv_useFingerLogin) while the fields
      // are camelCase, so use the id name, not the field name, when tracing to the XML.
      id = R.id.tv_changeUser;
      TextView tvChangeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeUser == null) {
        break missingId;
      }

      id = R.id.tv_useFingerLogin;
      TextView tvUseFingerLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUseFingerLogin == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as View, so this lookup can fail only when the id is absent, never because of the
      // view's class.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FrameFingerloginBottomBinding((RelativeLayout) rootView, tvChangeUser,
          tvUseFingerLogin, view);
    }
    // id holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
