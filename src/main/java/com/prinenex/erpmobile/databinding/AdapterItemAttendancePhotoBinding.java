/*
 * Binds the adapter_item_attendance_photo layout, a ConstraintLayout root with a CardView and two
 * ImageViews (ivImage and ivRemove), as non-null final fields. The inflate overloads create the
 * root and pass it to bind. bind searches the three children in order and returns a binding only
 * when all exist; otherwise it throws with the resource name of the first one missing.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemAttendancePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCamara;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivRemove;

  /**
   * Only bind reaches this constructor, after each lookup has returned a view, so no field is ever
   * null.
   */
  private AdapterItemAttendancePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardCamara, @NonNull ImageView ivImage, @NonNull ImageView ivRemove) {
    this.rootView = rootView;
    this.cardCamara = cardCamara;
    this.ivImage = ivImage;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemAttendancePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the row stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemAttendancePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root rather than parent. Attachment then
    // happens through addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_attendance_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemAttendancePhotoBinding bind(@NonNull View rootView) {
    int id;
    // The order is cardCamara, ivImage, ivRemove. If the card exists but ivImage does not, id
    // stays R.id.ivImage and ivRemove is never looked up, so the message names ivImage.
    missingId: {
      id = R.id.cardCamara;
      CardView cardCamara = ViewBindings.findChildViewById(rootView, id);
      if (cardCamara == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // The passed view has to be this layout's ConstraintLayout root. Any other view type makes
      // the cast throw ClassCastException.
      return new AdapterItemAttendancePhotoBinding((ConstraintLayout) rootView, cardCamara, ivImage,
          ivRemove);
    }
    // id still holds the value set just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
