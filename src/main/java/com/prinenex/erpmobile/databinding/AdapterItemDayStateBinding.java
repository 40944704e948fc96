/*
 * Binds the adapter_item_day_state row layout to typed references for a type icon, a right-hand
 * container, and state and type texts. The field llAppealStateBg is the root view itself rather
 * than a child. The inflate overloads inflate the layout and call bind, which casts the root,
 * looks up the four children in order and builds the binding. If any child is missing, bind throws
 * a NullPointerException naming that id.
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

import unnamed.StringDecryptor;

public final class AdapterItemDayStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTypeIcon;

  /**
   * This is the same object as rootView, so styling it, for example changing its background,
   * affects the whole row.
   */
  @NonNull
  public final ConstraintLayout llAppealStateBg;

  @NonNull
  public final LinearLayout llStateRight;

  @NonNull
  public final TextView tvStateName;

  @NonNull
  public final TextView tvTypeName;

  private AdapterItemDayStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTypeIcon, @NonNull ConstraintLayout llAppealStateBg,
      @NonNull LinearLayout llStateRight, @NonNull TextView tvStateName,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.ivTypeIcon = ivTypeIcon;
    this.llAppealStateBg = llAppealStateBg;
    this.llStateRight = llStateRight;
    this.tvStateName = tvStateName;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemDayStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the row is added to it by hand after
   * inflation.
   */
  @NonNull
  public static AdapterItemDayStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_day_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemDayStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivTypeIcon;
      ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      // No lookup is made, because the layout's root carries this id and findChildViewById
      // searches only below the root. The cast happens before the remaining lookups, so a root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout llAppealStateBg = (ConstraintLayout) rootView;

      id = R.id.llStateRight;
      LinearLayout llStateRight = ViewBindings.findChildViewById(rootView, id);
      if (llStateRight == null) {
        break missingId;
      }

      id = R.id.tvStateName;
      TextView tvStateName = ViewBindings.findChildViewById(rootView, id);
      if (tvStateName == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as llAppealStateBg.
      return new AdapterItemDayStateBinding((ConstraintLayout) rootView, ivTypeIcon,
          llAppealStateBg, llStateRight, tvStateName, tvTypeName);
    }
    // Only the four child lookups can reach this point; the id left in id is the first child not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
