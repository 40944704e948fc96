/*
 * Binds the adapter_item_location_info layout to typed fields: a CardView, an ImageView and a
 * TextView under a LinearLayout root, which is also exposed as llLocationPop. inflate builds the
 * root from the layout and passes it to bind, which looks up the three children by id and throws
 * if one is absent. Callers reach the outermost view through getRoot.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemLocationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardPop;

  @NonNull
  public final ImageView ivReport;

  /**
   * Refers to the same view as rootView, not to a child of it.
   */
  @NonNull
  public final LinearLayout llLocationPop;

  @NonNull
  public final TextView tvLocationInfo;

  private AdapterItemLocationInfoBinding(@NonNull LinearLayout rootView, @NonNull CardView cardPop,
      @NonNull ImageView ivReport, @NonNull LinearLayout llLocationPop,
      @NonNull TextView tvLocationInfo) {
    this.rootView = rootView;
    this.cardPop = cardPop;
    this.ivReport = ivReport;
    this.llLocationPop = llLocationPop;
    this.tvLocationInfo = tvLocationInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the view is added afterwards, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.adapter_item_location_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLocationInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order cardPop, ivReport, tvLocationInfo, and only the first one missing
      // is reported.
      id = R.id.cardPop;
      CardView cardPop = ViewBindings.findChildViewById(rootView, id);
      if (cardPop == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      // Taken by a cast of the root rather than a lookup, so it can never be reported as missing
      // and leaves id unchanged; a root of another type throws ClassCastException.
      LinearLayout llLocationPop = (LinearLayout) rootView;

      id = R.id.tvLocationInfo;
      TextView tvLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationInfo == null) {
        break missingId;
      }

      return new AdapterItemLocationInfoBinding((LinearLayout) rootView, cardPop, ivReport, llLocationPop, tvLocationInfo);
    }
    // id still holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
