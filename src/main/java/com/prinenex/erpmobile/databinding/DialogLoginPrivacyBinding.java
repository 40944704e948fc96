/*
 * Binds the dialog_login_privacy layout: a LinearLayout root with agree, contentx, refuse and
 * title text views and the LinearLayout llBtnBg. inflate builds the tree from that layout and
 * calls bind. bind finds the five views in field order and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class DialogLoginPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView contentx;

  @NonNull
  public final LinearLayout llBtnBg;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final TextView title;

  private DialogLoginPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull TextView contentx, @NonNull LinearLayout llBtnBg, @NonNull TextView refuse,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.agree = agree;
    this.contentx = contentx;
    this.llBtnBg = llBtnBg;
    this.refuse = refuse;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes layout params from it without attaching; the attach below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_login_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginPrivacyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // A break keeps id on the absent view. For example, if refuse is missing, agree, contentx and
    // llBtnBg are found first and id stays R.id.refuse.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.contentx;
      TextView contentx = ViewBindings.findChildViewById(rootView, id);
      if (contentx == null) {
        break missingId;
      }

      id = R.id.llBtnBg;
      LinearLayout llBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBg == null) {
        break missingId;
      }

      id = R.id.refuse;
      TextView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root passed to bind is not a LinearLayout.
      return new DialogLoginPrivacyBinding((LinearLayout) rootView, agree, contentx, llBtnBg,
          refuse, title);
    }
    // The resource name of the missing id is appended to the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
        .concat(missingId));
  }
}
