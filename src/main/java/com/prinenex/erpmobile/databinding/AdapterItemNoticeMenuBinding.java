/*
 * Binds the adapter_item_notice_menu layout: a ConstraintLayout root with an ImageView and a
 * CardView named for the menu icon, a title TextView, an unread-notice TextView and an ImageView
 * named ivRight. inflate builds the tree and hands it to bind, which resolves the five children in
 * the order the fields are declared and stops at the first missing one. On success every public
 * field is non-null and never reassigned. On failure a NullPointerException carries the missing
 * view's resource name. Callers update the row by writing to these views directly.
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
 * 功能描述：导航菜单界面（列表子项）。
 */
public final class AdapterItemNoticeMenuBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivItemNavigationMenuIcon;

    /**
     * bind assigns the lookup result to a CardView variable, so the view with this id must be a
     * CardView or a subclass, otherwise ClassCastException is thrown.
     */
    @NonNull
    public final CardView ivItemNavigationMenuIconBg;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView tvItemNavigationMenuTitle;

    /**
     * Held like the other views; whether it is shown or hidden is left to whoever uses the
     * binding.
     */
    @NonNull
    public final TextView tvUnReadNotice;

    private AdapterItemNoticeMenuBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView ivItemNavigationMenuIcon,
                                         @NonNull CardView ivItemNavigationMenuIconBg,
                                         @NonNull ImageView ivRight,
                                         @NonNull TextView tvItemNavigationMenuTitle,
                                         @NonNull TextView tvUnReadNotice) {
        this.rootView = rootView;
        this.ivItemNavigationMenuIcon = ivItemNavigationMenuIcon;
        this.ivItemNavigationMenuIconBg = ivItemNavigationMenuIconBg;
        this.ivRight = ivRight;
        this.tvItemNavigationMenuTitle = tvItemNavigationMenuTitle;
        this.tvUnReadNotice = tvUnReadNotice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemNoticeMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemNoticeMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses the parent only for layout params; the flag below decides whether the
        // root is added.
        View root = inflater.inflate(R.layout.adapter_item_notice_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemNoticeMenuBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // Each step sets id before searching, so if, say, the first three views are found and
            // tvItemNavigationMenuTitle is not, the break leaves id at that title's id and the
            // message names it rather than tvUnReadNotice.
            id = R.id.ivItemNavigationMenuIcon;
            ImageView ivItemNavigationMenuIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivItemNavigationMenuIcon == null) {
                break missingId;
            }

            id = R.id.ivItemNavigationMenuIconBg;
            CardView ivItemNavigationMenuIconBg = ViewBindings.findChildViewById(rootView, id);
            if (ivItemNavigationMenuIconBg == null) {
                break missingId;
            }

            // The resource id is iv_right while the field is ivRight; renaming the view in the
            // layout needs this lookup changed to match.
            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.tvItemNavigationMenuTitle;
            TextView tvItemNavigationMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemNavigationMenuTitle == null) {
                break missingId;
            }

            id = R.id.tvUnReadNotice;
            TextView tvUnReadNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvUnReadNotice == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException; the five
            // views are passed in field order.
            return new AdapterItemNoticeMenuBinding((ConstraintLayout) rootView,
                    ivItemNavigationMenuIcon, ivItemNavigationMenuIconBg, ivRight,
                    tvItemNavigationMenuTitle, tvUnReadNotice);
        }
        // Only reached through a break, so id is always one of the five ids above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
    }
}
