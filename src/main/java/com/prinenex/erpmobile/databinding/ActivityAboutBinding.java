/*
 * Binds the views of R.layout.activity_about to typed fields. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up six child views by id in a fixed order and stops
 * at the first one it cannot find, so a finished binding holds non-null references for the root
 * LinearLayout and every child field. The fields are final and set once in the private
 * constructor, so a binding can only come from inflate or bind.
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
import com.prinenex.widget.TextBoxView;

import unnamed.StringDecryptor;

public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Outermost view of the layout, returned by getRoot; bind casts it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconDebug;

    @NonNull
    public final TextBoxView tbvCheckVersion;

    @NonNull
    public final TextBoxView tbvClearCache;

    @NonNull
    public final TextBoxView tbvPrivatePrivacy;

    @NonNull
    public final TextBoxView tbvUserPrivacy;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private, so instances come only from bind, after every lookup has returned a view.
     */
    private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconDebug,
            @NonNull TextBoxView tbvCheckVersion, @NonNull TextBoxView tbvClearCache,
            @NonNull TextBoxView tbvPrivatePrivacy, @NonNull TextBoxView tbvUserPrivacy,
            @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.iconDebug = iconDebug;
        this.tbvCheckVersion = tbvCheckVersion;
        this.tbvClearCache = tbvClearCache;
        this.tbvPrivatePrivacy = tbvPrivatePrivacy;
        this.tbvUserPrivacy = tbvUserPrivacy;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is kept false here and done by addView below, so attachToParent set to true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break out of this block leaves id
        // naming the view that was not found. The lookups run in field order, so if several views
        // are missing, the earliest one is reported.
        missingId: {
            id = R.id.iconDebug;
            ImageView iconDebug = ViewBindings.findChildViewById(rootView, id);
            if (iconDebug == null) {
                break missingId;
            }

            id = R.id.tbvCheckVersion;
            TextBoxView tbvCheckVersion = ViewBindings.findChildViewById(rootView, id);
            if (tbvCheckVersion == null) {
                break missingId;
            }

            id = R.id.tbvClearCache;
            TextBoxView tbvClearCache = ViewBindings.findChildViewById(rootView, id);
            if (tbvClearCache == null) {
                break missingId;
            }

            id = R.id.tbvPrivatePrivacy;
            TextBoxView tbvPrivatePrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tbvPrivatePrivacy == null) {
                break missingId;
            }

            id = R.id.tbvUserPrivacy;
            TextBoxView tbvUserPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tbvUserPrivacy == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityAboutBinding((LinearLayout) rootView, iconDebug, tbvCheckVersion,
                    tbvClearCache, tbvPrivatePrivacy, tbvUserPrivacy, tvVersion);
        }
        // Turns the numeric id into a name of the form package:id/tvVersion and throws with that
        // name appended to the text from StringDecryptor.decrypt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
    }
}
