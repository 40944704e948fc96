/*
 * Binds the number-unlock layout to typed fields. inflate builds the view tree from
 * R.layout.activity_number_unlock and hands it to bind. bind looks up four image buttons, a
 * RecyclerView and three text views beneath the root, then passes them with the root to the
 * private constructor. Callers get either a detached root or one added to a given parent, and
 * reach views through the public final fields afterwards. A missing view stops binding with a
 * NullPointerException naming that view's resource, so every instance holds non-null references.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class ActivityNumberUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton icon1;

  @NonNull
  public final ImageButton icon2;

  @NonNull
  public final ImageButton icon3;

  @NonNull
  public final ImageButton icon4;

  @NonNull
  public final RecyclerView rvnumber;

  @NonNull
  public final TextView tventer;

  @NonNull
  public final TextView tvfinger;

  @NonNull
  public final TextView tvforget;

  private ActivityNumberUnlockBinding(@NonNull LinearLayout rootView, @NonNull ImageButton icon1,
      @NonNull ImageButton icon2, @NonNull ImageButton icon3, @NonNull ImageButton icon4,
      @NonNull RecyclerView rvnumber, @NonNull TextView tventer, @NonNull TextView tvfinger,
      @NonNull TextView tvforget) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.rvnumber = rvnumber;
    this.tventer = tventer;
    this.tvfinger = tvfinger;
    this.tvforget = tvforget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumberUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumberUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and is never attached by the inflater; when
    // attachToParent is true, parent must be non-null or addView below fails.
    View root = inflater.inflate(R.layout.activity_number_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumberUnlockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id holds the first view not
    // found, checked in field order from icon1 through tvforget.
    missingId: {
      id = R.id.icon1;
      ImageButton icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageButton icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageButton icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageButton icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.rvnumber;
      RecyclerView rvnumber = ViewBindings.findChildViewById(rootView, id);
      if (rvnumber == null) {
        break missingId;
      }

      id = R.id.tventer;
      TextView tventer = ViewBindings.findChildViewById(rootView, id);
      if (tventer == null) {
        break missingId;
      }

      id = R.id.tvfinger;
      TextView tvfinger = ViewBindings.findChildViewById(rootView, id);
      if (tvfinger == null) {
        break missingId;
      }

      id = R.id.tvforget;
      TextView tvforget = ViewBindings.findChildViewById(rootView, id);
      if (tvforget == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityNumberUnlockBinding((LinearLayout) rootView, icon1, icon2, icon3, icon4,
          rvnumber, tventer, tvfinger, tvforget);
    }
    // The message ends with the full resource name of the missing id, so a layout that drops or
    // renames a view shows which one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
                .concat(missingId));
  }
}
