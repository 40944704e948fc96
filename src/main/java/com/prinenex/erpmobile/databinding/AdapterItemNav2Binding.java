/*
 * Binds the adapter_item_nav2 layout: a LinearLayout root holding an ImageView and a TextView,
 * reached through public final fields. inflate creates the view tree and optionally attaches it,
 * then bind resolves both children by id in a fixed order. The first child that is absent makes
 * bind throw a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemNav2Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivItemNva;

    @NonNull
    public final TextView tvItemNva;

    private AdapterItemNav2Binding(@NonNull LinearLayout rootView,
                                   @NonNull ImageView ivItemNva,
                                   @NonNull TextView tvItemNva) {
        this.rootView = rootView;
        this.ivItemNva = ivItemNva;
        this.tvItemNva = tvItemNva;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemNav2Binding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching, for callers that add the root
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemNav2Binding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_nav2, parent, false);
        // parent must be non-null when attachToParent is true; with a null parent, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemNav2Binding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // id is reassigned before every lookup so that a break reports the view that failed;
            // for example, if the image is found but the text view is not, id equals
            // R.id.tvItemNva and the message ends with that resource name.
            id = R.id.ivItemNva;
            ImageView ivItemNva = ViewBindings.findChildViewById(rootView, id);
            if (ivItemNva == null) {
                break missingId;
            }

            id = R.id.tvItemNva;
            TextView tvItemNva = ViewBindings.findChildViewById(rootView, id);
            if (tvItemNva == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded, so both fields are non-null.
            return new AdapterItemNav2Binding((LinearLayout) rootView, ivItemNva, tvItemNva);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
    }
}
