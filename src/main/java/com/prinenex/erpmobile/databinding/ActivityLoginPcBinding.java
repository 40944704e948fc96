/*
 * Binds the PC login layout, which has a RelativeLayout root, and exposes nine child views: a
 * DefaultButton, three ImageViews, a LinearLayout, two NavBarViews and two TextViews. inflate
 * produces the tree and passes it to bind. bind finds each child by id in field order and returns
 * a binding only when none is missing; otherwise it throws NullPointerException naming the first
 * missing resource.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.DefaultButton;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class ActivityLoginPcBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind casts the view it is given to
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultButton btconfirm;

  @NonNull
  public final ImageView ivbarcodestatus;

  @NonNull
  public final ImageView ivlogin;

  @NonNull
  public final ImageView ivloginsuccess;

  @NonNull
  public final LinearLayout llview;

  /**
   * nvbar and nvleft share the type NavBarView and are told apart only by their ids.
   */
  @NonNull
  public final NavBarView nvbar;

  @NonNull
  public final NavBarView nvleft;

  @NonNull
  public final TextView tvcancel;

  @NonNull
  public final TextView tvmessage;

  /**
   * Plain field assignment; bind, the only caller, guarantees non-null arguments.
   */
  private ActivityLoginPcBinding(@NonNull RelativeLayout rootView, @NonNull DefaultButton btconfirm,
      @NonNull ImageView ivbarcodestatus, @NonNull ImageView ivlogin,
      @NonNull ImageView ivloginsuccess, @NonNull LinearLayout llview, @NonNull NavBarView nvbar,
      @NonNull NavBarView nvleft, @NonNull TextView tvcancel, @NonNull TextView tvmessage) {
    this.rootView = rootView;
    this.btconfirm = btconfirm;
    this.ivbarcodestatus = ivbarcodestatus;
    this.ivlogin = ivlogin;
    this.ivloginsuccess = ivloginsuccess;
    this.llview = llview;
    this.nvbar = nvbar;
    this.nvleft = nvleft;
    this.tvcancel = tvcancel;
    this.tvmessage = tvmessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand after inflation so
    // root stays the inflated view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_pc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the view being looked up; breaking out of missingId leaves it at the first
      // absent id, which the code after the block reports.
      id = R.id.btconfirm;
      DefaultButton btconfirm = ViewBindings.findChildViewById(rootView, id);
      if (btconfirm == null) {
        break missingId;
      }

      id = R.id.ivbarcodestatus;
      ImageView ivbarcodestatus = ViewBindings.findChildViewById(rootView, id);
      if (ivbarcodestatus == null) {
        break missingId;
      }

      id = R.id.ivlogin;
      ImageView ivlogin = ViewBindings.findChildViewById(rootView, id);
      if (ivlogin == null) {
        break missingId;
      }

      id = R.id.ivloginsuccess;
      ImageView ivloginsuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivloginsuccess == null) {
        break missingId;
      }

      id = R.id.llview;
      LinearLayout llview = ViewBindings.findChildViewById(rootView, id);
      if (llview == null) {
        break missingId;
      }

      id = R.id.nvbar;
      NavBarView nvbar = ViewBindings.findChildViewById(rootView, id);
      if (nvbar == null) {
        break missingId;
      }

      id = R.id.nvleft;
      NavBarView nvleft = ViewBindings.findChildViewById(rootView, id);
      if (nvleft == null) {
        break missingId;
      }

      id = R.id.tvcancel;
      TextView tvcancel = ViewBindings.findChildViewById(rootView, id);
      if (tvcancel == null) {
        break missingId;
      }

      id = R.id.tvmessage;
      TextView tvmessage = ViewBindings.findChildViewById(rootView, id);
      if (tvmessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. The two NavBarView and
      // three ImageView arguments must keep constructor order, because a swap between same-typed
      // arguments still compiles.
      return new ActivityLoginPcBinding((RelativeLayout) rootView, btconfirm, ivbarcodestatus,
          ivlogin, ivloginsuccess, llview, nvbar, nvleft, tvcancel, tvmessage);
    }
    // Reached only through a break; getResourceName gives the id's full name, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
                .concat(missingId));
  }
}
