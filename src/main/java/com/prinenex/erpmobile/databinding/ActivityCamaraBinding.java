/*
 * Gives typed, final access to the twenty-four views of the activity_camara layout and its
 * ConstraintLayout root. inflate builds the view tree from that layout resource and hands it to
 * bind. bind finds each view by id under the root in a fixed order and calls the private
 * constructor only once all are present. If any id cannot be found, binding ends with a
 * NullPointerException carrying the resource name of the first one missing, so the field list here
 * and the layout file must stay in step. The object keeps nothing but these view references.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

/** Camera screen: {@code activity_camara.xml}. */
public final class ActivityCamaraBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;
  /**
   * Fields mirror the ids looked up in bind and mostly share their names. The exceptions are
   * imageCaptureButton and videoCaptureButton, which come from image_capture_button and
   * video_capture_button, so search the layout by those underscored ids.
   */
  @NonNull public final TextView closeWindow;
  @NonNull public final FrameLayout flBottom;
  @NonNull public final FrameLayout flWatermarkContent;
  @NonNull public final Guideline guideline;
  @NonNull public final RadioButton imageCaptureButton;
  @NonNull public final ImageView ivFlashLamp;
  @NonNull public final ImageView ivPreviewPhoto;
  @NonNull public final ImageView ivSwitchCameraHeader;
  @NonNull public final ImageView ivTake;
  @NonNull public final LinearLayout llWatermarkBg;
  @NonNull public final NavBarView navCamara;
  @NonNull public final RadioGroup rgType;
  @NonNull public final RadioGroup rgZoom;
  @NonNull public final TextView tvDate;
  @NonNull public final TextView tvLocation;
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView tvVideoTime;
  @NonNull public final TextView usePhoto;
  @NonNull public final RadioButton videoCaptureButton;
  @NonNull public final PreviewView viewFinder;
  @NonNull public final RadioButton zoom1;
  @NonNull public final RadioButton zoom2;
  @NonNull public final RadioButton zoom3;

  /**
   * Only bind calls this, so each argument is already known to be non-null. Parameter order must
   * match the argument order in bind, because several neighbours share a type (tvDate, tvLocation,
   * tvName, tvTime, tvVideoTime and usePhoto are all TextView), and a swap would still compile.
   */
  private ActivityCamaraBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView closeWindow,
      @NonNull FrameLayout flBottom,
      @NonNull FrameLayout flWatermarkContent,
      @NonNull Guideline guideline,
      @NonNull RadioButton imageCaptureButton,
      @NonNull ImageView ivFlashLamp,
      @NonNull ImageView ivPreviewPhoto,
      @NonNull ImageView ivSwitchCameraHeader,
      @NonNull ImageView ivTake,
      @NonNull LinearLayout llWatermarkBg,
      @NonNull NavBarView navCamara,
      @NonNull RadioGroup rgType,
      @NonNull RadioGroup rgZoom,
      @NonNull TextView tvDate,
      @NonNull TextView tvLocation,
      @NonNull TextView tvName,
      @NonNull TextView tvTime,
      @NonNull TextView tvVideoTime,
      @NonNull TextView usePhoto,
      @NonNull RadioButton videoCaptureButton,
      @NonNull PreviewView viewFinder,
      @NonNull RadioButton zoom1,
      @NonNull RadioButton zoom2,
      @NonNull RadioButton zoom3) {
    this.rootView = rootView;
    this.closeWindow = closeWindow;
    this.flBottom = flBottom;
    this.flWatermarkContent = flWatermarkContent;
    this.guideline = guideline;
    this.imageCaptureButton = imageCaptureButton;
    this.ivFlashLamp = ivFlashLamp;
    this.ivPreviewPhoto = ivPreviewPhoto;
    this.ivSwitchCameraHeader = ivSwitchCameraHeader;
    this.ivTake = ivTake;
    this.llWatermarkBg = llWatermarkBg;
    this.navCamara = navCamara;
    this.rgType = rgType;
    this.rgZoom = rgZoom;
    this.tvDate = tvDate;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvVideoTime = tvVideoTime;
    this.usePhoto = usePhoto;
    this.videoCaptureButton = videoCaptureButton;
    this.viewFinder = viewFinder;
    this.zoom1 = zoom1;
    this.zoom2 = zoom2;
    this.zoom3 = zoom3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCamaraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent-derived layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamaraBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root and not parent, which is
    // the view bind needs. parent still shapes the root's layout parameters, and the attach
    // happens just below.
    View root = inflater.inflate(R.layout.activity_camara, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamaraBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks past the return to the error code, with id still set to the id just
    // tried.
    missingId:
    {
      // Lookups run in the order listed, and each overwrites id first. If closeWindow and flBottom
      // exist but flWatermarkContent does not, id ends as R.id.flWatermarkContent and the
      // remaining twenty-one lookups are skipped.
      id = R.id.closeWindow;
      TextView closeWindow = ViewBindings.findChildViewById(rootView, id);
      if (closeWindow == null) {
        break missingId;
      }

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.flWatermarkContent;
      FrameLayout flWatermarkContent = ViewBindings.findChildViewById(rootView, id);
      if (flWatermarkContent == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The resource id is image_capture_button, so a failure here reports that name, not
      // imageCaptureButton.
      id = R.id.image_capture_button;
      // The declared type drives the cast, so a view with this id that is not a RadioButton throws
      // ClassCastException rather than giving null.
      RadioButton imageCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptureButton == null) {
        break missingId;
      }

      id = R.id.ivFlashLamp;
      ImageView ivFlashLamp = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashLamp == null) {
        break missingId;
      }

      id = R.id.ivPreviewPhoto;
      ImageView ivPreviewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewPhoto == null) {
        break missingId;
      }

      id = R.id.ivSwitchCameraHeader;
      ImageView ivSwitchCameraHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCameraHeader == null) {
        break missingId;
      }

      id = R.id.ivTake;
      ImageView ivTake = ViewBindings.findChildViewById(rootView, id);
      if (ivTake == null) {
        break missingId;
      }

      id = R.id.llWatermarkBg;
      LinearLayout llWatermarkBg = ViewBindings.findChildViewById(rootView, id);
      if (llWatermarkBg == null) {
        break missingId;
      }

      id = R.id.navCamara;
      NavBarView navCamara = ViewBindings.findChildViewById(rootView, id);
      if (navCamara == null) {
        break missingId;
      }

      id = R.id.rgType;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rgZoom;
      RadioGroup rgZoom = ViewBindings.findChildViewById(rootView, id);
      if (rgZoom == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVideoTime;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.usePhoto;
      TextView usePhoto = ViewBindings.findChildViewById(rootView, id);
      if (usePhoto == null) {
        break missingId;
      }

      // As with the capture button above, an error here shows video_capture_button.
      id = R.id.video_capture_button;
      RadioButton videoCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCaptureButton == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.zoom1;
      RadioButton zoom1 = ViewBindings.findChildViewById(rootView, id);
      if (zoom1 == null) {
        break missingId;
      }

      id = R.id.zoom2;
      RadioButton zoom2 = ViewBindings.findChildViewById(rootView, id);
      if (zoom2 == null) {
        break missingId;
      }

      id = R.id.zoom3;
      RadioButton zoom3 = ViewBindings.findChildViewById(rootView, id);
      if (zoom3 == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. Casting rootView assumes the layout's
      // root is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityCamaraBinding(
          (ConstraintLayout) rootView,
          closeWindow,
          flBottom,
          flWatermarkContent,
          guideline,
          imageCaptureButton,
          ivFlashLamp,
          ivPreviewPhoto,
          ivSwitchCameraHeader,
          ivTake,
          llWatermarkBg,
          navCamara,
          rgType,
          rgZoom,
          tvDate,
          tvLocation,
          tvName,
          tvTime,
          tvVideoTime,
          usePhoto,
          videoCaptureButton,
          viewFinder,
          zoom1,
          zoom2,
          zoom3);
    }
    // Turns the failed id into its full package:type/entry name, for example one ending in
    // id/flWatermarkContent for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // That name is appended to the string StringDecryptor.decrypt returns, and the exception
    // propagates to the caller of bind or inflate.
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
