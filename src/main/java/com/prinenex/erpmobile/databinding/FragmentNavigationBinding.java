/*
 * Binds the fragment_navigation layout: a LinearLayout root with a NavBarView, a
 * SmartRefreshLayout, a RecyclerView, a CommonTabLayout and a TabLayout as final fields. inflate
 * creates the view tree and hands it to bind. bind resolves the five ids in order and throws
 * NullPointerException naming the first one that is absent.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavBarView navNavigation;

  @NonNull
  public final SmartRefreshLayout navSmart;

  @NonNull
  public final RecyclerView rvNavigation;

  @NonNull
  public final CommonTabLayout tbNavigation;

  @NonNull
  public final TabLayout tbNavigationSliding;

  private FragmentNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull NavBarView navNavigation, @NonNull SmartRefreshLayout navSmart,
      @NonNull RecyclerView rvNavigation, @NonNull CommonTabLayout tbNavigation,
      @NonNull TabLayout tbNavigationSliding) {
    this.rootView = rootView;
    this.navNavigation = navNavigation;
    this.navSmart = navSmart;
    this.rvNavigation = rvNavigation;
    this.tbNavigation = tbNavigation;
    this.tbNavigationSliding = tbNavigationSliding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToRoot false, the parent builds the root's layout params
    // but the attach decision is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in declaration order; the first null result exits the block with id still
    // naming that view.
    missingId: {
      id = R.id.navNavigation;
      NavBarView navNavigation = ViewBindings.findChildViewById(rootView, id);
      if (navNavigation == null) {
        break missingId;
      }

      id = R.id.navSmart;
      SmartRefreshLayout navSmart = ViewBindings.findChildViewById(rootView, id);
      if (navSmart == null) {
        break missingId;
      }

      id = R.id.rvNavigation;
      RecyclerView rvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rvNavigation == null) {
        break missingId;
      }

      id = R.id.tbNavigation;
      // Assigning the generic lookup result to a CommonTabLayout local inserts a cast, so a view
      // of another class under this id fails with ClassCastException rather than a null.
      CommonTabLayout tbNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tbNavigation == null) {
        break missingId;
      }

      id = R.id.tbNavigationSliding;
      TabLayout tbNavigationSliding = ViewBindings.findChildViewById(rootView, id);
      if (tbNavigationSliding == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentNavigationBinding((LinearLayout) rootView, navNavigation, navSmart,
          rvNavigation, tbNavigation, tbNavigationSliding);
    }
    // The message ends with the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
