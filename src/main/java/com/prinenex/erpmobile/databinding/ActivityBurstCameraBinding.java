/*
 * Binds the views of the activity_burst_camera layout to typed final fields, so callers reach them
 * without their own findViewById calls. Control runs from inflate to bind and then to the private
 * constructor. The inflate overloads build the view tree, and bind looks up twenty-two views under
 * the root by resource id. It builds the object only when every lookup succeeds. A missing view
 * stops binding with a NullPointerException that names the first absent id, so a layout edit that
 * drops or renames one of these ids fails at bind time rather than at first use.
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

/** Burst 相机屏：{@code activity_burst_camera.xml}。 */
public final class ActivityBurstCameraBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;
  /**
   * Each public field is final and set only in the constructor, which runs only from bind after
   * every lookup came back non-null, so no reference on a built object is null.
   */
  @NonNull public final FrameLayout flBottom;
  @NonNull public final FrameLayout flSavePic;
  @NonNull public final FrameLayout flWatermarkContent;
  @NonNull public final Guideline guideline;
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivEndBack;
  @NonNull public final ImageView ivItemNavigationMenuIcon;
  @NonNull public final ImageView ivPhoto;
  @NonNull public final ImageView ivPreviewPhoto;
  @NonNull public final ImageView ivTake;
  @NonNull public final LinearLayout llCanvas;
  @NonNull public final NavBarView navCamara;
  @NonNull public final RadioButton rbDays;
  @NonNull public final RadioButton rbMonth;
  @NonNull public final RadioGroup rgDate;
  @NonNull public final RadioGroup rgZoom;
  @NonNull public final ImageView takePicTips;
  @NonNull public final TextView tvUnReadNotice;
  @NonNull public final PreviewView viewFinder;
  @NonNull public final RadioButton zoom1;
  @NonNull public final RadioButton zoom2;
  @NonNull public final RadioButton zoom3;

  /**
   * Private, so bind is the only way in. Arguments must keep the same order as the call in bind,
   * because neighbours share types (ivBack through ivTake are six ImageViews, and zoom1 to zoom3
   * are RadioButtons), so a swap would still compile and silently cross the fields.
   */
  private ActivityBurstCameraBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBottom,
      @NonNull FrameLayout flSavePic,
      @NonNull FrameLayout flWatermarkContent,
      @NonNull Guideline guideline,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivEndBack,
      @NonNull ImageView ivItemNavigationMenuIcon,
      @NonNull ImageView ivPhoto,
      @NonNull ImageView ivPreviewPhoto,
      @NonNull ImageView ivTake,
      @NonNull LinearLayout llCanvas,
      @NonNull NavBarView navCamara,
      @NonNull RadioButton rbDays,
      @NonNull RadioButton rbMonth,
      @NonNull RadioGroup rgDate,
      @NonNull RadioGroup rgZoom,
      @NonNull ImageView takePicTips,
      @NonNull TextView tvUnReadNotice,
      @NonNull PreviewView viewFinder,
      @NonNull RadioButton zoom1,
      @NonNull RadioButton zoom2,
      @NonNull RadioButton zoom3) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.flSavePic = flSavePic;
    this.flWatermarkContent = flWatermarkContent;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivEndBack = ivEndBack;
    this.ivItemNavigationMenuIcon = ivItemNavigationMenuIcon;
    this.ivPhoto = ivPhoto;
    this.ivPreviewPhoto = ivPreviewPhoto;
    this.ivTake = ivTake;
    this.llCanvas = llCanvas;
    this.navCamara = navCamara;
    this.rbDays = rbDays;
    this.rbMonth = rbMonth;
    this.rgDate = rgDate;
    this.rgZoom = rgZoom;
    this.takePicTips = takePicTips;
    this.tvUnReadNotice = tvUnReadNotice;
    this.viewFinder = viewFinder;
    this.zoom1 = zoom1;
    this.zoom2 = zoom2;
    this.zoom3 = zoom3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBurstCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout parameters come from the layout
    // file alone and the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBurstCameraBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the layout
    // root rather than parent. parent still supplies layout parameters, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_burst_camera, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBurstCameraBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the failed
    // lookup.
    int id;
    missingId:
    {
      // Each step assigns id before its lookup, so the reported id is always the first missing one
      // in this order. For example, if flBottom is found but flSavePic is not, id ends as
      // R.id.flSavePic and the later lookups never run.
      id = R.id.flBottom;
      // findChildViewById searches the views under rootView and gives null when none has the id.
      // The variable's type sets the cast, so a view of another class with this id throws
      // ClassCastException instead.
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.flSavePic;
      FrameLayout flSavePic = ViewBindings.findChildViewById(rootView, id);
      if (flSavePic == null) {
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

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEndBack;
      ImageView ivEndBack = ViewBindings.findChildViewById(rootView, id);
      if (ivEndBack == null) {
        break missingId;
      }

      id = R.id.ivItemNavigationMenuIcon;
      ImageView ivItemNavigationMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNavigationMenuIcon == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPreviewPhoto;
      ImageView ivPreviewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewPhoto == null) {
        break missingId;
      }

      id = R.id.ivTake;
      ImageView ivTake = ViewBindings.findChildViewById(rootView, id);
      if (ivTake == null) {
        break missingId;
      }

      id = R.id.llCanvas;
      LinearLayout llCanvas = ViewBindings.findChildViewById(rootView, id);
      if (llCanvas == null) {
        break missingId;
      }

      id = R.id.navCamara;
      NavBarView navCamara = ViewBindings.findChildViewById(rootView, id);
      if (navCamara == null) {
        break missingId;
      }

      id = R.id.rbDays;
      RadioButton rbDays = ViewBindings.findChildViewById(rootView, id);
      if (rbDays == null) {
        break missingId;
      }

      id = R.id.rbMonth;
      RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rgDate;
      RadioGroup rgDate = ViewBindings.findChildViewById(rootView, id);
      if (rgDate == null) {
        break missingId;
      }

      id = R.id.rgZoom;
      RadioGroup rgZoom = ViewBindings.findChildViewById(rootView, id);
      if (rgZoom == null) {
        break missingId;
      }

      id = R.id.takePicTips;
      ImageView takePicTips = ViewBindings.findChildViewById(rootView, id);
      if (takePicTips == null) {
        break missingId;
      }

      id = R.id.tvUnReadNotice;
      TextView tvUnReadNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadNotice == null) {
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

      // Reached only after all twenty-two lookups succeed. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityBurstCameraBinding(
          (ConstraintLayout) rootView,
          flBottom,
          flSavePic,
          flWatermarkContent,
          guideline,
          ivBack,
          ivEndBack,
          ivItemNavigationMenuIcon,
          ivPhoto,
          ivPreviewPhoto,
          ivTake,
          llCanvas,
          navCamara,
          rbDays,
          rbMonth,
          rgDate,
          rgZoom,
          takePicTips,
          tvUnReadNotice,
          viewFinder,
          zoom1,
          zoom2,
          zoom3);
    }
    // getResourceName yields the full package:type/entry name, ending in id/flSavePic in the
    // example above. It throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string that StringDecryptor.decrypt returns followed by that name, and
    // the exception reaches the caller of bind or inflate.
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
