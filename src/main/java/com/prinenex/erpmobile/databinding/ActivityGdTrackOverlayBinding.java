/*
 * Gives typed access to the sixteen views of R.layout.activity_gd_track_overlay under a
 * ConstraintLayout root. These include a map view from com.amap.api.maps, a search field with its
 * icons, a nav bar, a radio group with two radio buttons, a SwitchCompat and several text views.
 * Both inflate overloads end in bind. bind looks up the fifteen child ids in a fixed order and
 * either returns a binding with every field non-null or throws, naming the first id that is
 * missing. The class stores references only; it makes no calls on the map view or any other
 * widget.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.prinenex.erpmobile.R;
import com.prinenex.widget.ClearEditText;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class ActivityGdTrackOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is stored. No MapView lifecycle methods are called anywhere in this class.
   */
  @NonNull
  public final MapView amapView;

  @NonNull
  public final ClearEditText cetSearch;

  @NonNull
  public final ConstraintLayout clLocationSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSpeechInput;

  @NonNull
  public final LinearLayout llFieldService;

  /**
   * Bound as a plain View, so no layout-specific methods are available on it without a cast.
   */
  @NonNull
  public final View llWQLine;

  @NonNull
  public final NavBarView navTrack;

  /**
   * Held as its own field, separate from rgMapModel, and found by its own id lookup.
   */
  @NonNull
  public final RadioButton rbGnss;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioGroup rgMapModel;

  @NonNull
  public final SwitchCompat swTrack;

  @NonNull
  public final TextView tvMyLocation;

  @NonNull
  public final TextView tvUploadPosition;

  @NonNull
  public final TextView tvUploadRecode;

  /**
   * Private, so instances exist only after bind has found all fifteen child views.
   */
  private ActivityGdTrackOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView amapView, @NonNull ClearEditText cetSearch,
      @NonNull ConstraintLayout clLocationSearch, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSpeechInput, @NonNull LinearLayout llFieldService,
      @NonNull View llWQLine, @NonNull NavBarView navTrack, @NonNull RadioButton rbGnss,
      @NonNull RadioButton rbNormal, @NonNull RadioGroup rgMapModel, @NonNull SwitchCompat swTrack,
      @NonNull TextView tvMyLocation, @NonNull TextView tvUploadPosition,
      @NonNull TextView tvUploadRecode) {
    this.rootView = rootView;
    this.amapView = amapView;
    this.cetSearch = cetSearch;
    this.clLocationSearch = clLocationSearch;
    this.ivSearch = ivSearch;
    this.ivSpeechInput = ivSpeechInput;
    this.llFieldService = llFieldService;
    this.llWQLine = llWQLine;
    this.navTrack = navTrack;
    this.rbGnss = rbGnss;
    this.rbNormal = rbNormal;
    this.rgMapModel = rgMapModel;
    this.swTrack = swTrack;
    this.tvMyLocation = tvMyLocation;
    this.tvUploadPosition = tvUploadPosition;
    this.tvUploadRecode = tvUploadRecode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdTrackOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdTrackOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind casts to
    // ConstraintLayout. Attaching the view to a parent happens separately below.
    View root = inflater.inflate(R.layout.activity_gd_track_overlay, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdTrackOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks here with id left at that id. For example, if rbGnss is
    // missing, id stays R.id.rbGnss and the exception names it, while rbNormal through
    // tvUploadRecode are never searched.
    missingId: {
      id = R.id.amapView;
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = R.id.cetSearch;
      ClearEditText cetSearch = ViewBindings.findChildViewById(rootView, id);
      if (cetSearch == null) {
        break missingId;
      }

      id = R.id.clLocationSearch;
      ConstraintLayout clLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (clLocationSearch == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSpeechInput;
      ImageView ivSpeechInput = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechInput == null) {
        break missingId;
      }

      id = R.id.llFieldService;
      LinearLayout llFieldService = ViewBindings.findChildViewById(rootView, id);
      if (llFieldService == null) {
        break missingId;
      }

      id = R.id.llWQLine;
      View llWQLine = ViewBindings.findChildViewById(rootView, id);
      if (llWQLine == null) {
        break missingId;
      }

      id = R.id.navTrack;
      NavBarView navTrack = ViewBindings.findChildViewById(rootView, id);
      if (navTrack == null) {
        break missingId;
      }

      id = R.id.rbGnss;
      // The radio buttons are found by id anywhere beneath rootView, so lookup does not depend on
      // their being nested inside rgMapModel.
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

      id = R.id.swTrack;
      SwitchCompat swTrack = ViewBindings.findChildViewById(rootView, id);
      if (swTrack == null) {
        break missingId;
      }

      id = R.id.tvMyLocation;
      TextView tvMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLocation == null) {
        break missingId;
      }

      id = R.id.tvUploadPosition;
      TextView tvUploadPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPosition == null) {
        break missingId;
      }

      id = R.id.tvUploadRecode;
      TextView tvUploadRecode = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadRecode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot. Any other
      // root type throws ClassCastException.
      return new ActivityGdTrackOverlayBinding((ConstraintLayout) rootView, amapView, cetSearch,
          clLocationSearch, ivSearch, ivSpeechInput, llFieldService, llWQLine, navTrack, rbGnss,
          rbNormal, rgMapModel, swTrack, tvMyLocation, tvUploadPosition, tvUploadRecode);
    }
    // Only reachable through a break. Turns the remembered numeric id into its readable
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that name, so a layout missing any of the fifteen ids fails at bind
    // time rather than later with a null field.
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
