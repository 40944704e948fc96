/*
 * Overlay window that shows an inflated layout anchored to the bottom right of the screen, can be
 * dragged by touch and reports short taps to a FloatClickListener. setLayout must run before show,
 * since show does nothing while no view is inflated. show then adds the view to the window manager
 * and dismiss removes it, with showing tracking whether it is attached. It also maps a language
 * setting stored in shared preferences to a Locale.
 */
package com.prinenex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * <p>
 * 文件描述：悬浮调试按钮
 * </p>
 */

public class FloatDebugWindow extends View {
    /**
     * Static, so it is shared by all instances and created by the first constructor; show rewrites
     * its fields on each call.
     */
    public static WindowManager.LayoutParams layoutParams;
    public View floatView;
    /**
     * rawX and rawY hold the latest raw touch point, offsetX and offsetY the previous one, and
     * startX and startY the ACTION_DOWN point.
     */
    public float rawX;
    public float rawY;
    public float offsetX;
    public float offsetY;
    public float startX;
    public float startY;
    public FloatClickListener floatListener;
    public boolean showing = false;
    public WindowManager windowManager;
    public Context context;

    public FloatDebugWindow(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
        }
        this.context = context;
    }

    public void dismiss() {
        if (floatView != null && showing) {
            windowManager.removeView(floatView);
            showing = false;
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (floatView != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.alpha = 1.0f;
            layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            layoutParams.x = 0;
            // Density is truncated before multiplying, so at density 2.75 the offset is 168 * 2 =
            // 336 px above the bottom edge.
            layoutParams.y = 168 * (int) Resources.getSystem().getDisplayMetrics().density;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            try {
                windowManager.addView(floatView, layoutParams);
                showing = true;
            } catch (Exception e) {
                // If adding fails while the view is already attached, the existing view just
                // receives the reset params.
                if (showing) {
                    windowManager.updateViewLayout(floatView, layoutParams);
                }
            }
        }
    }

    public final void updatePosition() {
        // With right and bottom gravity, x and y grow leftwards and upwards, so finger movement is
        // subtracted: x 0, previous raw x 500 and current 480 give x 20, moving the view 20 px
        // left.
        layoutParams.x = Math.round(layoutParams.x - rawX + offsetX);
        layoutParams.y = Math.round(layoutParams.y - rawY + offsetY);
        windowManager.updateViewLayout(floatView, layoutParams);
    }

    public void setLayout(int layoutId) {
        floatView = LayoutInflater.from(context).inflate(layoutId, null);
        floatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                rawX = event.getRawX();
                rawY = event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = rawX;
                        startY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        updatePosition();
                        break;
                    case MotionEvent.ACTION_UP:
                        updatePosition();
                        // A release within 3 px of the down point on both axes counts as a tap.
                        if (Math.abs(rawX - startX) < 3 && Math.abs(rawY - startY) < 3) {
                            if (floatListener != null) {
                                floatListener.onFloatClick(view);
                            }
                        }
                        break;
                }
                // Stored after every event, ACTION_DOWN included, so the next move is measured
                // from this point.
                offsetX = rawX;
                offsetY = rawY;
                return true;
            }
        });
    }

    public void setOnFloatListener(FloatClickListener floatListener) {
        this.floatListener = floatListener;
    }

    public interface FloatClickListener {
        void onFloatClick(View view);
    }

    /**
     * 获取当前语言环境
     */
    public final Locale getLocale(@NonNull Context context) {
        // A missing value reads as "cn", and any value other than "cn" or "en" also falls back to
        // simplified Chinese.
        String language = context.getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", "cn");
        Locale locale = Locale.SIMPLIFIED_CHINESE;//默认中文
        switch (language) {
            case "cn":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "en":
                locale = Locale.US;
                break;
            default:
                break;
        }
        return locale;
    }
}
