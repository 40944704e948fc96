/*
 * Gives typed access to the OS switch pop layout: a FrameLayout root containing a CardView, a
 * RecyclerView and a TextView. Inflation and binding share one path through bind. bind checks
 * cardTip, then rvOS, then tvTips, and builds the binding only if all three are found. Otherwise
 * it throws a NullPointerException carrying the missing view's resource name.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class LayoutOsSwitchPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardTip;

  @NonNull
  public final RecyclerView rvOS;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances come only from bind, which guarantees that all three references are
   * non-null.
   */
  private LayoutOsSwitchPopBinding(@NonNull FrameLayout rootView, @NonNull CardView cardTip,
      @NonNull RecyclerView rvOS, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cardTip = cardTip;
    this.rvOS = rvOS;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOsSwitchPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOsSwitchPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and is not attached by the inflater, so root is
    // the inflated FrameLayout itself.
    View root = inflater.inflate(R.layout.layout_os_switch_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOsSwitchPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardTip;
      CardView cardTip = ViewBindings.findChildViewById(rootView, id);
      if (cardTip == null) {
        break missingId;
      }

      id = R.id.rvOS;
      RecyclerView rvOS = ViewBindings.findChildViewById(rootView, id);
      if (rvOS == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutOsSwitchPopBinding((FrameLayout) rootView, cardTip, rvOS, tvTips);
    }
    // getResourceName turns the numeric id into its resource name. For example, if cardTip was
    // found but rvOS was not, the message names rvOS.
    String missingId = StringDecryptor.decrypt("", "")
      .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
