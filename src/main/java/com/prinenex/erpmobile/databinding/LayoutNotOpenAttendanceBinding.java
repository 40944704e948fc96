/*
 * Binds the not-open attendance layout, whose LinearLayout root holds an image and a text view.
 * Both inflate overloads delegate to bind. bind finds ivNotData first and then tvNotData. It
 * throws a NullPointerException naming the first absent id rather than returning a partial
 * binding.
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

public final class LayoutNotOpenAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotData;

  @NonNull
  public final TextView tvNotData;

  private LayoutNotOpenAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotData, @NonNull TextView tvNotData) {
    this.rootView = rootView;
    this.ivNotData = ivNotData;
    this.tvNotData = tvNotData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotOpenAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotOpenAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_not_open_attendance, parent, false);
    // Attaching here, instead of in the inflater, makes the returned binding always wrap the
    // layout root. parent must not be null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotOpenAttendanceBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the error below can name the view that failed.
    int id;
    missingId: {
      id = R.id.ivNotData;
      ImageView ivNotData = ViewBindings.findChildViewById(rootView, id);
      if (ivNotData == null) {
        break missingId;
      }

      id = R.id.tvNotData;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      // A root that is not a LinearLayout raises a ClassCastException at this cast.
      return new LayoutNotOpenAttendanceBinding((LinearLayout) rootView, ivNotData, tvNotData);
    }
    String missingId = StringDecryptor.decrypt("", "")
      .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
