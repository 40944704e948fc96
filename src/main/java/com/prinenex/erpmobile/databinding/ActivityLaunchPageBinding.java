/*
 * Holds typed references to the three views of the activity_launch_page layout, an ImageView and
 * two TextViews, under a ConstraintLayout root. inflate creates the layout and hands its root to
 * bind. bind looks up each view by id and either returns a complete binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class ActivityLaunchPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgWelcome;

  @NonNull
  public final TextView tvLaunchWords;

  @NonNull
  public final TextView tvTimeCount;

  /**
   * Only bind calls this, after it has checked each view for null.
   */
  private ActivityLaunchPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgWelcome, @NonNull TextView tvLaunchWords, @NonNull TextView tvTimeCount) {
    this.rootView = rootView;
    this.imgWelcome = imgWelcome;
    this.tvLaunchWords = tvLaunchWords;
    this.tvTimeCount = tvTimeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the layout's own view comes back. It is added to
    // parent afterwards only if asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_launch_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup. If tvLaunchWords is missing, for example, the message
    // below names tvLaunchWords and tvTimeCount is never looked up.
    missingId: {
      id = R.id.imgWelcome;
      ImageView imgWelcome = ViewBindings.findChildViewById(rootView, id);
      if (imgWelcome == null) {
        break missingId;
      }

      id = R.id.tvLaunchWords;
      TextView tvLaunchWords = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchWords == null) {
        break missingId;
      }

      id = R.id.tvTimeCount;
      TextView tvTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCount == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout.
      return new ActivityLaunchPageBinding((ConstraintLayout) rootView, imgWelcome, tvLaunchWords,
          tvTimeCount);
    }
    // Turns the numeric id into its resource name, so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
+ missingId);
  }
}
