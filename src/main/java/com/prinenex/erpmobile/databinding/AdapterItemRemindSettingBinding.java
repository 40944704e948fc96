/*
 * Wraps the adapter_item_remind_setting layout in a typed holder: a ConstraintLayout root with an
 * icon, the card behind it, a switch and a title text, reached through fields instead of repeated
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind resolves
 * every child id in a fixed order, then either builds the holder or throws with the name of the
 * first id it could not find.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemRemindSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemSettingIcon;

  @NonNull
  public final CardView ivItemSettingIconBg;

  @NonNull
  public final SwitchCompat swMinePushMsg;

  @NonNull
  public final TextView tvItemRemindMsgTitle;

  private AdapterItemRemindSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemSettingIcon, @NonNull CardView ivItemSettingIconBg,
      @NonNull SwitchCompat swMinePushMsg, @NonNull TextView tvItemRemindMsgTitle) {
    this.rootView = rootView;
    this.ivItemSettingIcon = ivItemSettingIcon;
    this.ivItemSettingIconBg = ivItemSettingIconBg;
    this.swMinePushMsg = swMinePushMsg;
    this.tvItemRemindMsgTitle = tvItemRemindMsgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemRemindSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params generated from the
    // parent without adding it. Attaching is left to the addView below, which runs only on
    // request.
    View root = inflater.inflate(R.layout.adapter_item_remind_setting, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemRemindSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Each failed lookup jumps straight past the constructor while id still holds the id that
    // failed. For example, if the icon and its card are found but swMinePushMsg is not, id equals
    // R.id.swMinePushMsg on exit, and the two views already found are discarded.
    missingId: {
      id = R.id.ivItemSettingIcon;
      ImageView ivItemSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSettingIcon == null) {
        break missingId;
      }

      id = R.id.ivItemSettingIconBg;
      CardView ivItemSettingIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSettingIconBg == null) {
        break missingId;
      }

      id = R.id.swMinePushMsg;
      SwitchCompat swMinePushMsg = ViewBindings.findChildViewById(rootView, id);
      if (swMinePushMsg == null) {
        break missingId;
      }

      id = R.id.tvItemRemindMsgTitle;
      TextView tvItemRemindMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRemindMsgTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout; any other root type fails here with a ClassCastException.
      return new AdapterItemRemindSettingBinding((ConstraintLayout) rootView, ivItemSettingIcon,
          ivItemSettingIconBg, swMinePushMsg, tvItemRemindMsgTitle);
    }
    // Converts the numeric id into its full resource name, which forms the end of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
