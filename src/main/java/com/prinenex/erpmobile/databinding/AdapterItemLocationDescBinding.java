/*
 * Binds the adapter_item_location_desc layout, a LinearLayout root holding one TextView, to typed
 * fields. Both inflate overloads end in bind, and bind can also be called on a view inflated
 * elsewhere.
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

public final class AdapterItemLocationDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLocationInfo;

  private AdapterItemLocationDescBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLocationInfo) {
    this.rootView = rootView;
    this.tvLocationInfo = tvLocationInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLocationDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLocationDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false because attaching is left to the addView below; parent only supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.adapter_item_location_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLocationDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvLocationInfo is the only required child; if it is absent, the block is left with id
      // still set to its id.
      id = R.id.tvLocationInfo;
      TextView tvLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationInfo == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new AdapterItemLocationDescBinding((LinearLayout) rootView, tvLocationInfo);
    }
    // The exception message ends with the missing view's resource name, read from the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
