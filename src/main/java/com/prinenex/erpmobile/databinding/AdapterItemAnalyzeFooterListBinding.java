/*
 * Binds the adapter_item_analyze_footer_list layout, a ConstraintLayout root with an ImageView and
 * a TextView, as final fields. Its tvItemFooterTitle id is also used in the footer layout, but
 * each bind searches only below the root it receives, so the two bindings do not pick up each
 * other's views. The inflate overloads create the root and defer to bind. bind throws on the first
 * id missing from that root.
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

public final class AdapterItemAnalyzeFooterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvItemFooterTitle;

  private AdapterItemAnalyzeFooterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvItemFooterTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvItemFooterTitle = tvItemFooterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemAnalyzeFooterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the row is detached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemAnalyzeFooterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the call return the layout's root for bind. The separate addView
    // then attaches it, requiring a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_analyze_footer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemAnalyzeFooterListBinding bind(@NonNull View rootView) {
    int id;
    // ivIcon is searched first and tvItemFooterTitle second. Whichever search fails first leaves
    // its id in id, and the block is left at once.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvItemFooterTitle;
      TextView tvItemFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFooterTitle == null) {
        break missingId;
      }

      // The cast succeeds only if rootView is this layout's ConstraintLayout root, otherwise it
      // throws ClassCastException.
      return new AdapterItemAnalyzeFooterListBinding((ConstraintLayout) rootView, ivIcon,
          tvItemFooterTitle);
    }
    // The resource name of the id that failed ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
