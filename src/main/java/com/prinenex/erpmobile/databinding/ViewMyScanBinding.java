/*
 * Gives typed access to the scanner view layout. Its ConstraintLayout root holds a content
 * FrameLayout, back, gallery and torch images, title and torch rows, a custom MyRayView and a
 * torch description. bind searches for these eight children in a fixed order, from frContent to
 * tv_torch_desc, and builds the binding only if each one is found. The first absent id ends
 * binding with a NullPointerException that names it. Both inflate overloads reach bind after
 * inflating view_my_scan.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.scan.widget.MyRayView;

import unnamed.StringDecryptor;

public final class ViewMyScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivTorch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTorch;

  @NonNull
  public final MyRayView ray;

  @NonNull
  public final TextView tvTorchDesc;

  /**
   * Private, so the eight child references and the root come only from bind, each one already
   * checked to be non-null.
   */
  private ViewMyScanBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frContent,
      @NonNull ImageView ivBack, @NonNull ImageView ivGallery, @NonNull ImageView ivTorch,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTorch, @NonNull MyRayView ray,
      @NonNull TextView tvTorchDesc) {
    this.rootView = rootView;
    this.frContent = frContent;
    this.ivBack = ivBack;
    this.ivGallery = ivGallery;
    this.ivTorch = ivTorch;
    this.llTitle = llTitle;
    this.llTorch = llTorch;
    this.ray = ray;
    this.tvTorchDesc = tvTorchDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyScanBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached with no container layout params, and the caller must add it to a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Because attachToRoot is false, root is the
    // ConstraintLayout itself, which bind later casts.
    View root = inflater.inflate(R.layout.view_my_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyScanBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the message thrown below names the first missing
    // child in search order.
    int id;
    missingId: {
      id = R.id.frContent;
      FrameLayout frContent = ViewBindings.findChildViewById(rootView, id);
      if (frContent == null) {
        break missingId;
      }

      // XML ids use underscores, such as iv_back, while the fields are camelCase. The lookups use
      // the resource ids.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_gallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.iv_torch;
      ImageView ivTorch = ViewBindings.findChildViewById(rootView, id);
      if (ivTorch == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_torch;
      LinearLayout llTorch = ViewBindings.findChildViewById(rootView, id);
      if (llTorch == null) {
        break missingId;
      }

      id = R.id.ray;
      // The generic lookup assigns the result as MyRayView, so a view with this id of another
      // class fails with a ClassCastException rather than a null.
      MyRayView ray = ViewBindings.findChildViewById(rootView, id);
      if (ray == null) {
        break missingId;
      }

      id = R.id.tv_torch_desc;
      TextView tvTorchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTorchDesc == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A root that is not a ConstraintLayout fails
      // at this cast.
      return new ViewMyScanBinding((ConstraintLayout) rootView, frContent, ivBack, ivGallery,
          ivTorch, llTitle, llTorch, ray, tvTorchDesc);
    }
    // If, say, frContent and ray are both missing, the message carries frContent's resource name,
    // because frContent is checked first.
    String missingId = StringDecryptor.decrypt("", "")
      .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
