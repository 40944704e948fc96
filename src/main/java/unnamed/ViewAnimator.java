/*
 * Both directions run a 200 ms int animation on the view's layout height, asking for a new layout
 * on every frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Opens and closes a view by animating its height. */
public final class ViewAnimator {
    public static void expand(View view) {
        // Measures at the parent's exact width with unbounded height to learn the full height
        // before showing; the parent must already be laid out or its width reads 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        animate(view, 0, view.getMeasuredHeight(), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setVisibility(View.VISIBLE);
    }

    public static void collapse(View view) {
        animate(view, view.getHeight(), 0, 0);
    }

    private static void animate(View view, int from, int to, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(a -> {
            // On the last frame the height becomes end rather than the animated value:
            // WRAP_CONTENT after expanding, so later content changes still resize the view, and 0
            // after collapsing.
            view.getLayoutParams().height = a.getAnimatedFraction() < 1f ? (int) a.getAnimatedValue() : end;
            view.requestLayout();
        });
        animator.setDuration(200L);
        animator.start();
    }
}
