/*
 * Binds the map routing layout: a ConstraintLayout root with a MapView, a WebView, a NavBarView
 * and two TextViews. Both inflate overloads end in bind, which resolves the five children in order
 * and returns a binding only when all are present. The first missing id is reported by name in a
 * NullPointerException.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class ActivityMapRoutingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView amapView;

  @NonNull
  public final WebView mUrlView;

  @NonNull
  public final NavBarView navTrack;

  @NonNull
  public final TextView tvRound;

  @NonNull
  public final TextView tvRouting;

  private ActivityMapRoutingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView amapView, @NonNull WebView mUrlView, @NonNull NavBarView navTrack,
      @NonNull TextView tvRound, @NonNull TextView tvRouting) {
    this.rootView = rootView;
    this.amapView = amapView;
    this.mUrlView = mUrlView;
    this.navTrack = navTrack;
    this.tvRound = tvRound;
    this.tvRouting = tvRouting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapRoutingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapRoutingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the new view, not the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_routing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapRoutingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each lookup lets the code after the block report exactly which of the
      // five ids was absent; lookups stop at the first miss.
      id = R.id.amapView;
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = R.id.mUrlView;
      WebView mUrlView = ViewBindings.findChildViewById(rootView, id);
      if (mUrlView == null) {
        break missingId;
      }

      id = R.id.navTrack;
      NavBarView navTrack = ViewBindings.findChildViewById(rootView, id);
      if (navTrack == null) {
        break missingId;
      }

      id = R.id.tvRound;
      TextView tvRound = ViewBindings.findChildViewById(rootView, id);
      if (tvRound == null) {
        break missingId;
      }

      id = R.id.tvRouting;
      TextView tvRouting = ViewBindings.findChildViewById(rootView, id);
      if (tvRouting == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; tvRound and tvRouting are both TextViews, so swapping
      // their arguments would still compile.
      return new ActivityMapRoutingBinding((ConstraintLayout) rootView, amapView, mUrlView,
          navTrack, tvRound, tvRouting);
    }
    // Reached only through a break; the message ends with the missing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
                .concat(missingId));
  }
}
