/*
 * Holds typed references to the views of the dialog_attendance_upload_bottom_sheet layout, so
 * callers can reach them without repeated id lookups. Both inflate overloads build the view tree
 * from that layout and hand it to bind. bind finds each child by id in field order and passes the
 * results to the private constructor. Every field is final and set once there, so a binding keeps
 * pointing at the tree it was built from. bind can also be called directly on a tree inflated
 * elsewhere, provided its root is a ConstraintLayout holding every looked-up id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class DialogAttendanceUploadBottomSheetBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and exposed only through getRoot, which satisfies
   * the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final CardView cardCamara;

  @NonNull
  public final ConstraintLayout clCustomer;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so it
   * never refers to a separate child.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EditText etPositionDesc;

  @NonNull
  public final ImageView iconSpeech;

  /**
   * bind assigns this view to a TextView variable, so a view of another type under this id fails
   * with a ClassCastException.
   */
  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final ImageView ivCurrentPos;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvMyPosition;

  @NonNull
  public final TextView tvOptionCamara;

  @NonNull
  public final TextView tvTitleCustomer;

  /**
   * Only bind calls this, after every lookup has been checked for null, so no field can end up
   * null.
   */
  private DialogAttendanceUploadBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnUpload, @NonNull CardView cardCamara,
      @NonNull ConstraintLayout clCustomer, @NonNull ConstraintLayout content,
      @NonNull EditText etPositionDesc, @NonNull ImageView iconSpeech, @NonNull TextView ivCancel,
      @NonNull ImageView ivCurrentPos, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llCustomer, @NonNull LinearLayout llDialogContent,
      @NonNull RecyclerView rvPhoto, @NonNull TextView tvCamera, @NonNull TextView tvCustomer,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvMyPosition,
      @NonNull TextView tvOptionCamara, @NonNull TextView tvTitleCustomer) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.cardCamara = cardCamara;
    this.clCustomer = clCustomer;
    this.content = content;
    this.etPositionDesc = etPositionDesc;
    this.iconSpeech = iconSpeech;
    this.ivCancel = ivCancel;
    this.ivCurrentPos = ivCurrentPos;
    this.llContent = llContent;
    this.llCustomer = llCustomer;
    this.llDialogContent = llDialogContent;
    this.rvPhoto = rvPhoto;
    this.tvCamera = tvCamera;
    this.tvCustomer = tvCustomer;
    this.tvDialogTitle = tvDialogTitle;
    this.tvMyPosition = tvMyPosition;
    this.tvOptionCamara = tvOptionCamara;
    this.tvTitleCustomer = tvTitleCustomer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttendanceUploadBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttendanceUploadBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching; attaching is done just below only when asked.
    View root = inflater.inflate(R.layout.dialog_attendance_upload_bottom_sheet, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttendanceUploadBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just
    // searched, so the code after the block knows which view was absent. Example: if
    // etPositionDesc is missing, the first three lookups succeed, id is set to
    // R.id.etPositionDesc, and the break skips the rest.
    missingId: {
      id = R.id.btnUpload;
      TextView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.cardCamara;
      CardView cardCamara = ViewBindings.findChildViewById(rootView, id);
      if (cardCamara == null) {
        break missingId;
      }

      id = R.id.clCustomer;
      ConstraintLayout clCustomer = ViewBindings.findChildViewById(rootView, id);
      if (clCustomer == null) {
        break missingId;
      }

      // No search is made here, so this step cannot break out, but the cast throws a
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.etPositionDesc;
      EditText etPositionDesc = ViewBindings.findChildViewById(rootView, id);
      if (etPositionDesc == null) {
        break missingId;
      }

      id = R.id.iconSpeech;
      ImageView iconSpeech = ViewBindings.findChildViewById(rootView, id);
      if (iconSpeech == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivCurrentPos;
      ImageView ivCurrentPos = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentPos == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llCustomer;
      LinearLayout llCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.llDialogContent;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvMyPosition;
      TextView tvMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPosition == null) {
        break missingId;
      }

      id = R.id.tvOptionCamara;
      TextView tvOptionCamara = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionCamara == null) {
        break missingId;
      }

      id = R.id.tvTitleCustomer;
      TextView tvTitleCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCustomer == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the root is cast again for the
      // rootView field.
      return new DialogAttendanceUploadBottomSheetBinding((ConstraintLayout) rootView, btnUpload,
          cardCamara, clCustomer, content, etPositionDesc, iconSpeech, ivCancel, ivCurrentPos,
          llContent, llCustomer, llDialogContent, rvPhoto, tvCamera, tvCustomer, tvDialogTitle,
          tvMyPosition, tvOptionCamara, tvTitleCustomer);
    }
    // Turns the numeric id into its full resource name, so the exception names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the end of the exception message.
    throw new NullPointerException(StringDecryptor.decrypt("", "")
        .concat(missingId));
  }
}
