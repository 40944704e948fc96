/*
 * Inflates the activity_remind_setting layout, or wraps a view tree inflated elsewhere, and
 * exposes its root LinearLayout and its single RecyclerView as typed fields. Both inflate
 * overloads funnel into bind, which looks the RecyclerView up by id and throws a
 * NullPointerException naming the resource if it is absent, so a binding object exists only once
 * the view it holds has been found.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class ActivityRemindSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRemindWorkSetting;

  private ActivityRemindSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRemindWorkSetting) {
    this.rootView = rootView;
    this.rvRemindWorkSetting = rvRemindWorkSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout parameters; attaching is
    // done by hand just below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_remind_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its resource name.
    int id;
    missingId: {
      id = R.id.rvRemindWorkSetting;
      RecyclerView rvRemindWorkSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvRemindWorkSetting == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRemindSettingBinding((LinearLayout) rootView, rvRemindWorkSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
