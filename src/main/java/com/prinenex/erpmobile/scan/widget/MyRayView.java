/*
 * A scanning-ray overlay: a full-width image sweeps repeatedly down this frame, fading in over the
 * first fifth of each pass and out over the last fifth. startScanAnimation starts the animation
 * once the view has a height, and the running flag stops it from starting twice. stopAnimation
 * cancels the animation, hides the image and clears the flag, and stopAnimationOnMainThread lets
 * that stop be requested from any thread.
 */
package com.prinenex.erpmobile.scan.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public class MyRayView extends FrameLayout {
    public static final String TAG = StringDecryptor.decrypt("", "");

    public ImageView rayImage;
    public Animation animation;
    public boolean running = false;

    public MyRayView(Context context) {
        this(context, null);
    }

    public MyRayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        rayImage = new ImageView(context);
        rayImage.setScaleType(ImageView.ScaleType.FIT_XY);
        rayImage.setBackgroundResource(R.mipmap.scaning);
        // Hidden until an animation starts.
        rayImage.setVisibility(INVISIBLE);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(rayImage, params);
    }
    public final void stopAnimation() {
        if (animation != null) {
            animation.cancel();
        }

        rayImage.clearAnimation();
        rayImage.setVisibility(INVISIBLE);
        running = false;
    }

    public void startScanAnimation() {
        int height = getHeight();
        // Before layout the height is 0, so the call does nothing and has to be made again after
        // layout.
        if (height <= 0 || running) {
            return;
        }

        final int cornerWidth = getResources().getDimensionPixelSize(R.dimen.my_scan_window_corner_width);
        running = true;
        rayImage.setVisibility(VISIBLE);

        animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Alpha is interpolatedTime / 0.2 up to 0.2, so 0.1 gives 0.5; between 0.2 and 0.8
                // it keeps its last value.
                if (interpolatedTime <= 0.2) {
                    rayImage.setAlpha((float) (interpolatedTime / 0.2));
                }
                // transform top to bottom
                float y = cornerWidth / 2 + (getHeight() - cornerWidth - rayImage.getHeight()) * interpolatedTime;
                rayImage.setTranslationY(y);
                if (interpolatedTime >= 0.8) {
                    rayImage.setAlpha((float) ((1 - interpolatedTime) / 0.2));
                }
            }
        };
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(2000);
        rayImage.startAnimation(animation);
    }

    public void stopAnimationOnMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stopAnimation();
            return;
        }

        post(new Runnable() {
            @Override
            public void run() {
                stopAnimation();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animation != null) {
            rayImage.clearAnimation();
        }
    }
}
