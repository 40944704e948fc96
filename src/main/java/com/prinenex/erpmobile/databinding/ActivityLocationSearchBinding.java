/*
 * Inflates or wraps the location search screen's view tree and holds typed references to its seven
 * child views plus the root. Either inflate overload inflates the layout and passes the result to
 * bind, or a caller can call bind on a tree it already has. bind resolves every id before building
 * anything and returns a binding only when all seven views are found, so callers can use the
 * public fields without null checks. A missing view raises NullPointerException carrying that
 * view's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinenex.erpmobile.R;
import com.prinenex.widget.ClearEditText;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

/**
 * Instances are immutable and come only from bind, because the constructor is private.
 */
public final class ActivityLocationSearchBinding implements ViewBinding {
  /**
   * This is the view bind received, typed as ConstraintLayout; getRoot hands it back so callers
   * can set it as content or add it to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText cetSearch;

  @NonNull
  public final ConstraintLayout clLocationSearch;

  @NonNull
  public final ImageView ivSpeechInput;

  @NonNull
  public final NavBarView navSearch;

  @NonNull
  public final RecyclerView rvLocationAddress;

  @NonNull
  public final SmartRefreshLayout smartSearch;

  @NonNull
  public final TextView tvSearch;

  private ActivityLocationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText cetSearch, @NonNull ConstraintLayout clLocationSearch,
      @NonNull ImageView ivSpeechInput, @NonNull NavBarView navSearch,
      @NonNull RecyclerView rvLocationAddress, @NonNull SmartRefreshLayout smartSearch,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.cetSearch = cetSearch;
    this.clLocationSearch = clLocationSearch;
    this.ivSpeechInput = ivSpeechInput;
    this.navSearch = navSearch;
    this.rvLocationAddress = rvLocationAddress;
    this.smartSearch = smartSearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent-derived layout params and
    // stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent rather than the new view when it attaches, and bind needs the new view. The parent is
    // still passed so the root's layout attributes produce matching layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break out of the missingId block leaves it holding
      // the first id not found in this order; ids after that one are never checked.
      id = R.id.cetSearch;
      ClearEditText cetSearch = ViewBindings.findChildViewById(rootView, id);
      if (cetSearch == null) {
        break missingId;
      }

      id = R.id.clLocationSearch;
      ConstraintLayout clLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (clLocationSearch == null) {
        break missingId;
      }

      id = R.id.ivSpeechInput;
      ImageView ivSpeechInput = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechInput == null) {
        break missingId;
      }

      id = R.id.navSearch;
      NavBarView navSearch = ViewBindings.findChildViewById(rootView, id);
      if (navSearch == null) {
        break missingId;
      }

      id = R.id.rvLocationAddress;
      RecyclerView rvLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvLocationAddress == null) {
        break missingId;
      }

      id = R.id.smartSearch;
      SmartRefreshLayout smartSearch = ViewBindings.findChildViewById(rootView, id);
      if (smartSearch == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityLocationSearchBinding((ConstraintLayout) rootView, cetSearch,
          clLocationSearch, ivSpeechInput, navSearch, rvLocationAddress, smartSearch, tvSearch);
    }
    // Only a break reaches this line; getResourceName turns the numeric id into its full
    // package:type/name string, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
                .concat(missingId));
  }
}
