/*
 * Binds the adapter_item_remind layout: a ConstraintLayout root with an icon ImageView, a
 * CardView, and TextViews for a message's description, number, time and title. inflate builds the
 * tree and optionally attaches it, then bind resolves the six children in a fixed order. The first
 * child it cannot find stops the search and is reported by resource name in a
 * NullPointerException. Every field of a returned binding is non-null and final, so callers fill
 * each row by writing to these views.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

/**
 * 功能描述：消息提醒界面（列表项）。
 */
public final class AdapterItemRemindBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivItemIcon;

    /**
     * bind stores the lookup result in a CardView variable, so this id must refer to a CardView or
     * a subclass, or a ClassCastException is raised.
     */
    @NonNull
    public final CardView ivItemIconBg;

    @NonNull
    public final TextView tvItemRemindMsgDesc;

    /**
     * As a TextView it needs text; passing a bare int to setText would be read as a string
     * resource id, not shown as a number.
     */
    @NonNull
    public final TextView tvItemRemindMsgNum;

    @NonNull
    public final TextView tvItemRemindMsgTime;

    @NonNull
    public final TextView tvItemRemindMsgTitle;

    private AdapterItemRemindBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView ivItemIcon,
                                     @NonNull CardView ivItemIconBg,
                                     @NonNull TextView tvItemRemindMsgDesc,
                                     @NonNull TextView tvItemRemindMsgNum,
                                     @NonNull TextView tvItemRemindMsgTime,
                                     @NonNull TextView tvItemRemindMsgTitle) {
        this.rootView = rootView;
        this.ivItemIcon = ivItemIcon;
        this.ivItemIconBg = ivItemIconBg;
        this.tvItemRemindMsgDesc = tvItemRemindMsgDesc;
        this.tvItemRemindMsgNum = tvItemRemindMsgNum;
        this.tvItemRemindMsgTime = tvItemRemindMsgTime;
        this.tvItemRemindMsgTitle = tvItemRemindMsgTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemRemindBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent without attaching, so it gets the parent's
        // layout params but no duplicate add.
        View root = inflater.inflate(R.layout.adapter_item_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemRemindBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // Six lookups, each setting id first; for example, if the first four succeed and
            // tvItemRemindMsgTime is missing, the break leaves id at that view's id,
            // tvItemRemindMsgTitle is never searched, and the message names the time view.
            id = R.id.ivItemIcon;
            ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivItemIcon == null) {
                break missingId;
            }

            id = R.id.ivItemIconBg;
            CardView ivItemIconBg = ViewBindings.findChildViewById(rootView, id);
            if (ivItemIconBg == null) {
                break missingId;
            }

            id = R.id.tvItemRemindMsgDesc;
            TextView tvItemRemindMsgDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRemindMsgDesc == null) {
                break missingId;
            }

            id = R.id.tvItemRemindMsgNum;
            TextView tvItemRemindMsgNum = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRemindMsgNum == null) {
                break missingId;
            }

            id = R.id.tvItemRemindMsgTime;
            TextView tvItemRemindMsgTime = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRemindMsgTime == null) {
                break missingId;
            }

            id = R.id.tvItemRemindMsgTitle;
            TextView tvItemRemindMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRemindMsgTitle == null) {
                break missingId;
            }

            // All six lookups succeeded by this point; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new AdapterItemRemindBinding((ConstraintLayout) rootView, ivItemIcon, ivItemIconBg,
                    tvItemRemindMsgDesc, tvItemRemindMsgNum, tvItemRemindMsgTime,
                    tvItemRemindMsgTitle);
        }
        // id here is always the one set just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
    }
}
