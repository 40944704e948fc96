/*
 * Binds the activity_new_sign layout, rooted at a ConstraintLayout, to six typed fields, including
 * a SignatureView and a NavBarView. Both inflate overloads end in bind, which looks up the ids in
 * field order and constructs the binding only when all six are present. A missing view makes bind
 * throw a NullPointerException whose message ends with that view's resource name.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.widget.sign.SignatureView;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class ActivityNewSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBtns;

  /**
   * This is a custom view class from the app's widget package. The layout must declare that class,
   * or a subclass of it, for bind's implicit cast to succeed.
   */
  @NonNull
  public final SignatureView mSignaturePad;

  @NonNull
  public final NavBarView navSign;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvSign;

  /**
   * Private: the only caller is bind, which ensures every argument is non-null.
   */
  private ActivityNewSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBtns, @NonNull SignatureView mSignaturePad,
      @NonNull NavBarView navSign, @NonNull TextView tvClear, @NonNull TextView tvQuit,
      @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.llBtns = llBtns;
    this.mSignaturePad = mSignaturePad;
    this.navSign = navSign;
    this.tvClear = tvClear;
    this.tvQuit = tvQuit;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null. The view is inflated detached, using
   * the parent's layout parameters, and is then added by addView before binding.
   */
  @NonNull
  public static ActivityNewSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSignBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order. If both tvClear and tvQuit were missing, only tvClear would be
    // reported, because the first null breaks out before tvQuit is looked up.
    missingId: {
      id = R.id.llBtns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.mSignaturePad;
      SignatureView mSignaturePad = ViewBindings.findChildViewById(rootView, id);
      if (mSignaturePad == null) {
        break missingId;
      }

      id = R.id.navSign;
      NavBarView navSign = ViewBindings.findChildViewById(rootView, id);
      if (navSign == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvQuit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      return new ActivityNewSignBinding((ConstraintLayout) rootView, llBtns, mSignaturePad,
          navSign, tvClear, tvQuit, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
