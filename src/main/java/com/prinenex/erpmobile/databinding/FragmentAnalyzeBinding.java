/*
 * Binds the analyze screen's views: a SmartRefreshLayout, a FrameLayout header, a NavBarView, a
 * RecyclerView list and two plain divider views. The inflate overloads create
 * R.layout.fragment_analyze and call bind, which resolves all six ids in order beneath the
 * LinearLayout root before constructing the final fields. A missing child stops construction with
 * a NullPointerException naming its id.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class FragmentAnalyzeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout analyzeSmart;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final NavBarView navAnalyze;

  @NonNull
  public final RecyclerView rvAnalyzeList;

  @NonNull
  public final View viewBlueLine;

  @NonNull
  public final View viewEmptyLine;

  /**
   * All six views must already be resolved. Nothing here checks them again.
   */
  private FragmentAnalyzeBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout analyzeSmart, @NonNull FrameLayout flHead,
      @NonNull NavBarView navAnalyze, @NonNull RecyclerView rvAnalyzeList,
      @NonNull View viewBlueLine, @NonNull View viewEmptyLine) {
    this.rootView = rootView;
    this.analyzeSmart = analyzeSmart;
    this.flHead = flHead;
    this.navAnalyze = navAnalyze;
    this.rvAnalyzeList = rvAnalyzeList;
    this.viewBlueLine = viewBlueLine;
    this.viewEmptyLine = viewEmptyLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so bind always receives the layout root and never the
    // parent.
    View root = inflater.inflate(R.layout.fragment_analyze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyzeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If several children are missing, only the first is reported.
    missingId: {
      id = R.id.analyzeSmart;
      // The library refresh layout is found like any other child, and a view of a different class
      // under this id fails the implicit cast.
      SmartRefreshLayout analyzeSmart = ViewBindings.findChildViewById(rootView, id);
      if (analyzeSmart == null) {
        break missingId;
      }

      id = R.id.flHead;
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.navAnalyze;
      NavBarView navAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (navAnalyze == null) {
        break missingId;
      }

      id = R.id.rvAnalyzeList;
      RecyclerView rvAnalyzeList = ViewBindings.findChildViewById(rootView, id);
      if (rvAnalyzeList == null) {
        break missingId;
      }

      id = R.id.viewBlueLine;
      // Declared as plain View, so any view type with this id is accepted, and only its absence
      // fails.
      View viewBlueLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBlueLine == null) {
        break missingId;
      }

      id = R.id.viewEmptyLine;
      View viewEmptyLine = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentAnalyzeBinding((LinearLayout) rootView, analyzeSmart, flHead, navAnalyze,
          rvAnalyzeList, viewBlueLine, viewEmptyLine);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "") .concat(missingId));
  }
}
