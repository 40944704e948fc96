/*
 * Fills its flipper children from a MarqueeAdapter and registers itself as that adapter's change
 * listener, flipping every 3000 ms once flipping is started. setAdapter must come before any
 * change notification, because onChanged reads the adapter.
 */
package com.prinenex.erpmobile.widget.xmarquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/** Flips through the views of its MarqueeAdapter, one item at a time; rebuilt when the adapter's items change. */
public class XMarqueeView extends ViewFlipper implements MarqueeAdapter.DataChangeListener {
    private MarqueeAdapter<?> adapter;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setAdapter(MarqueeAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setDataChangeListener(this);
        onChanged();
    }

    @Override
    public void onChanged() {
        // Every rebuild discards all children and creates a new view for each item through
        // createView and bindView, so nothing is reused. An adapter with zero items leaves the
        // flipper empty.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.createView(this);
            adapter.bindView(this, view, i);
            addView(view);
        }
    }
}
