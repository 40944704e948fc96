/*
 * Binds the login screen layout: a ConstraintLayout root with typed references to fourteen child
 * views, including a DefaultButton, a ClearEditText, a ClearEditText2, image and text views, and
 * two fields typed only as View. inflate builds the tree and hands it to bind. bind checks the
 * fourteen ids one at a time in declaration order and constructs the binding only once all are
 * present, so every public field is non-null. The first absent id stops the search and is reported
 * by resource name in a NullPointerException.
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

import com.prinenex.erpmobile.R;
import com.prinenex.widget.ClearEditText;
import com.prinenex.widget.ClearEditText2;
import com.prinenex.widget.DefaultButton;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

/**
 * This holder is immutable; its private constructor makes bind the only way to build one.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultButton btnLogin;

  @NonNull
  public final ClearEditText etAccount;

  @NonNull
  public final ClearEditText2 etPassword;

  @NonNull
  public final ImageView ivAccountIcon;

  @NonNull
  public final ImageView ivEyes;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final ImageView ivPolicy;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final NavBarView navLogin;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvPolicy;

  /**
   * This field is typed only as View, so a caller needing a subclass's API must cast it.
   */
  @NonNull
  public final View viewLogin1;

  @NonNull
  public final View viewLogin2;

  /**
   * Stores the references as given and does no lookups or checks of its own; it relies on bind to
   * pass non-null views.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull DefaultButton btnLogin,
      @NonNull ClearEditText etAccount, @NonNull ClearEditText2 etPassword,
      @NonNull ImageView ivAccountIcon, @NonNull ImageView ivEyes, @NonNull ImageView ivLoginLogo,
      @NonNull ImageView ivPasswordIcon, @NonNull ImageView ivPolicy,
      @NonNull LinearLayout llPolicy, @NonNull NavBarView navLogin, @NonNull TextView tvCopyright,
      @NonNull TextView tvPolicy, @NonNull View viewLogin1, @NonNull View viewLogin2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivAccountIcon = ivAccountIcon;
    this.ivEyes = ivEyes;
    this.ivLoginLogo = ivLoginLogo;
    this.ivPasswordIcon = ivPasswordIcon;
    this.ivPolicy = ivPolicy;
    this.llPolicy = llPolicy;
    this.navLogin = navLogin;
    this.tvCopyright = tvCopyright;
    this.tvPolicy = tvPolicy;
    this.viewLogin1 = viewLogin1;
    this.viewLogin2 = viewLogin2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent and no
    // parent-derived layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than the parent; the parent is
    // still passed for its layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes its id first, so a break leaves id on the failed view. For example, if
      // ivEyes is missing, id holds R.id.ivEyes and the checks from ivLoginLogo onward never run.
      id = R.id.btnLogin;
      DefaultButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etAccount;
      ClearEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etPassword;
      // The password field is a ClearEditText2 while the account field is a ClearEditText. The
      // lookup's result is cast to the declared type, so a view of the wrong type under this id
      // fails with ClassCastException rather than the missing-id error.
      ClearEditText2 etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivAccountIcon;
      ImageView ivAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountIcon == null) {
        break missingId;
      }

      id = R.id.ivEyes;
      ImageView ivEyes = ViewBindings.findChildViewById(rootView, id);
      if (ivEyes == null) {
        break missingId;
      }

      id = R.id.ivLoginLogo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.ivPasswordIcon;
      ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIcon == null) {
        break missingId;
      }

      id = R.id.ivPolicy;
      ImageView ivPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivPolicy == null) {
        break missingId;
      }

      id = R.id.llPolicy;
      LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.navLogin;
      NavBarView navLogin = ViewBindings.findChildViewById(rootView, id);
      if (navLogin == null) {
        break missingId;
      }

      id = R.id.tvCopyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.viewLogin1;
      View viewLogin1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin1 == null) {
        break missingId;
      }

      id = R.id.viewLogin2;
      View viewLogin2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin2 == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. The argument order must match the constructor's
      // parameter order: several arguments share the type ImageView, TextView or View, and a swap
      // among them would still compile.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, etAccount, etPassword,
          ivAccountIcon, ivEyes, ivLoginLogo, ivPasswordIcon, ivPolicy, llPolicy, navLogin,
          tvCopyright, tvPolicy, viewLogin1, viewLogin2);
    }
    // Only a break reaches this line; the message ends with the full resource name of the first
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
                .concat(missingId));
  }
}
