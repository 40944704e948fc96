/*
 * Binds the adapter_item_month layout, a LinearLayout root holding a CardView and a TextView, to
 * typed fields. inflate creates the root and passes it to bind, which finds both children by id
 * and throws with the missing one's resource name if either is absent.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CardView child of the root, distinct from rootView.
   */
  @NonNull
  public final CardView cardSelectBg;

  @NonNull
  public final TextView tvMonth;

  private AdapterItemMonthBinding(@NonNull LinearLayout rootView, @NonNull CardView cardSelectBg,
      @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.cardSelectBg = cardSelectBg;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; when attachToParent is true the
    // view is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_item_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMonthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardSelectBg is checked first; if it is missing, tvMonth is never looked up and id stays
      // R.id.cardSelectBg.
      id = R.id.cardSelectBg;
      CardView cardSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectBg == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new AdapterItemMonthBinding((LinearLayout) rootView, cardSelectBg, tvMonth);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
