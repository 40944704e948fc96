/*
 * Animates a tab indicator between two tabs by moving its left and right edges along different
 * easing curves. updateIndicatorForOffset measures both tabs' indicator rectangles, picks which
 * edge leads based on the direction of travel, and sets new horizontal bounds. The current top and
 * bottom are kept.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab indicator interpolator that moves the two edges of the indicator at different rates, so the indicator stretches
 * while moving between tabs.
 */
public class TabIndicatorAnimator extends com.google.android.material.tabs.TabIndicatorInterpolator {

    /**
     * Maps 0 to 0 and 1 to 1, starting slowly. At 0.5 it gives 1 − cos(π/4) ≈ 0.293.
     */
    public static float easeIn(@FloatRange(from = 0, to = 1) float fraction) {

        return (float) (1 - Math.cos(fraction * Math.PI / 2));
    }

    /**
     * Maps 0 to 0 and 1 to 1, starting fast. At 0.5 it gives sin(π/4) ≈ 0.707.
     */
    public static float easeOut(@FloatRange(from = 0, to = 1) float fraction) {

        return (float) Math.sin(fraction * Math.PI / 2);
    }

    @Override
    public void updateIndicatorForOffset(
            TabLayout tabLayout,
            View startTitle,
            View endTitle,
            float offset,
            @NonNull Drawable indicator) {

        RectF startIndicator = com.google.android.material.tabs.TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF middleIndicator = com.google.android.material.tabs.TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTitle);

        float startFraction, endFraction;

        // When moving right, the left edge trails on easeIn and the right edge leads on easeOut.
        // At offset 0.5 the edges sit at fractions 0.293 and 0.707 of their travel, so the
        // indicator stretches mid-move and settles back at offset 1. Moving left swaps the two
        // curves.
        if (startIndicator.left < middleIndicator.left) {

            startFraction = easeIn(offset);
            endFraction = easeOut(offset);

        } else {

            startFraction = easeOut(offset);
            endFraction = easeIn(offset);
        }

        // The rectangle edges are truncated to int before interpolation, so fractional pixel
        // positions are dropped.
        indicator.setBounds(
                LerpUtils.lerp((int) startIndicator.left, (int) middleIndicator.left, startFraction),
                indicator.getBounds().top,
                LerpUtils.lerp((int) startIndicator.right, (int) middleIndicator.right, endFraction),
                indicator.getBounds().bottom);
    }
}
