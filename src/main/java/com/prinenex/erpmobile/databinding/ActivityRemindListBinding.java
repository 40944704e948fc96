/*
 * Binds the remind-list layout: a LinearLayout root and one RecyclerView exposed as rvRemindList.
 * inflate builds the tree and delegates to bind. bind resolves the list by id and returns the
 * binding, or throws a NullPointerException ending with the missing view's resource name.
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

public final class ActivityRemindListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRemindList;

  private ActivityRemindListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRemindList) {
    this.rootView = rootView;
    this.rvRemindList = rvRemindList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemindListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional parent only supplies layout params, and addView
    // below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_remind_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labelled block still routes a miss to the shared throw, where id is
    // R.id.rvRemindList.
    missingId: {
      id = R.id.rvRemindList;
      RecyclerView rvRemindList = ViewBindings.findChildViewById(rootView, id);
      if (rvRemindList == null) {
        break missingId;
      }

      return new ActivityRemindListBinding((LinearLayout) rootView, rvRemindList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
                .concat(missingId));
  }
}
