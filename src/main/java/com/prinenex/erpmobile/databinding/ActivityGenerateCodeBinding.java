/*
 * Gives typed access to the views of R.layout.activity_generate_code under a LinearLayout root: an
 * EditText, an ImageView and four TextViews. inflate creates the tree and passes the root to bind.
 * bind looks up all six ids in order and returns an instance only when every one is found.
 * Otherwise it throws with the first missing id's resource name, so fields are never null once an
 * instance exists.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class ActivityGenerateCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivCodeShow;

  @NonNull
  public final TextView tvGenerateCode;

  @NonNull
  public final TextView tvGenerateCodeLogo;

  @NonNull
  public final TextView tvTXCode;

  @NonNull
  public final TextView tvTXCodeWords;

  /**
   * Private: bind is the only caller, and it passes only views it has already checked for null.
   */
  private ActivityGenerateCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivCodeShow, @NonNull TextView tvGenerateCode,
      @NonNull TextView tvGenerateCodeLogo, @NonNull TextView tvTXCode,
      @NonNull TextView tvTXCodeWords) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivCodeShow = ivCodeShow;
    this.tvGenerateCode = tvGenerateCode;
    this.tvGenerateCodeLogo = tvGenerateCodeLogo;
    this.tvTXCode = tvTXCode;
    this.tvTXCodeWords = tvTXCodeWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, reaches bind. addView
    // below performs the attachment when asked.
    View root = inflater.inflate(R.layout.activity_generate_code, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateCodeBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks here and skips the rest. With etContent missing, for instance,
    // id stays R.id.etContent and none of the other five ids are searched.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivCodeShow;
      ImageView ivCodeShow = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeShow == null) {
        break missingId;
      }

      id = R.id.tvGenerateCode;
      TextView tvGenerateCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateCode == null) {
        break missingId;
      }

      id = R.id.tvGenerateCodeLogo;
      TextView tvGenerateCodeLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateCodeLogo == null) {
        break missingId;
      }

      id = R.id.tvTXCode;
      TextView tvTXCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTXCode == null) {
        break missingId;
      }

      id = R.id.tvTXCodeWords;
      TextView tvTXCodeWords = ViewBindings.findChildViewById(rootView, id);
      if (tvTXCodeWords == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityGenerateCodeBinding((LinearLayout) rootView, etContent, ivCodeShow,
          tvGenerateCode, tvGenerateCodeLogo, tvTXCode, tvTXCodeWords);
    }
    // Reached only through a break. Maps the stored id to its full resource name so the thrown
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
