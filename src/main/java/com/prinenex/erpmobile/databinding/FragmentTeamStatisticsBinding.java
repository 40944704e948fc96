/*
 * Binds the fragment_team_statistics layout, whose ConstraintLayout root holds one MyWebView
 * exposed as tbswb. Either inflate overload inflates the layout and delegates to bind. bind throws
 * NullPointerException naming the id if that web view is absent.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.widget.MyWebView;

import unnamed.StringDecryptor;

public final class FragmentTeamStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyWebView tbswb;

  private FragmentTeamStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyWebView tbswb) {
    this.rootView = rootView;
    this.tbswb = tbswb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root rather than parent; any
    // requested attaching goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_team_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamStatisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure always reports R.id.tbswb.
      id = R.id.tbswb;
      MyWebView tbswb = ViewBindings.findChildViewById(rootView, id);
      if (tbswb == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTeamStatisticsBinding((ConstraintLayout) rootView, tbswb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
