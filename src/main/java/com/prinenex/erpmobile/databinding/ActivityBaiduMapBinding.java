/*
 * Binds R.layout.activity_baidu_map, a layout whose binding exposes only its root LinearLayout, so
 * no child lookups are made. inflate builds the tree, and bind only checks the root for null
 * before wrapping it.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class ActivityBaiduMapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivityBaiduMapBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaiduMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaiduMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; a true attachToParent needs a non-null parent for
        // the addView call.
        View root = inflater.inflate(R.layout.activity_baidu_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaiduMapBinding bind(@NonNull View rootView) {
        // With no child views to look up, this null check is the only validation, and the
        // exception carries no resource name.
        if (rootView == null) {
            throw new NullPointerException(StringDecryptor.decrypt("", ""));
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new ActivityBaiduMapBinding((LinearLayout) rootView);
    }
}
