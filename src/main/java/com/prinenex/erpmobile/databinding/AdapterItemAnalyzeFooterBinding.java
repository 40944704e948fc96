/*
 * Binds the adapter_item_analyze_footer layout, a LinearLayout root holding a RecyclerView and a
 * title TextView, as final fields. The RecyclerView is only located here, with no adapter or
 * layout manager set, so the caller configures it. Both inflate overloads pass the root to bind,
 * which returns a binding only when both children exist and otherwise throws, naming the first
 * missing id.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemAnalyzeFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItemFooterList;

  @NonNull
  public final TextView tvItemFooterTitle;

  private AdapterItemAnalyzeFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvItemFooterList, @NonNull TextView tvItemFooterTitle) {
    this.rootView = rootView;
    this.rvItemFooterList = rvItemFooterList;
    this.tvItemFooterTitle = tvItemFooterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemAnalyzeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated row is not attached and gets no parent layout params, so it
    // must be added elsewhere by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemAnalyzeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. addView attaches it afterwards, which
    // fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.adapter_item_analyze_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemAnalyzeFooterBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is looked up before the title. If both are absent, the error names
    // rvItemFooterList, because the block breaks at the first miss with id still set to it.
    missingId: {
      id = R.id.rvItemFooterList;
      RecyclerView rvItemFooterList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFooterList == null) {
        break missingId;
      }

      id = R.id.tvItemFooterTitle;
      TextView tvItemFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFooterTitle == null) {
        break missingId;
      }

      // The cast requires the passed view to be this layout's LinearLayout root. Other view types
      // throw ClassCastException.
      return new AdapterItemAnalyzeFooterBinding((LinearLayout) rootView, rvItemFooterList,
          tvItemFooterTitle);
    }
    // Reached only after a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
