/*
 * Binds the adapter_item_analyze_heed layout, a LinearLayout root with two TextViews
 * (tvItemHeadTitle and tvItemHeadValue), and exposes them as final fields. Either inflate overload
 * passes the new root to bind. bind returns a binding only when both text views are present below
 * that root, and otherwise throws with the first missing id's resource name.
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

public final class AdapterItemAnalyzeHeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemHeadTitle;

  @NonNull
  public final TextView tvItemHeadValue;

  /**
   * Private and called only from bind after both lookups returned non-null views.
   */
  private AdapterItemAnalyzeHeedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemHeadTitle, @NonNull TextView tvItemHeadValue) {
    this.rootView = rootView;
    this.tvItemHeadTitle = tvItemHeadTitle;
    this.tvItemHeadValue = tvItemHeadValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemAnalyzeHeedBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent, so it is unattached and has no layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemAnalyzeHeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater hand back the layout root instead of parent. addView attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_analyze_heed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemAnalyzeHeedBinding bind(@NonNull View rootView) {
    int id;
    // The title is checked before the value. If the title is missing, id stays
    // R.id.tvItemHeadTitle and the value is never searched.
    missingId: {
      id = R.id.tvItemHeadTitle;
      TextView tvItemHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHeadTitle == null) {
        break missingId;
      }

      id = R.id.tvItemHeadValue;
      TextView tvItemHeadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHeadValue == null) {
        break missingId;
      }

      // rootView must be the LinearLayout at this layout's top, or the cast throws
      // ClassCastException.
      return new AdapterItemAnalyzeHeedBinding((LinearLayout) rootView, tvItemHeadTitle,
          tvItemHeadValue);
    }
    // Only reached through a break, with id naming the child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
