/*
 * Builds a title bar by inflating layout_title_bar into this FrameLayout, applies icons, texts,
 * colors and divider visibility from XML attributes, and pushes the bar below the status bar with
 * a top margin. The margin comes from getStatusBarHeight, which tries notch checks in a fixed
 * order before falling back to the system status_bar_height dimension. Clicks on the left area,
 * the right area and the two right-side icons all go to onClick, which forwards them to the
 * ApiCallback given to setTitleBarAction. The public setters null-check their views and can be
 * called at any time after construction.
 */
package com.prinenex.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

import unnamed.ApiCallback;
import unnamed.LogUtil;
import unnamed.ScreenUtil;

/**
 * @Desc 导航条的封装
 */

public class NavBarView extends FrameLayout implements View.OnClickListener {


    public View divider;
    public ConstraintLayout titleBar;
    public ImageView leftIcon;
    public TextView leftText;
    public TextView titleText;
    public ImageView toRightIcon;
    public ImageView toLeftIcon;
    public TextView rightText;

    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    /**
     * Null until setTitleBarAction is called, and clicks before that are ignored.
     */
    public ApiCallback actionListener;


    public NavBarView(@NonNull Context context) {
        this(context, null);
    }

    public NavBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NavBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Must run before the attributes are read, because every setter below null-checks the
        // views that initViews assigns.
        initViews(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavBarView);
        // 是否显示左侧按钮
        boolean isShowLeftIv = ta.getBoolean(R.styleable.NavBarView_iv_left_visible, true);
        // The left icon is hidden only when the attribute is explicitly false; when the attribute
        // is absent, the icon stays visible.
        if (!isShowLeftIv && leftIcon != null) {
            leftIcon.setVisibility(GONE);
        }
        // 左侧按钮图片
        int ivLeftResId = ta.getResourceId(R.styleable.NavBarView_iv_left_icon, 0);
        // A resource id of 0 means the attribute is unset, so the icon is left as inflated.
        if (ivLeftResId != 0) {
            setIvLeft(ivLeftResId);
        }
        // 左侧标题
        String tvLeftTitle = ta.getString(R.styleable.NavBarView_tv_left_title);
        if (!TextUtils.isEmpty(tvLeftTitle)) {
            setTvLeft(tvLeftTitle);
        }
        // 标题
        String tvTitle = ta.getString(R.styleable.NavBarView_tv_title);
        if (!TextUtils.isEmpty(tvTitle)) {
            setTvTitle(tvTitle);
        }
        // 标题颜色
        int titleColor = ta.getColor(R.styleable.NavBarView_tv_title_color, getResources().getColor(R.color.color_words_black));
        if (titleText != null) {
            titleText.setTextColor(titleColor);
        }
        // 右侧靠左边的按钮图片
        int leIvToLeftResId = ta.getResourceId(R.styleable.NavBarView_iv_to_left_icon, 0);
        // Skipped for 0 because setIvToLeft always makes the icon visible.
        if (leIvToLeftResId != 0) {
            setIvToLeft(leIvToLeftResId);
        }
        // 右侧靠右边的按钮图片
        int leIvToRightResId = ta.getResourceId(R.styleable.NavBarView_iv_to_right_icon, 0);
        // When the id is 0 the icon keeps its inflated visibility, because setIvToRight, which
        // would hide it, is not called.
        if (leIvToRightResId != 0) {
            setIvToRight(leIvToRightResId);
        }
        // 副标题颜色
        int subTitleColor = ta.getColor(R.styleable.NavBarView_tv_title_color, getResources().getColor(R.color.color_main_blue));
        if (rightText != null) {
            rightText.setTextColor(subTitleColor);
        }
        // 副标题文字
        String subTitleText = ta.getString(R.styleable.NavBarView_tv_sub_title);
        if (!TextUtils.isEmpty(subTitleText)) {
            setTvRight(subTitleText);
        }
        // 底部线是否可见
        boolean dividerVisible = ta.getBoolean(R.styleable.NavBarView_view_line_visible, true);
        // The divider defaults to visible when the attribute is missing.
        if (divider != null) {
            divider.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
        }

        // 释放TypeArray
        ta.recycle();
        // 动态设置边距
        adjustTitleBarMargin();
    }

    /**
     * Binds the fields to views in layout_title_bar. The click listeners are attached without null
     * checks, so the layout must contain ll_left, ll_right, iv_to_left and iv_to_right.
     */
    public final void initViews(Context context) {
        // 1. 动态加载布局
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        // 2.控件初始化
        titleBar = rootView.findViewById(R.id.cl_title_bar);
        leftLayout = rootView.findViewById(R.id.ll_left);
        leftIcon = rootView.findViewById(R.id.iv_left);
        leftText = rootView.findViewById(R.id.tv_left);
        titleText = rootView.findViewById(R.id.tv_title);
        rightLayout = rootView.findViewById(R.id.ll_right);
        toLeftIcon = rootView.findViewById(R.id.iv_to_left);
        toRightIcon = rootView.findViewById(R.id.iv_to_right);
        rightText = rootView.findViewById(R.id.tv_right);
        divider = rootView.findViewById(R.id.view_line);
        // 3.点击事件监听
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        toLeftIcon.setOnClickListener(this);
        toRightIcon.setOnClickListener(this);
    }

    /**
     * 动态设置边距，适配状态栏
     */
    public final void adjustTitleBarMargin() {
        // 获取状态栏高度
        int statusBarHeight = getStatusBarHeight();
        // 动态设置布局
        LayoutParams titleLayoutParams = (LayoutParams) titleBar.getLayoutParams();
        // Skipped when the title bar has no layout params yet. Otherwise its top margin becomes
        // the status bar height, with zero side and bottom margins.
        if (titleLayoutParams != null) {
            // 设置topMargin
            titleLayoutParams.setMargins(0, statusBarHeight, 0, 0);
            setLayoutParams(titleLayoutParams);
        }
    }

    /**
     * Calls the static getNotchSize of a class loaded by name through reflection. If the class or
     * method is missing or the call fails, it logs and returns {0, 0}.
     */
    public int[] getNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LogUtil.log("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.log("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.log("test", "getNotchSize Exception");
        } finally {
            // Returning from finally also discards any other throwable, so the default array comes
            // back.
            return ret;
        }
    }

    /**
     * Asks the package manager for a system feature flag; the result is false on devices that
     * don't declare it.
     */
    public boolean hasOppoNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Uses the same reflective lookup as getNotchSize, but for hasNotchInScreen. Any failure
     * yields false, so getStatusBarHeight moves on to its other checks.
     */
    public boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LogUtil.log("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.log("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.log("test", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    public final int dpToPx(Context context, float dp) {
        // The float result is truncated: 27 dp at density 2.75 gives 74.25, which returns 74.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Invokes the static isFeatureSupport(int) of a class loaded by name, passing the flag
     * 0x00000020. It returns false whenever the class, the method or the call fails.
     */
    public boolean hasFeatureNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("com.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(ftFeature, 0x00000020);
        } catch (ClassNotFoundException e) {
            LogUtil.log("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.log("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.log("test", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // The result is in pixels.
        int statusBarHeight;
        // 获取刘海高度
        if (hasHuaweiNotch(getContext())) {
            int[] size = getNotchSize(getContext());
            if (size.length > 1) {
                // The second element of the returned array is used as the height.
                statusBarHeight = size[1];
                return statusBarHeight;
            }
        } else {
            // 判断Oppo刘海
            if (hasOppoNotch(getContext())) {
                // A fixed 80 px, whatever the screen density.
                statusBarHeight = 80;
                return statusBarHeight;
            } else if (hasFeatureNotch(getContext())) {
                // 27 dp converted to pixels, for example 81 px at density 3.
                statusBarHeight = dpToPx(getContext(), 27.0f);
                return statusBarHeight;
            } else {
                // 正常状态栏高度
                int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                // getIdentifier returns 0 when the system dimension is missing, which leads to the
                // final return of 0.
                if (resId > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(resId);
                    if (ScreenUtil.Companion.isCompactStatusBar(getContext())) {
                        // Compact status bars use half the height plus 4 px, with integer
                        // division: 96 px or 97 px both become 52.
                        statusBarHeight = statusBarHeight / 2 + 4;
                    }
                    return statusBarHeight;
                }
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Each click comes from one of the four views, so at most one callback runs; nothing
        // happens while actionListener is null.
        if (v == leftLayout && actionListener != null) {
            actionListener.onLeftClick();
        }
        if (v == rightLayout && actionListener != null) {
            actionListener.onRightClick();
        }
        if (v == toLeftIcon && actionListener != null) {
            actionListener.onRightIconLeftClick();
        }
        if (v == toRightIcon && actionListener != null) {
            actionListener.onRightIconRightClick();
        }
    }

    /**
     * ---------------外面调用的api-----------------------
     *
     * @param isDark 是否是暗色模式
     */
    public void setBarIsDark(boolean isDark) {
        // Only the dark case changes anything. Passing false leaves the current colors and tints
        // as they are, and toLeftIcon and rightText are not recolored in either case.
        if (isDark) {
            titleText.setTextColor(Color.WHITE);
            leftText.setTextColor(Color.WHITE);
            // 导航条图片着色
            leftIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
            toRightIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
        }
    }

    public void setTitleBarAction(ApiCallback actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 设置左侧按钮图标
     */
    public void setIvLeft(int iconResId) {
        if (leftIcon != null) {
            leftIcon.setImageResource(iconResId);
        }
    }

    /**
     * 设置左侧文字内容
     */
    public void setTvLeft(String title) {
        if (leftText != null) {
            leftText.setText(title);
        }
    }

    /**
     * 设置右侧靠右的图标
     */
    public void setIvToRight(int iconResId) {
        if (toRightIcon != null) {
            // An id of 0 hides the icon; any other id shows it with that image.
            if (iconResId == 0) {
                toRightIcon.setVisibility(View.GONE);
            } else {
                toRightIcon.setVisibility(View.VISIBLE);
                toRightIcon.setImageResource(iconResId);
            }
        }
    }

    /**
     * 设置右侧左边按钮图标
     */
    public void setIvToLeft(int iconResId) {
        if (toLeftIcon != null) {
            // Unlike setIvToRight there is no 0 case, so the icon is always made visible.
            toLeftIcon.setVisibility(View.VISIBLE);
            toLeftIcon.setImageResource(iconResId);
        }
    }

    /**
     * 设置标题
     */
    public void setTvTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 设置右侧文字标题
     */
    public void setTvRight(String title) {
        if (rightText != null) {
            rightText.setText(title);
        }
    }

    /**
     * 是否显示右侧文字与图标组合
     */
    public void setRightVisible(boolean visibility) {
        if (rightLayout != null) {
            // Hides the whole ll_right container, so its click target goes away with it.
            rightLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

}
