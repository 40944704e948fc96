/*
 * Holds typed references to the nine views of the activity_local_address layout under a
 * RelativeLayout root: a confirm button, a ClearEditText, three ImageViews and four TextViews. The
 * inflate overloads produce the view tree and pass its root to bind. bind resolves each view by id
 * in a fixed order. It then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it did not find.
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
import com.prinenex.widget.ClearEditText;
import com.prinenex.widget.DefaultButton;

import unnamed.StringDecryptor;

public final class ActivityLocalAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultButton btnconfirm;

  @NonNull
  public final TextView contactetInfo;

  @NonNull
  public final ClearEditText etInfo;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView scancode;

  @NonNull
  public final TextView serial;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView version;

  /**
   * Stores views that bind has already verified; nothing here checks for null.
   */
  private ActivityLocalAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultButton btnconfirm, @NonNull TextView contactetInfo,
      @NonNull ClearEditText etInfo, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ImageView scancode, @NonNull TextView serial, @NonNull TextView tvTitle,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.btnconfirm = btnconfirm;
    this.contactetInfo = contactetInfo;
    this.etInfo = etInfo;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.scancode = scancode;
    this.serial = serial;
    this.tvTitle = tvTitle;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the result is detached and has no layout params
   * derived from a parent.
   */
  @NonNull
  public static ActivityLocalAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root rather than parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_local_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id always holds the id being checked, so a break leaves it
    // on the first absent view.
    missingId: {
      id = R.id.btnconfirm;
      DefaultButton btnconfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnconfirm == null) {
        break missingId;
      }

      id = R.id.contactetInfo;
      TextView contactetInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactetInfo == null) {
        break missingId;
      }

      id = R.id.etInfo;
      ClearEditText etInfo = ViewBindings.findChildViewById(rootView, id);
      if (etInfo == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.scancode;
      ImageView scancode = ViewBindings.findChildViewById(rootView, id);
      if (scancode == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      // The field tvTitle is bound to the id tv_title, so a missing title is reported under
      // tv_title rather than under the field's name.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a RelativeLayout fails
      // this cast.
      return new ActivityLocalAddressBinding((RelativeLayout) rootView, btnconfirm, contactetInfo,
          etInfo, ivLeft, ivRight, scancode, serial, tvTitle, version);
    }
    // getResourceName yields the full package:type/entry name, which becomes the tail of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
+ missingId);
  }
}
