/*
 * Binds the layout_attendance_sign layout, whose root is a LinearLayout, to six typed child
 * fields: a LinearLayout, an ImageView and four TextViews. The inflate overloads inflate the
 * layout and hand its root to bind. bind finds the six children by id in declaration order and
 * builds the binding only when all of them exist; otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class LayoutAttendanceSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardClickSign;

  @NonNull
  public final ImageView ivCurrentPos;

  @NonNull
  public final TextView tvClickSign;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvSignResult;

  private LayoutAttendanceSignBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardClickSign, @NonNull ImageView ivCurrentPos,
      @NonNull TextView tvClickSign, @NonNull TextView tvCurrentPosition,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvSignResult) {
    this.rootView = rootView;
    this.cardClickSign = cardClickSign;
    this.ivCurrentPos = ivCurrentPos;
    this.tvClickSign = tvClickSign;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvCurrentTime = tvCurrentTime;
    this.tvSignResult = tvSignResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttendanceSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttendanceSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply the root's LayoutParams. attachToParent true with a null
    // parent throws at addView below.
    View root = inflater.inflate(R.layout.layout_attendance_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttendanceSignBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here and skips the remaining lookups and the constructor, so id
    // names the first missing view. If tvCurrentTime is absent, for example, tvSignResult is never
    // looked up.
    missingId: {
      id = R.id.cardClickSign;
      LinearLayout cardClickSign = ViewBindings.findChildViewById(rootView, id);
      if (cardClickSign == null) {
        break missingId;
      }

      id = R.id.ivCurrentPos;
      ImageView ivCurrentPos = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentPos == null) {
        break missingId;
      }

      id = R.id.tvClickSign;
      TextView tvClickSign = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSign == null) {
        break missingId;
      }

      id = R.id.tvCurrentPosition;
      TextView tvCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvSignResult;
      TextView tvSignResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSignResult == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws a ClassCastException after all six
      // lookups have succeeded.
      return new LayoutAttendanceSignBinding((LinearLayout) rootView, cardClickSign, ivCurrentPos,
          tvClickSign, tvCurrentPosition, tvCurrentTime, tvSignResult);
    }
    // The full package:type/entry name of the missing id is appended to the
    // StringDecryptor.decrypt result to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
