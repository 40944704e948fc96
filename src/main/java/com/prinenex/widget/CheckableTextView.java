/*
 * Text view that implements Checkable by keeping a checked flag and adding the checked state to
 * its drawable state, so state-list backgrounds or text colors can react to it.
 */
package com.prinenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * <p>
 * 文件描述：自定义checked文本
 * </p>
 */

public class CheckableTextView extends AppCompatTextView implements Checkable{
    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    public boolean checked;

    public CheckableTextView(Context context) {
        super(context);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // 将父类的state数组和自定义添加的state数组进行合并之后返回
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        // One extra slot was reserved above for the checked state, and it is filled only while
        // checked.
        if (isChecked()) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Refreshing re-runs onCreateDrawableState; without it a selector would keep showing the
        // old state.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        checked = !checked;
        refreshDrawableState();
    }

}
