/*
 * Holds typed references to a download dialog's progress bar and its title, notice and progress
 * text views. inflate builds R.layout.dialog_x5_download and defers to bind, which finds the four
 * children under the ConstraintLayout root. A failed lookup ends in a NullPointerException that
 * carries the missing resource name.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class DialogX5DownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar barProgress;

  @NonNull
  public final TextView tvDialogNotice;

  @NonNull
  public final TextView tvDialogProgress;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogX5DownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar barProgress, @NonNull TextView tvDialogNotice,
      @NonNull TextView tvDialogProgress, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.tvDialogNotice = tvDialogNotice;
    this.tvDialogProgress = tvDialogProgress;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogX5DownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogX5DownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater, so the returned view is the ConstraintLayout
    // itself. Attaching happens only through addView below, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_x5_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogX5DownloadBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the remaining lookups and the constructor, leaving id at the child that could
    // not be found.
    missingId: {
      id = R.id.barProgress;
      ProgressBar barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.tvDialogNotice;
      TextView tvDialogNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNotice == null) {
        break missingId;
      }

      id = R.id.tvDialogProgress;
      TextView tvDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogProgress == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a ConstraintLayout.
      return new DialogX5DownloadBinding((ConstraintLayout) rootView, barProgress, tvDialogNotice,
          tvDialogProgress, tvDialogTitle);
    }
    // The exception text is the decrypt result followed by this resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "") .concat(missingId));
  }
}
