/*
 * Holds one child per state and shows exactly one of them through show, which walks every child.
 * The content and not-open views are inflated from layout ids, while the loading and no-permission
 * views are passed in. Each setter removes the earlier view of the same role before adding the new
 * one.
 */
package com.prinenex.widget.statuslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/** A page's content with a loading view, a "not open" view and a "no permission" view: one of them is shown. */
public class StatusLayout extends FrameLayout {
    private View contentView;
    private View loadingView;
    private View notOpenView;
    private View noPermissionView;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(int layoutId) {
        if (contentView != null) removeView(contentView);
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        // Content and loading stay visible when added, and the not-open and no-permission views
        // start hidden. So until a show call, content and loading can both be visible.
        addView(contentView);
    }

    public void setLoadingView(View view) {
        if (loadingView != null) removeView(loadingView);
        loadingView = view;
        addView(view);
    }

    public void setNotOpenView(int layoutId) {
        if (notOpenView != null) removeView(notOpenView);
        notOpenView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(notOpenView);
        notOpenView.setVisibility(GONE);
    }

    public void setNoPermissionView(View view) {
        if (noPermissionView != null) removeView(noPermissionView);
        noPermissionView = view;
        addView(view);
        view.setVisibility(GONE);
    }

    public void showNotOpen() {
        show(notOpenView);
    }

    public void showNoPermission() {
        show(noPermissionView);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(contentView);
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every other child is hidden, including children not added through these setters.
            // Showing a role that was never set passes null and hides everything.
            getChildAt(i).setVisibility(getChildAt(i) == shown ? VISIBLE : GONE);
        }
    }
}
