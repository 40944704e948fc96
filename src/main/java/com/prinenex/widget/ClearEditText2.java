/*
 * Edit text with the same clear-icon behaviour as ClearEditText that also blocks selection and
 * clipboard actions. Focus and text changes reach setClearIconVisible through the view's own
 * listener registrations made in init. The hasFocus field, written on every focus change, decides
 * whether edits may show the icon. Edits are forwarded as strings to an optional
 * TextChangeListener, and focus changes go to an optional FocusChangeListener. The selection
 * action mode is refused and context menu item ids are swallowed, so cut, copy, paste and select
 * all do nothing.
 */
package com.prinenex.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearEditText2 extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    public Drawable clearIcon;
    public Context context;
    public TextChangeListener textChangeListener;
    public boolean hasFocus;
    public FocusChangeListener focusChangeListener;

    public ClearEditText2(Context context) {
        this(context, null);
    }

    public ClearEditText2(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 6dp gives 16.5 + 0.5, truncated to 17 px.
     */
    public final int dpToPx(float dpValue) {
        return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 初始化
     */
    public final void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearIcon = getCompoundDrawables()[2];
        // Index 2 of getCompoundDrawables is the right drawable. A right drawable set in XML
        // becomes the clear icon; otherwise the bundled delete icon is used.
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.icon_edittext_delete);
        }
        // setCompoundDrawables needs bounds already set on the drawable, so they are fixed once
        // here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // 默认隐藏
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);

        // 不启动选择菜单，禁止复制粘贴
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu)
            {
                // Returning false from onCreateActionMode stops the selection action mode from
                // starting, so no cut or copy toolbar appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu)
            {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item)
            {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode)
            {

            }
        });
    }

    /**
     * 晃动动画，可以直接对外调用
     */
    public static Animation createShakeAnimation(int counts) {
        // The sine-shaped CycleInterpolator swings the view between -10 and +10 pixels, counts
        // times within one second.
        final Animation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(counts));
        animation.setDuration(1000);
        return animation;
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    private void setClearIconVisible(boolean visible) {
        // Only the right slot changes; the other three compound drawables are read back and kept.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
        setCompoundDrawablePadding(dpToPx(6));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        // Edits made while unfocused, such as setText from code, leave the icon as it is.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called for every change, focused or not, with the full current text.
        if (textChangeListener != null)
            textChangeListener.onTextChanged(s.toString());
    }

    /**
     * 设置晃动动画
     */
    public void shake() {
        this.startAnimation(createShakeAnimation(5));
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 -
     * 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // The band spans the right compound area, which covers the icon and its
                    // drawable padding, minus the plain right padding. It collapses while the icon
                    // is hidden, so a touch there clears nothing.
                    boolean isInnerWidth;
                    // 获取触摸点的横坐标
                    int x = (int) event.getX();
                    // 判断触摸点是否在水平范围内
                    isInnerWidth = (x > (getWidth() - getTotalPaddingRight()))
                            && (x < (getWidth() - getPaddingRight()));
                    int height = clearIcon.getBounds().height();
                    int y = (int) event.getY();
                    // The icon is taken as vertically centered: at height 120 and icon height 48,
                    // distance is 36 and y must fall between 37 and 83.
                    int distance = (getHeight() - height) / 2;
                    // 判断触摸点是否在竖直范围内(可能会有点误差)
                    // 触摸点的纵坐标在distance到（distance+图标自身的高度）之内，则视为点中删除图标
                    boolean isInnerHeight = (y > distance)
                            && (y < (distance + height));
                    // 点在清空的图片上 清空输入框
                    if (isInnerWidth && isInnerHeight) {
                        // Clearing runs the watcher callbacks, which hide the icon and pass an
                        // empty string to the text change listener.
                        this.setText("");
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    // 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ClearEditText2 mClearEdit = (ClearEditText2) v;
        // hasFocus is written before the listener runs, so a listener reading it sees the new
        // value.
        this.hasFocus = hasFocus;
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChanged(hasFocus);
        }
        if (hasFocus) {
            setClearIconVisible(mClearEdit.getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置Text改变监听
     */
    public void setOnTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    /**
     * 设置焦点改变的监听
     */
    public void setOnViewFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    /**
     * 禁止选择剪切、复制、全选、删除按钮
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning true without calling super consumes every context menu action, such as cut,
        // copy, paste or select all, without performing it.
        return true;
    }

    public boolean isSelectAllAllowed() {
        return false;
    }

    public boolean isPasteAllowed() {
        return false;
    }

    public boolean isCutAllowed() {
        return false;
    }

    public boolean isCopyAllowed() {
        return false;
    }

    public boolean isDeleteAllowed() {
        return false;
    }

    public boolean isSelectAllowed() {
        return false;
    }

    public interface FocusChangeListener {
        void onFocusChanged(boolean hasFocus);
    }

    /**
     * 监听文本发生改变的接口，系统的有一个TextWatcher，但是因为我们已经设置了所以无法再设置，使用就先自己造一个
     */
    public interface TextChangeListener {
        void onTextChanged(String str);
    }

}
