/*
 * Binds the pre-common layout, whose root is a FrameLayout, to fields for a top navigation layout,
 * a MyRayView, a rim frame and a SurfaceView. inflate creates the tree and defers to bind, which
 * looks up each child by id. bind builds the instance only if every child is present; otherwise it
 * throws a NullPointerException carrying the absent view's resource name.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.scan.widget.MyRayView;

import unnamed.StringDecryptor;

public final class ActivityPreCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout navTop;

  @NonNull
  public final MyRayView ray;

  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final SurfaceView surfaceView;

  private ActivityPreCommonBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout navTop,
      @NonNull MyRayView ray, @NonNull FrameLayout rim, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.navTop = navTop;
    this.ray = ray;
    this.rim = rim;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies layout params, and addView runs
    // afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pre_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreCommonBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first missing view in the
    // order navTop, ray, rim, surfaceView.
    missingId: {
      id = R.id.navTop;
      LinearLayout navTop = ViewBindings.findChildViewById(rootView, id);
      if (navTop == null) {
        break missingId;
      }

      id = R.id.ray;
      MyRayView ray = ViewBindings.findChildViewById(rootView, id);
      if (ray == null) {
        break missingId;
      }

      id = R.id.rim;
      FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, since the cast fails otherwise.
      return new ActivityPreCommonBinding((FrameLayout) rootView, navTop, ray, rim, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
                .concat(missingId));
  }
}
