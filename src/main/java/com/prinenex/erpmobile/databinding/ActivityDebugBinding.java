/*
 * Gives typed access to the three views of R.layout.activity_debug: a TextView, a NestedScrollView
 * and a NavBarView. inflate builds the tree and passes the root to bind. bind looks up the three
 * ids in order and either returns an instance with every field set or throws, naming the first id
 * it could not find.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView debugContent;

  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final NavBarView navDebug;

  private ActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull TextView debugContent,
      @NonNull NestedScrollView homeScrollView, @NonNull NavBarView navDebug) {
    this.rootView = rootView;
    this.debugContent = debugContent;
    this.homeScrollView = homeScrollView;
    this.navDebug = navDebug;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root. Attaching, when requested,
    // is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still holding the missing id. For example, if
    // homeScrollView is absent, navDebug is never searched.
    missingId: {
      id = R.id.debug_content;
      TextView debugContent = ViewBindings.findChildViewById(rootView, id);
      if (debugContent == null) {
        break missingId;
      }

      id = R.id.homeScrollView;
      NestedScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.navDebug;
      NavBarView navDebug = ViewBindings.findChildViewById(rootView, id);
      if (navDebug == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDebugBinding((LinearLayout) rootView, debugContent, homeScrollView,
          navDebug);
    }
    // Converts the missing numeric id into its resource name so it can be added to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
