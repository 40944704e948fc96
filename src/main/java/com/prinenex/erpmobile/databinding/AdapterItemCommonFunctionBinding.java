/*
 * Binds the adapter_item_common_function row layout, which holds a card, a menu icon, a right-hand
 * image and a title, to typed references. The inflate overloads inflate the layout and pass the
 * result to bind, which finds the four children in order and passes them to the private
 * constructor. A missing child aborts the whole bind with a NullPointerException that names the
 * absent id.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemCommonFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardNotice;

  @NonNull
  public final ImageView ivItemNavigationMenuIcon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvItemNavigationMenuTitle;

  /**
   * Only bind calls this, after all four lookups have succeeded, so every public field is
   * non-null.
   */
  private AdapterItemCommonFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardNotice, @NonNull ImageView ivItemNavigationMenuIcon,
      @NonNull ImageView ivRight, @NonNull TextView tvItemNavigationMenuTitle) {
    this.rootView = rootView;
    this.cardNotice = cardNotice;
    this.ivItemNavigationMenuIcon = ivItemNavigationMenuIcon;
    this.ivRight = ivRight;
    this.tvItemNavigationMenuTitle = tvItemNavigationMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemCommonFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemCommonFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below instead of here, so that bind receives the row rather than
    // the parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_item_common_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemCommonFunctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so the code after the block can report
    // exactly which child was missing.
    missingId: {
      id = R.id.cardNotice;
      CardView cardNotice = ViewBindings.findChildViewById(rootView, id);
      if (cardNotice == null) {
        break missingId;
      }

      id = R.id.ivItemNavigationMenuIcon;
      ImageView ivItemNavigationMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNavigationMenuIcon == null) {
        break missingId;
      }

      // This id is snake_case in the layout while the field is ivRight, so search for iv_right
      // when tracing it.
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tvItemNavigationMenuTitle;
      TextView tvItemNavigationMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNavigationMenuTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout's root is changed
      // to another type.
      return new AdapterItemCommonFunctionBinding((ConstraintLayout) rootView, cardNotice,
          ivItemNavigationMenuIcon, ivRight, tvItemNavigationMenuTitle);
    }
    // The resolved resource name, for example one ending in id/cardNotice, is appended to the
    // StringDecryptor.decrypt result as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
