/*
 * Binds the child analyze layout, which holds only a MyWebView and a NavBarView under a
 * LinearLayout root. inflate creates R.layout.fragment_analyze_child and bind finds both children
 * by id. If either is absent, bind throws a NullPointerException naming the id instead of
 * returning a partial binding.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.widget.MyWebView;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class FragmentAnalyzeChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyWebView analyzeWeb;

  @NonNull
  public final NavBarView navAnalyze;

  private FragmentAnalyzeChildBinding(@NonNull LinearLayout rootView, @NonNull MyWebView analyzeWeb,
      @NonNull NavBarView navAnalyze) {
    this.rootView = rootView;
    this.analyzeWeb = analyzeWeb;
    this.navAnalyze = navAnalyze;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyzeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyzeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the LinearLayout that bind casts. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_analyze_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyzeChildBinding bind(@NonNull View rootView) {
    int id;
    // The web view is checked before the nav bar, so if both are missing the exception names the
    // web view's id.
    missingId: {
      id = R.id.analyzeWeb;
      MyWebView analyzeWeb = ViewBindings.findChildViewById(rootView, id);
      if (analyzeWeb == null) {
        break missingId;
      }

      id = R.id.navAnalyze;
      NavBarView navAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (navAnalyze == null) {
        break missingId;
      }

      // Reached only when both lookups found views.
      return new FragmentAnalyzeChildBinding((LinearLayout) rootView, analyzeWeb, navAnalyze);
    }
    // Names the id left by the last break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "") .concat(missingId));
  }
}
