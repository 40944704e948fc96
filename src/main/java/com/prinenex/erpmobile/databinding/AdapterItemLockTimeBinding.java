/*
 * Binds the adapter_item_lock_time layout, a RelativeLayout root containing a plain View, an
 * ImageView and a TextView, to typed fields. bind resolves all three children by id before it
 * builds the instance, so no field is ever null. inflate only puts layout inflation in front of
 * bind.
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

public final class AdapterItemLockTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View dataBoxViewLine;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvTitle;

  private AdapterItemLockTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull View dataBoxViewLine, @NonNull ImageView ivRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dataBoxViewLine = dataBoxViewLine;
    this.ivRight = ivRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLockTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLockTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does that when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_item_lock_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLockTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dataBoxViewLine;
      View dataBoxViewLine = ViewBindings.findChildViewById(rootView, id);
      if (dataBoxViewLine == null) {
        break missingId;
      }

      // The layout ids iv_right and tv_title are snake_case while the fields are camelCase, so the
      // R.id constants here follow the layout's spelling, not the field names.
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new AdapterItemLockTimeBinding((RelativeLayout) rootView, dataBoxViewLine, ivRight,
          tvTitle);
    }
    // If only tv_title is missing, the first two lookups succeed and the message ends with the
    // resource name for R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
