/*
 * Binds R.layout.activity_blank, whose root FrameLayout is also the view exposed as blankLayout.
 * bind checks the root for null, casts it once for each field and builds the binding without
 * searching for any child.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class ActivityBlankBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same object as rootView, since bind assigns the root to both.
     */
    @NonNull
    public final FrameLayout blankLayout;

    private ActivityBlankBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout blankLayout) {
        this.rootView = rootView;
        this.blankLayout = blankLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only; attaching is done by addView, which requires parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_blank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBlankBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException(StringDecryptor.decrypt("", ""));
        }

        // blankLayout is taken from the root itself rather than from a child lookup. This cast and
        // the one below both throw ClassCastException if the root is not a FrameLayout.
        FrameLayout blankLayout = (FrameLayout) rootView;

        return new ActivityBlankBinding((FrameLayout) rootView, blankLayout);
    }
}
