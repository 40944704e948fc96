/*
 * Binds the adapter_bt_device layout, a RelativeLayout root holding one ImageView and two
 * TextViews, so that list code can reach these views as typed final fields. Both inflate overloads
 * end in bind, which looks up each child by id. It either returns a binding with every field
 * filled or throws an exception whose message ends with the id of the first child it could not
 * find.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterBtDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final TextView txtAdapterBtAddress;

  @NonNull
  public final TextView txtAdapterBtName;

  private AdapterBtDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBluetooth,
      @NonNull TextView txtAdapterBtAddress, @NonNull TextView txtAdapterBtName) {
    this.rootView = rootView;
    this.ivBluetooth = ivBluetooth;
    this.txtAdapterBtAddress = txtAdapterBtAddress;
    this.txtAdapterBtName = txtAdapterBtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBtDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the view detached and without layout params from any
    // container, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBtDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false even when attaching makes the inflater return the layout's own root
    // rather than parent, while parent still supplies layout params. The addView below then
    // attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_bt_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBtDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // child. If the image is found but the address text is not, id ends as
    // R.id.txt_adapter_bt_address and the name is never searched.
    missingId: {
      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.txt_adapter_bt_address;
      TextView txtAdapterBtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAdapterBtAddress == null) {
        break missingId;
      }

      id = R.id.txt_adapter_bt_name;
      TextView txtAdapterBtName = ViewBindings.findChildViewById(rootView, id);
      if (txtAdapterBtName == null) {
        break missingId;
      }

      // rootView must be the layout's RelativeLayout root. Any other view type throws
      // ClassCastException here, after all three children were found.
      return new AdapterBtDeviceBinding((RelativeLayout) rootView, ivBluetooth,
          txtAdapterBtAddress, txtAdapterBtName);
    }
    // Reached only by a break out of the labeled block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
