/*
 * Shrinks ViewPager pages vertically as they move from the centre, never below a scale of 0.8.
 */
package unnamed;

import android.view.View;

/**
 * @description Y軸縮小的動畫
 */
public class ScalePageTransformer extends BasePageTransformer {
    public static final float MIN_SCALE = 0.8f;

    @Override
    public void applyHidden(View page, float position) {
        // Hidden pages use the minimum, matching the clamped scale at the edges of a scroll.
        page.setScaleY(MIN_SCALE);
    }

    @Override
    public void applyScrollStart(View page, float position) {
        // Position 0.1 gives 0.9, and position 0.5 gives max(0.8, 0.5) = 0.8, so the scale stays
        // between 0.8 and 1.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        page.setScaleY(scaleFactor);
    }

    @Override
    public void applyScrollEnd(View page, float position) {
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        page.setScaleY(scaleFactor);
    }
}
