/*
 * Binds the adapter_item_log_file layout to typed fields: three Buttons and two TextViews under a
 * ConstraintLayout root. An instance comes from inflate, which inflates the layout and passes its
 * root to bind, or from bind on an existing view. bind looks up the five children in a fixed order
 * and stops at the first one missing, throwing with that view's resource name, so a returned
 * instance holds no null field.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemLogFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The buttons are exposed as public final fields; no listener is attached in this class, so the
   * caller must attach any.
   */
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFilename;

  private AdapterItemLogFileBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnSave, @NonNull Button btnUpload, @NonNull TextView tvFileSize,
      @NonNull TextView tvFilename) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.btnUpload = btnUpload;
    this.tvFileSize = tvFileSize;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLogFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLogFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind expects. Attaching, when asked, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_log_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLogFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order btnDelete, btnSave, btnUpload, tvFileSize, tvFilename decides which id is
      // reported when several are missing: only the first is named.
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvFilename;
      TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new AdapterItemLogFileBinding((ConstraintLayout) rootView, btnDelete, btnSave,
          btnUpload, tvFileSize, tvFilename);
    }
    // id holds the failed lookup's id, turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
