/*
 * Inflates the home layout, which has a ConstraintLayout root, and binds six views from it: a
 * StatusLayout, a SmartRefreshLayout, a NavBarView, and an image view, a container and a text
 * view. Callers use either inflate overload, and both hand the new tree to bind; bind can also
 * wrap a tree that is already inflated. bind looks the views up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so an instance exists only when all six
 * are present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;
import com.prinenex.widget.statuslayout.StatusLayout;

import unnamed.StringDecryptor;

/**
 * 负责页面的视图绑定，使用时调用 inflate() 方法即可。
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusLayout homeStatus;

  @NonNull
  public final ImageView ivOpenDown;

  @NonNull
  public final LinearLayout llSwitchOS;

  @NonNull
  public final NavBarView nvaHome;

  @NonNull
  public final SmartRefreshLayout smartHome;

  @NonNull
  public final TextView tvSwitchOS;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusLayout homeStatus, @NonNull ImageView ivOpenDown,
      @NonNull LinearLayout llSwitchOS, @NonNull NavBarView nvaHome,
      @NonNull SmartRefreshLayout smartHome, @NonNull TextView tvSwitchOS) {
    this.rootView = rootView;
    this.homeStatus = homeStatus;
    this.ivOpenDown = ivOpenDown;
    this.llSwitchOS = llSwitchOS;
    this.nvaHome = nvaHome;
    this.smartHome = smartHome;
    this.tvSwitchOS = tvSwitchOS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not apply the layout params declared on the root
    // element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the root of fragment_home, which bind
    // needs; the caller's attach flag is carried out by the addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    // id is set before every lookup, so after a break it holds the id that failed; for example, a
    // layout missing both llSwitchOS and tvSwitchOS reports llSwitchOS.
    missingId: {
      id = R.id.homeStatus;
      StatusLayout homeStatus = ViewBindings.findChildViewById(rootView, id);
      if (homeStatus == null) {
        break missingId;
      }

      id = R.id.ivOpenDown;
      ImageView ivOpenDown = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenDown == null) {
        break missingId;
      }

      id = R.id.llSwitchOS;
      LinearLayout llSwitchOS = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchOS == null) {
        break missingId;
      }

      id = R.id.nvaHome;
      NavBarView nvaHome = ViewBindings.findChildViewById(rootView, id);
      if (nvaHome == null) {
        break missingId;
      }

      id = R.id.smartHome;
      SmartRefreshLayout smartHome = ViewBindings.findChildViewById(rootView, id);
      if (smartHome == null) {
        break missingId;
      }

      id = R.id.tvSwitchOS;
      TextView tvSwitchOS = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOS == null) {
        break missingId;
      }

      // Getting here means all six lookups returned non-null; a root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, homeStatus, ivOpenDown,
          llSwitchOS, nvaHome, smartHome, tvSwitchOS);
    }
    // Resolves the failing id to its resource name, such as package:id/smartHome, which is then
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
