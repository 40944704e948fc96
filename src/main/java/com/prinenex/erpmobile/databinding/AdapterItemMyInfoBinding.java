/*
 * Inflates or wraps the adapter_item_my_info layout and exposes its LinearLayout root and its one
 * TextBoxView as typed fields. Both inflate overloads end in bind, which looks the child up by id
 * and either builds the binding or throws with the missing id's resource name.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.TextBoxView;

import unnamed.StringDecryptor;

/**
 * 功能描述：个人信息界面（列表项）。
 */
public final class AdapterItemMyInfoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextBoxView tbvItemInfo;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null; the fields are then fixed for the binding's life.
     */
    private AdapterItemMyInfoBinding(@NonNull LinearLayout rootView,
                                     @NonNull TextBoxView tbvItemInfo) {
        this.rootView = rootView;
        this.tbvItemInfo = tbvItemInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater has no parent to build layout params from, so the
        // root's layout_ attributes from the XML are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemMyInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach forced to false so the root is sized with the parent's
        // layout params but not added; adding happens separately below, only when asked.
        View root = inflater.inflate(R.layout.adapter_item_my_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemMyInfoBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block lets each failed lookup jump straight to the error path while id still
        // holds the id that was not found.
        missingId:
        {
            id = R.id.tbvItemInfo;
            TextBoxView tbvItemInfo = ViewBindings.findChildViewById(rootView, id);
            if (tbvItemInfo == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the inflated or supplied view is
            // not a LinearLayout.
            return new AdapterItemMyInfoBinding((LinearLayout) rootView, tbvItemInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
    }
}
