/*
 * Wraps R.layout.activity_annex_preview in a binding that holds its root LinearLayout, the
 * FrameLayout flAnnexContent and the NavBarView navFile. The inflate overloads build the tree and
 * delegate to bind. bind looks up both children by id and throws a NullPointerException naming the
 * first one absent, so a returned binding never holds a null field.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class ActivityAnnexPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flAnnexContent;

    @NonNull
    public final NavBarView navFile;

    private ActivityAnnexPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flAnnexContent, @NonNull NavBarView navFile) {
        this.rootView = rootView;
        this.flAnnexContent = flAnnexContent;
        this.navFile = navFile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAnnexPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAnnexPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params from that container, while attaching stays
        // manual. attachToParent set to true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_annex_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAnnexPreviewBinding bind(@NonNull View rootView) {
        int id;
        // flAnnexContent is checked before navFile, so if both are missing the error names
        // flAnnexContent.
        missingId: {
            id = R.id.flAnnexContent;
            FrameLayout flAnnexContent = ViewBindings.findChildViewById(rootView, id);
            if (flAnnexContent == null) {
                break missingId;
            }

            id = R.id.navFile;
            NavBarView navFile = ViewBindings.findChildViewById(rootView, id);
            if (navFile == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a LinearLayout.
            return new ActivityAnnexPreviewBinding((LinearLayout) rootView, flAnnexContent,
                    navFile);
        }
        // id still holds the id of the lookup that failed, and its resource name ends the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
    }
}
