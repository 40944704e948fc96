/*
 * Binds the adapter_item_num layout, a RelativeLayout root with one TextView exposed as btNum.
 * inflate builds the tree and bind looks the TextView up, returning the binding or throwing a
 * NullPointerException with the id's resource name.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemNumBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as TextView, so the view at bt_num must be a TextView or a subclass such as Button,
     * or the lookup result fails its cast.
     */
    @NonNull
    public final TextView btNum;

    private AdapterItemNumBinding(@NonNull RelativeLayout rootView,
                                  @NonNull TextView btNum) {
        this.rootView = rootView;
        this.btNum = btNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemNumBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation; the next lines add it only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_item_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemNumBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // With a single view, a failure here always reports bt_num.
            id = R.id.bt_num;
            TextView btNum = ViewBindings.findChildViewById(rootView, id);
            if (btNum == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or the cast throws ClassCastException.
            return new AdapterItemNumBinding((RelativeLayout) rootView, btNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
    }
}
