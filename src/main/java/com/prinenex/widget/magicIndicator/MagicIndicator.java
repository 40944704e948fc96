/*
 * A plain FrameLayout with the two standard constructors and no behaviour of its own; whatever it
 * contains is added by the layout or the caller.
 */
package com.prinenex.widget.magicIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The holder of a page indicator in a layout (the home page draws its page dots in a plain row beside it). */
public class MagicIndicator extends FrameLayout {
    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
