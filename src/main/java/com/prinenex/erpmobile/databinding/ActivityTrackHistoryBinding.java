/*
 * Binds the activity_track_history layout, rooted at a LinearLayout, to a com.amap MapView, a
 * NavBarView, and a RadioGroup with two RadioButtons. inflate and bind follow one path: inflate
 * detached, optionally add to the parent, then resolve the five ids in order and either build the
 * binding or throw naming the first absent one.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class ActivityTrackHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The MapView type comes from the com.amap.api.maps library, so the view found under this id
   * must be of that class; a different view type with this id would fail the assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final MapView amapView;

  @NonNull
  public final NavBarView navTrack;

  @NonNull
  public final RadioButton rbGnss;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioGroup rgMapModel;

  private ActivityTrackHistoryBinding(@NonNull LinearLayout rootView, @NonNull MapView amapView,
      @NonNull NavBarView navTrack, @NonNull RadioButton rbGnss, @NonNull RadioButton rbNormal,
      @NonNull RadioGroup rgMapModel) {
    this.rootView = rootView;
    this.amapView = amapView;
    this.navTrack = navTrack;
    this.rbGnss = rbGnss;
    this.rbNormal = rbNormal;
    this.rgMapModel = rgMapModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, if any, but attachment is left to addView, so the returned
    // View is always the inflated root.
    View root = inflater.inflate(R.layout.activity_track_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its resource name.
    int id;
    missingId: {
      id = R.id.amapView;
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = R.id.navTrack;
      NavBarView navTrack = ViewBindings.findChildViewById(rootView, id);
      if (navTrack == null) {
        break missingId;
      }

      id = R.id.rbGnss;
      RadioButton rbGnss = ViewBindings.findChildViewById(rootView, id);
      if (rbGnss == null) {
        break missingId;
      }

      id = R.id.rbNormal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rgMapModel;
      RadioGroup rgMapModel = ViewBindings.findChildViewById(rootView, id);
      if (rgMapModel == null) {
        break missingId;
      }

      // The root cast to LinearLayout and the five found views are passed straight to the private
      // constructor; no other path creates an instance.
      return new ActivityTrackHistoryBinding((LinearLayout) rootView, amapView, navTrack, rbGnss,
          rbNormal, rgMapModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
