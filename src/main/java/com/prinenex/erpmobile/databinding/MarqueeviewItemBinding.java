/*
 * Wraps the marquee item layout, whose LinearLayout root carries a single TextView. Both inflate
 * overloads end in bind. bind looks up marquee_tv_one and either returns the binding or throws a
 * NullPointerException naming that id.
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

public final class MarqueeviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView marqueeTvOne;

  private MarqueeviewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView marqueeTvOne) {
    this.rootView = rootView;
    this.marqueeTvOne = marqueeTvOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarqueeviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the item's LinearLayout, and the parent
    // only provides its layout params.
    View root = inflater.inflate(R.layout.marqueeview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarqueeviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure here always reports marquee_tv_one.
      id = R.id.marquee_tv_one;
      TextView marqueeTvOne = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTvOne == null) {
        break missingId;
      }

      // Reached only when the text view was found. A root that is not a LinearLayout fails at this
      // cast.
      return new MarqueeviewItemBinding((LinearLayout) rootView, marqueeTvOne);
    }
    String missingId = StringDecryptor.decrypt("", "")
      .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
