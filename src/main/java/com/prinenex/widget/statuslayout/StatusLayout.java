package com.prinenex.widget.statuslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/** A page's content with a loading view over it: one of the two is shown. */
public class StatusLayout extends FrameLayout {
    private View contentView;
    private View loadingView;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(int layoutId) {
        if (contentView != null) removeView(contentView);
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(contentView);
    }

    public void setLoadingView(View view) {
        if (loadingView != null) removeView(loadingView);
        loadingView = view;
        addView(view);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(contentView);
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == shown ? VISIBLE : GONE);
        }
    }
}
