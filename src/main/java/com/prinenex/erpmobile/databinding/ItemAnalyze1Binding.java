/*
 * Wraps a layout whose root is a LinearLayout and holds typed references to two TextViews inside
 * it. The inflate overloads create the hierarchy and delegate to bind. bind builds the binding
 * only when both TextViews are found.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class ItemAnalyze1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Reached only from bind once both lookups have succeeded.
   */
  private ItemAnalyze1Binding(@NonNull LinearLayout rootView, @NonNull TextView tvItemCount,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.tvItemCount = tvItemCount;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalyze1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalyze1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent by hand, so parent must be non-null
    // then.
    View root = inflater.inflate(R.layout.item_analyze_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalyze1Binding bind(@NonNull View rootView) {
    // Looks up every child view; the first one not found is reported by its resource name.
    int id;
    // On a break, id names the lookup that failed. tvItemCount is checked first, so it is the one
    // reported if both are absent.
    missingId: {
      id = R.id.tvItemCount;
      // ViewBindings.findChildViewById searches only below rootView, so an id on the root itself
      // is not matched.
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemAnalyze1Binding((LinearLayout) rootView, tvItemCount, tvItemTitle);
    }
    // The failed id's resource name is appended to the decrypted message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
        .concat(missingId));
  }
}
