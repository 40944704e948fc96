/*
 * A single-line TextView that scales its text uniformly to fit, between 8 and 22 in steps of 1.
 * The unit argument 2 is TypedValue.COMPLEX_UNIT_SP.
 */
package com.prinenex.widget;

import org.jetbrains.annotations.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressLint("AppCompatCustomView")
public final class FontAdaptionTextView extends TextView {
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public FontAdaptionTextView(@Nullable Context context) {
        this(context, null, 0, 6, null);
    }

    public FontAdaptionTextView(@Nullable Context context, @Nullable AttributeSet set) {
        this(context, set, 0, 4, null);
    }

    /**
     * Bit 2 of the mask replaces the attribute set with null and bit 4 replaces the style with 0,
     * so mask 6 clears both and mask 4 clears only the style.
     */
    public FontAdaptionTextView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public FontAdaptionTextView(@Nullable Context context, @Nullable AttributeSet set, int i) {
        super(context, set, i);
        setMaxLines(1);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, 1);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, 22, 1, 2);
    }
}
