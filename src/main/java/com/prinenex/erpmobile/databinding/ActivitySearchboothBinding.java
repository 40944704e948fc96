/*
 * Binds the activity_searchbooth layout, whose root is a ConstraintLayout, to seven typed child
 * views: an image, two linear containers, two list views, a NavBarView and a text view. inflate
 * builds the view tree and hands it to bind; bind can also be called on a tree inflated elsewhere.
 * Lookups run in a fixed order and stop at the first absent id, so a binding is returned only when
 * all seven are found, and the failure message names just that first one.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class ActivitySearchboothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFreshList;

  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ListView lvSearchbtMatched;

  @NonNull
  public final ListView lvSearchbtUnmatched;

  @NonNull
  public final NavBarView nvBar;

  @NonNull
  public final TextView tvSearchState;

  private ActivitySearchboothBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFreshList, @NonNull LinearLayout llBluetooth,
      @NonNull LinearLayout llBottom, @NonNull ListView lvSearchbtMatched,
      @NonNull ListView lvSearchbtUnmatched, @NonNull NavBarView nvBar,
      @NonNull TextView tvSearchState) {
    this.rootView = rootView;
    this.ivFreshList = ivFreshList;
    this.llBluetooth = llBluetooth;
    this.llBottom = llBottom;
    this.lvSearchbtMatched = lvSearchbtMatched;
    this.lvSearchbtUnmatched = lvSearchbtUnmatched;
    this.nvBar = nvBar;
    this.tvSearchState = tvSearchState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchboothBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent, so the root gets no layout parameters from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchboothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent's
    // type while leaving insertion to the addView call below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_searchbooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchboothBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its resource name.
    int id;
    // id is reassigned before each lookup, so it always holds the id currently being searched for;
    // if, say, ivFreshList is found but ll_bluetooth is not, the break leaves id at
    // R.id.ll_bluetooth and the error names that entry rather than any later one.
    missingId: {
      id = R.id.ivFreshList;
      ImageView ivFreshList = ViewBindings.findChildViewById(rootView, id);
      if (ivFreshList == null) {
        break missingId;
      }

      id = R.id.ll_bluetooth;
      LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.lv_searchbt_matched;
      ListView lvSearchbtMatched = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchbtMatched == null) {
        break missingId;
      }

      id = R.id.lv_searchbt_unmatched;
      ListView lvSearchbtUnmatched = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchbtUnmatched == null) {
        break missingId;
      }

      id = R.id.nv_Bar;
      NavBarView nvBar = ViewBindings.findChildViewById(rootView, id);
      if (nvBar == null) {
        break missingId;
      }

      id = R.id.tv_search_state;
      TextView tvSearchState = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchState == null) {
        break missingId;
      }

      return new ActivitySearchboothBinding((ConstraintLayout) rootView, ivFreshList, llBluetooth,
          llBottom, lvSearchbtMatched, lvSearchbtUnmatched, nvBar, tvSearchState);
    }
    // getResourceName gives a name of the form package:type/entry, which is appended to the prefix
    // string to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
