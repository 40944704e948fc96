/*
 * Shows an inflated layout as a system overlay window anchored to the bottom-right of the screen,
 * lets the user drag it, and reports short taps to a FloatClickListener. Callers must run
 * setLayout before show, because show does nothing while contentView is null. The window
 * parameters live in one static object shared by every instance, and show resets the position each
 * time it runs. The touch handler keeps raw coordinates in fields, and updateWindowPosition turns
 * the movement since the previous event into a new window offset.
 */
package com.prinenex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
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

@SuppressLint("ClickableViewAccessibility")
public class FloatWindow extends View {

    public static final String TAG = "FloatWindow";
    /**
     * Static, so all instances share and overwrite the same window parameters; the constructor
     * creates the object only the first time.
     */
    public static WindowManager.LayoutParams layoutParams;
    public Context context;
    public WindowManager windowManager;
    public View contentView;
    /**
     * Raw screen coordinates: touch* holds the current event, last* the previous event, and down*
     * the ACTION_DOWN point that separates a tap from a drag.
     */
    public float touchX, touchY, lastX, lastY, downX, downY;
    /**
     * Set only after addView succeeds and cleared by hide, so hide never calls removeView on a
     * view that was not added.
     */
    public boolean attached = false;
    public FloatClickListener listener;

    public FloatWindow(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
        }
        this.context = context;
    }

    public void hide() {
        if (contentView != null && attached) {
            windowManager.removeView(contentView);
            attached = false;
        }
    }

    /**
     * Unknown or missing values fall through the switch to simplified Chinese, the same result as
     * the default "cn". The returned objects are the Locale constants themselves, which setLayout
     * relies on when it compares with ==.
     */
    public final Locale getLocale(@NonNull Context context) {
        SharedPreferences sp = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        String language = sp.getString("language", "cn");
        Locale sysLocale = Locale.SIMPLIFIED_CHINESE;
        switch (language) {
            case "en":
                sysLocale = Locale.US;
                break;
            case "cn":
                sysLocale = Locale.SIMPLIFIED_CHINESE;
                break;
        }
        return sysLocale;
    }

    public boolean isShowing() {
        return attached;
    }

    public void show() {
        if (contentView != null) {
            // Before API 26 the alert window type is used; from API 26 on, overlays use
            // TYPE_APPLICATION_OVERLAY.
            if (Build.VERSION.SDK_INT < 26) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.alpha = 1.0f;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutParams.x = 0;
            // The cast applies to density before the multiply, so density is truncated: at 2.75
            // the offset is 56 * 2 = 112 px above the bottom edge.
            layoutParams.y = 56 * (int) Resources.getSystem().getDisplayMetrics().density;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            try {
                windowManager.addView(contentView, layoutParams);
                attached = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void updateWindowPosition() {
        // With BOTTOM|RIGHT gravity, x and y grow toward the left and the top, so the finger's
        // delta is subtracted. Moving from lastX 100 to touchX 110 lowers x by 10, which shifts
        // the window 10 px right.
        layoutParams.x = Math.round(layoutParams.x - touchX + lastX);
        layoutParams.y = Math.round(layoutParams.y - touchY + lastY);
        windowManager.updateViewLayout(contentView, layoutParams);
    }

    public void setLayout(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = event.getRawX();
                touchY = event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = touchX;
                        downY = touchY;
                        break;
                    case MotionEvent.ACTION_UP:
                        updateWindowPosition();
                        // A release within 3 px of the down point on both axes counts as a tap,
                        // even though the window may have moved by those few pixels.
                        if (Math.abs(touchX - downX) < 3 && Math.abs(touchY - downY) < 3) {
                            //点击
                            if (listener != null) {
                                listener.onFloatClick(v);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        updateWindowPosition();
                        break;
                }
                // Updated after the switch, so on ACTION_DOWN last* equals the down point and the
                // first move is measured from there.
                lastX = touchX;
                lastY = touchY;
                // Returning true consumes every event, so the content view's own onTouchEvent and
                // any click listener on it are not reached.
                return true;
            }
        });

        // The inflated layout must contain R.id.cusImg, since findViewById is used without a null
        // check here.
        Locale locale = getLocale(context);
        if (locale == Locale.SIMPLIFIED_CHINESE) {
            contentView.findViewById(R.id.cusImg).setBackgroundResource(R.mipmap.icon_customer);
        } else {
            contentView.findViewById(R.id.cusImg).setBackgroundResource(R.mipmap.icon_customer_en);
        }
    }

    public void setOnFloatListener(FloatClickListener listener) {
        this.listener = listener;
    }

    public interface FloatClickListener {
        void onFloatClick(View v);
    }

}
