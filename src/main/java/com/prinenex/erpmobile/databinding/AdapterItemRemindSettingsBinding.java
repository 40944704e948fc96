/*
 * Typed view holder for the adapter_item_remind_settings layout, whose LinearLayout root holds an
 * included section, a RecyclerView and a title text. Both inflate overloads funnel into bind. bind
 * looks the three children up in order and either returns the holder or throws with the resource
 * name of the first one missing.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.NotDataBinding;
import unnamed.StringDecryptor;

public final class AdapterItemRemindSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NotDataBinding notData;

  @NonNull
  public final RecyclerView rvRemindListSetting;

  @NonNull
  public final TextView tvItemRemindTitle;

  private AdapterItemRemindSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull NotDataBinding notData, @NonNull RecyclerView rvRemindListSetting,
      @NonNull TextView tvItemRemindTitle) {
    this.rootView = rootView;
    this.notData = notData;
    this.rvRemindListSetting = rvRemindListSetting;
    this.tvItemRemindTitle = tvItemRemindTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemRemindSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemRemindSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the root take layout params from the parent
    // without being added. The addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.adapter_item_remind_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemRemindSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.notData;
      // Looked up as a plain View because it is handed straight to NotDataBinding.bind, which
      // provides the nested binding's own fields.
      View notData = ViewBindings.findChildViewById(rootView, id);
      if (notData == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so an exception from it surfaces
      // ahead of a missing list or title. If rvRemindListSetting is absent afterwards, this nested
      // binding is dropped and the message names rvRemindListSetting.
      NotDataBinding binding_notData = NotDataBinding.bind(notData);

      id = R.id.rvRemindListSetting;
      RecyclerView rvRemindListSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvRemindListSetting == null) {
        break missingId;
      }

      id = R.id.tvItemRemindTitle;
      TextView tvItemRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRemindTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException.
      return new AdapterItemRemindSettingsBinding((LinearLayout) rootView, binding_notData,
          rvRemindListSetting, tvItemRemindTitle);
    }
    // The resource name of whichever id caused the exit ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
