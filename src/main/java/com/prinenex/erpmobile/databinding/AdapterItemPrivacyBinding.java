/*
 * Wraps the adapter_item_privacy layout: a ConstraintLayout root with three TextViews for the
 * privacy item's content, state and title. inflate builds the tree and bind looks the three views
 * up one after another. A missing view ends the search at once and becomes a NullPointerException
 * whose message ends with its resource name. The binding stores only references and sets no text
 * itself.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

/**
 * 功能描述：隐私协议（列表项）。
 */
public final class AdapterItemPrivacyBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPrivacyContent;

    @NonNull
    public final TextView tvPrivacyState;

    @NonNull
    public final TextView tvPrivacyTitle;

    /**
     * Arguments come in the same order as bind's lookups: content, state, title.
     */
    private AdapterItemPrivacyBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView tvPrivacyContent,
                                      @NonNull TextView tvPrivacyState,
                                      @NonNull TextView tvPrivacyTitle) {
        this.rootView = rootView;
        this.tvPrivacyContent = tvPrivacyContent;
        this.tvPrivacyState = tvPrivacyState;
        this.tvPrivacyTitle = tvPrivacyTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemPrivacyBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params but the view is not attached here; attaching, if
        // requested, follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_item_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemPrivacyBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // Lookups run content, state, title, and only the first missing view is reported; if
            // state and title are both missing, the message names tvPrivacyState only.
            id = R.id.tvPrivacyContent;
            TextView tvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyContent == null) {
                break missingId;
            }

            id = R.id.tvPrivacyState;
            TextView tvPrivacyState = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyState == null) {
                break missingId;
            }

            id = R.id.tvPrivacyTitle;
            TextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyTitle == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout; reaching this line means all three
            // lookups returned non-null views.
            return new AdapterItemPrivacyBinding((ConstraintLayout) rootView, tvPrivacyContent,
                    tvPrivacyState, tvPrivacyTitle);
        }
        // getResourceName converts the failed id into its readable package:type/name string for
        // the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
    }
}
