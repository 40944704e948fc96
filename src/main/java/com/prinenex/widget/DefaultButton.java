/*
 * Button that applies the default button selector background, centers its text and measures to the
 * offered width and a fixed height of 58dp.
 */
package com.prinenex.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * <p>
 * 文件描述：默认点击按钮,记得要设置文字
 * </p>
 */

public class DefaultButton extends AppCompatButton {


    public DefaultButton(Context context) {
        this(context, null);
    }

    public DefaultButton(Context context, AttributeSet attrs) {
        // Passing 0 as the default style attribute means no theme button style is applied.
        this(context, attrs, 0);
    }

    public DefaultButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setViewBackground(context.getResources().getDrawable(R.drawable.selector_default_button));
        setGravity(Gravity.CENTER);
    }


    /**
     * dp转换成px
     */
    public final int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 设置按钮背景
     */
    public void setViewBackground(Drawable drawable) {
        setBackground(drawable);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called. The width is the spec size whatever its mode, and the
        // height is 58dp, for example 174 px at density 3.
        widthMeasureSpec = View.MeasureSpec.getSize(widthMeasureSpec);
        // 高度固定为58dp
        int height = dpToPx(getContext(), 58);
        setMeasuredDimension(widthMeasureSpec, height);
    }
}
