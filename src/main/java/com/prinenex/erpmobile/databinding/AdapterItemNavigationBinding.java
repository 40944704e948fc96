/*
 * Wraps the adapter_item_navigation layout, whose LinearLayout root holds a title TextView and a
 * nested RecyclerView. bind checks the RecyclerView first and the title second. The first null
 * lookup leaves the labeled block and becomes a NullPointerException carrying that id's resource
 * name. The binding only holds references; filling the title and giving the list its contents are
 * done elsewhere.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

/**
 * 功能描述：导航菜单界面（列表项）。
 */
public final class AdapterItemNavigationBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Only located here; nothing in this class gives it an adapter or a layout manager, so it
     * shows nothing until a caller does.
     */
    @NonNull
    public final RecyclerView rvItemNavigationMenu;

    @NonNull
    public final TextView tvItemNavigationTitle;

    private AdapterItemNavigationBinding(@NonNull LinearLayout rootView,
                                         @NonNull RecyclerView rvItemNavigationMenu,
                                         @NonNull TextView tvItemNavigationTitle) {
        this.rootView = rootView;
        this.rvItemNavigationMenu = rvItemNavigationMenu;
        this.tvItemNavigationTitle = tvItemNavigationTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is decided by the flag on the next
        // line.
        View root = inflater.inflate(R.layout.adapter_item_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached, so the resulting binding
        // is the same in both cases.
        return bind(root);
    }

    @NonNull
    public static AdapterItemNavigationBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // Order matters only for the error: if both children are missing, the RecyclerView's
            // id is the one reported.
            id = R.id.rvItemNavigationMenu;
            RecyclerView rvItemNavigationMenu = ViewBindings.findChildViewById(rootView, id);
            if (rvItemNavigationMenu == null) {
                break missingId;
            }

            id = R.id.tvItemNavigationTitle;
            TextView tvItemNavigationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemNavigationTitle == null) {
                break missingId;
            }

            return new AdapterItemNavigationBinding((LinearLayout) rootView, rvItemNavigationMenu,
                    tvItemNavigationTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message;
        // this runs only after a lookup has failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
    }
}
