/*
 * Animates an indeterminate linear progress indicator by moving two pairs of segment boundaries
 * along the track and rotating three segment colors. startAnimator builds an endlessly repeating
 * ObjectAnimator whose 0..1 value reaches setAnimationFraction through
 * ANIMATION_FRACTION_PROPERTY. setAnimationFraction recomputes the six segmentPositions, shifts
 * colors when due and redraws. Each repeat advances segmentIndex through spec.indicatorColors and
 * sets restartPending, which shiftColors consumes once. segmentPositions, segmentColors and
 * drawable are inherited state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

public final class LinearIndeterminateAnimator extends IndeterminateAnimatorBase<ObjectAnimator> {

  /**
   * Length of one animator pass, with a fraction of 0..1 mapping to 0..333 ms of playtime.
   */
  public static final int ANIMATOR_DURATION = 333;

  /**
   * Roughly twice ANIMATOR_DURATION.
   */
  public static final int CYCLE_DURATION = 667;

  public static final Property<LinearIndeterminateAnimator, Float> ANIMATION_FRACTION_PROPERTY =
      new Property<LinearIndeterminateAnimator, Float>(Float.class, "animationFraction") {

        @Override
        public Float get(LinearIndeterminateAnimator animator) {
          return animator.getFraction();
        }

        @Override
        public void set(LinearIndeterminateAnimator animator, Float value) {
          animator.setAnimationFraction(value);
        }
  };

  public final IndicatorSpec spec;
  public ObjectAnimator animator;
  public boolean restartPending;
  /**
   * Index of the next color to bring in; it starts at 1 because reset paints every segment with
   * index 0.
   */
  public int segmentIndex = 1;

  public FastOutSlowInInterpolator interpolator;
  public float fraction;

  public LinearIndeterminateAnimator(@NonNull LinearProgressIndicatorSpec linearSpec) {
    super(3);
    this.spec = linearSpec;
    this.interpolator = new FastOutSlowInInterpolator();
  }

  private float getFraction() {
    return fraction;
  }

  private void ensureAnimator() {
    if (animator != null) {
      return;
    }
    animator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION_PROPERTY, 0f, 1f);
    animator.setDuration(ANIMATOR_DURATION);
    // Linear timing; easing is applied per boundary in updateSegmentValues.
    animator.setInterpolator(null);
    animator.setRepeatCount(ObjectAnimator.INFINITE);
    animator.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
            // Wraps around the color array, so with 3 colors the index runs 1, 2, 0, 1.
            segmentIndex = (segmentIndex + 1) % spec.indicatorColors.length;
            restartPending = true;
          }
        });
  }

  private void updateSegmentValues(int playtime) {
    // Positions 0 and 5 pin the track ends, while 1/2 and 3/4 each mark one boundary.
    segmentPositions[0] = 0.0f;

    float fraction0 = fractionInRange(playtime, 0, CYCLE_DURATION);
    segmentPositions[1] = segmentPositions[2] = interpolator.getInterpolation(fraction0);

    // The second pair trails the first by half a cycle.
    segmentPositions[3] = segmentPositions[4] = interpolator.getInterpolation(fraction0 + 0.49925038f);

    segmentPositions[5] = 1.0f;
  }

  public final void shiftColors() {
    // Colors shift only after a repeat or reset, and only while segmentPositions[3] is still short
    // of the track end.
    if (!restartPending || segmentPositions[3] >= 1.0f) {
      return;
    }

    // Copying from the back keeps each color from being overwritten before it moves: 1 goes to 2,
    // 0 goes to 1, then the new color goes to 0.
    segmentColors[2] = segmentColors[1];
    segmentColors[1] = segmentColors[0];

    // Picked up a new color from the color array.
    segmentColors[0] = ColorHelper.compositeWithAlpha(spec.indicatorColors[segmentIndex], drawable.getAlpha());
    restartPending = false;
  }

  @Override
  public void cancelAnimator() {
    if (animator != null) {
      animator.cancel();
    }
  }

  @Override
  public void resetState() {
    resetAnimationState();
  }

  @Override
  public void registerAnimationCallback(@Nullable Animatable2Compat.AnimationCallback callback) {
    // no op
  }

  @Override
  public void requestCancelAfterCycle() {
    // no op
  }

  @Override
  public void startAnimator() {
    ensureAnimator();
    // Resetting before start means the first frame begins from color 0 and a pending shift.
    resetAnimationState();
    animator.start();
  }

  @Override
  public void unregisterAnimationCallback() {
    // no op
  }

  @VisibleForTesting
  public void setAnimationFraction(float fraction) {
    this.fraction = fraction;
    // For example, a fraction of 0.5 gives 166.5, which truncates to 166 ms.
    int pt = (int) (fraction * ANIMATOR_DURATION);
    updateSegmentValues(pt);
    shiftColors();
    drawable.invalidateSelf();
  }

  @VisibleForTesting
  public void resetAnimationState() {
    // With this flag set, the first eligible frame moves color 1 into segment 0.
    restartPending = true;
    segmentIndex = 1;
    Arrays.fill(segmentColors, ColorHelper.compositeWithAlpha(spec.indicatorColors[0], drawable.getAlpha()));
  }
  
}
