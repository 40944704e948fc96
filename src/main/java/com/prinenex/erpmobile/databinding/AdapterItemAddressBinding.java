/*
 * Binds the adapter_item_address layout, a ConstraintLayout root with two ImageViews (ivSearch and
 * ivSelect) and two TextViews (tvSearchAddress and tvSearchTitle). It hands them to callers as
 * final fields that bind guarantees are non-null. The inflate overloads create the root and
 * delegate to bind. bind searches the children in a fixed order and stops at the first one
 * missing, throwing with that child's resource name.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvSearchAddress;

  @NonNull
  public final TextView tvSearchTitle;

  /**
   * Only bind calls this constructor, and only after all four lookups succeeded. Every field is
   * therefore set once and never null.
   */
  private AdapterItemAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSelect, @NonNull TextView tvSearchAddress,
      @NonNull TextView tvSearchTitle) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.ivSelect = ivSelect;
    this.tvSearchAddress = tvSearchAddress;
    this.tvSearchTitle = tvSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container: the result is detached and its layout params come
    // from no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind expects
    // rather than parent. When attachToParent is true, addView attaches it, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.adapter_item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemAddressBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each search makes a break report the child that failed. For example, if
    // ivSelect is absent, id is R.id.ivSelect, and tvSearchAddress and tvSearchTitle are never
    // searched.
    missingId: {
      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvSearchAddress;
      TextView tvSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchAddress == null) {
        break missingId;
      }

      id = R.id.tvSearchTitle;
      TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      // Needs rootView to be this layout's ConstraintLayout root, otherwise the cast throws
      // ClassCastException.
      return new AdapterItemAddressBinding((ConstraintLayout) rootView, ivSearch, ivSelect,
          tvSearchAddress, tvSearchTitle);
    }
    // The message ends with the resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
