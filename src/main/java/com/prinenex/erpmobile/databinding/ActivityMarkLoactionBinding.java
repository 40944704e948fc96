/*
 * Binds the views of the activity_mark_loaction layout to typed final fields, so callers reach
 * them without their own findViewById calls. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up sixteen child ids in a fixed order and calls the private
 * constructor only once every one is found. The first absent id stops the search and becomes a
 * NullPointerException naming that resource, so a partly filled binding is never returned.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.prinenex.erpmobile.R;
import com.prinenex.widget.ClearEditText;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class ActivityMarkLoactionBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. bind casts the incoming view to CoordinatorLayout, so a
   * layout root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MapView amapView;

  @NonNull
  public final ClearEditText cetSearchAddress;

  @NonNull
  public final ClearEditText cetSearchCity;

  @NonNull
  public final ConstraintLayout clLocationList;

  /**
   * It is typed as LinearLayout despite its prefix. The generic lookup in bind casts to this
   * declared type, so a layout element of another class would throw ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout clLocationSearch;

  @NonNull
  public final ConstraintLayout clSearchList;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final NavBarView navTrack;

  @NonNull
  public final RadioButton rbGnss;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioGroup rgMapModel;

  @NonNull
  public final RecyclerView rvSearchLocation;

  @NonNull
  public final TextView tvLocationInfo;

  @NonNull
  public final TextView tvMyLocation;

  @NonNull
  public final TextView tvWindowControl;

  /**
   * Private, so instances come only from bind, which passes views it has already checked to be
   * non-null. The argument order must match the call at the end of bind.
   */
  private ActivityMarkLoactionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MapView amapView, @NonNull ClearEditText cetSearchAddress,
      @NonNull ClearEditText cetSearchCity, @NonNull ConstraintLayout clLocationList,
      @NonNull LinearLayout clLocationSearch, @NonNull ConstraintLayout clSearchList,
      @NonNull ImageView ivLocation, @NonNull ImageView ivSearch, @NonNull NavBarView navTrack,
      @NonNull RadioButton rbGnss, @NonNull RadioButton rbNormal, @NonNull RadioGroup rgMapModel,
      @NonNull RecyclerView rvSearchLocation, @NonNull TextView tvLocationInfo,
      @NonNull TextView tvMyLocation, @NonNull TextView tvWindowControl) {
    this.rootView = rootView;
    this.amapView = amapView;
    this.cetSearchAddress = cetSearchAddress;
    this.cetSearchCity = cetSearchCity;
    this.clLocationList = clLocationList;
    this.clLocationSearch = clLocationSearch;
    this.clSearchList = clSearchList;
    this.ivLocation = ivLocation;
    this.ivSearch = ivSearch;
    this.navTrack = navTrack;
    this.rbGnss = rbGnss;
    this.rbNormal = rbNormal;
    this.rgMapModel = rgMapModel;
    this.rvSearchLocation = rvSearchLocation;
    this.tvLocationInfo = tvLocationInfo;
    this.tvMyLocation = tvMyLocation;
    this.tvWindowControl = tvWindowControl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot to a window or
   * container itself.
   */
  @NonNull
  public static ActivityMarkLoactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is then
   * called on it. The inflater is always told not to attach, so a parent only supplies layout
   * parameters. The explicit addView below does the attaching before bind runs.
   */
  @NonNull
  public static ActivityMarkLoactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mark_loaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored in the shared id variable before its lookup. When a lookup returns null, the
   * break leaves the labelled block with id still holding the missing id. Example: if amapView and
   * cetSearchAddress are found but cetSearchCity is not, the third check breaks with id equal to
   * R.id.cetSearchCity, and the later ids are never searched.
   */
  @NonNull
  public static ActivityMarkLoactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amapView;
      // findChildViewById searches beneath rootView and returns null, rather than throwing, when
      // the id is absent.
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = R.id.cetSearchAddress;
      ClearEditText cetSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (cetSearchAddress == null) {
        break missingId;
      }

      id = R.id.cetSearchCity;
      ClearEditText cetSearchCity = ViewBindings.findChildViewById(rootView, id);
      if (cetSearchCity == null) {
        break missingId;
      }

      id = R.id.clLocationList;
      ConstraintLayout clLocationList = ViewBindings.findChildViewById(rootView, id);
      if (clLocationList == null) {
        break missingId;
      }

      id = R.id.clLocationSearch;
      LinearLayout clLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (clLocationSearch == null) {
        break missingId;
      }

      id = R.id.clSearchList;
      ConstraintLayout clSearchList = ViewBindings.findChildViewById(rootView, id);
      if (clSearchList == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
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

      id = R.id.rvSearchLocation;
      RecyclerView rvSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchLocation == null) {
        break missingId;
      }

      id = R.id.tvLocationInfo;
      TextView tvLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationInfo == null) {
        break missingId;
      }

      id = R.id.tvMyLocation;
      TextView tvMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLocation == null) {
        break missingId;
      }

      id = R.id.tvWindowControl;
      TextView tvWindowControl = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowControl == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the layout root to be a
      // CoordinatorLayout.
      return new ActivityMarkLoactionBinding((CoordinatorLayout) rootView, amapView,
          cetSearchAddress, cetSearchCity, clLocationList, clLocationSearch, clSearchList,
          ivLocation, ivSearch, navTrack, rbGnss, rbNormal, rgMapModel, rvSearchLocation,
          tvLocationInfo, tvMyLocation, tvWindowControl);
    }
    // Runs only after a break. It turns the numeric id left in id into its resource name, so the
    // exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the text returned by StringDecryptor.decrypt.
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
