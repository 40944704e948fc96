/*
 * Text view with chained setters that each return the view itself, used as a paging footer showing
 * the current page, the page count and the total row count.
 */
package com.prinenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class BottomPageView extends AppCompatTextView {
    public BottomPageView(@NonNull Context context) {
        this(context, null);
    }

    public BottomPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BottomPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomPageView gravity(int gravity) {
        setGravity(gravity);
        return this;
    }

    public BottomPageView textColor(int textColor) {
        setTextColor(textColor);
        return this;
    }

    public BottomPageView textSize(float textSize) {
        setTextSize(textSize);
        return this;
    }

    /**
     * Replaces any existing layout params with LinearLayout params of full width and the given
     * height in pixels.
     */
    public BottomPageView height(int height){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = height;
        setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Builds page/pages followed by four spaces and the row total; for example, 2, 5 and 48 give
     * "2/5    共48条".
     */
    public BottomPageView pageText(int nowPage,int pageRows,int sumRows){
        setText(nowPage+"/"+pageRows+"    共"+sumRows+"条");
        return this;
    }
}
