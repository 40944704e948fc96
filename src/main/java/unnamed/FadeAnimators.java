/*
 * Supplies four shared FadeFactory strategies that turn a progress value into a pair of alpha
 * levels from 0 to 255. forMode selects one of them from an integer mode and an entering flag. The
 * shared factories hold no state, so one instance serves every caller. Each factory calls
 * Interpolation.interpolate with the arguments (from alpha, to alpha, window start, window end,
 * progress).
 */
package unnamed;

public class FadeAnimators {
  public static final FadeFactory fadeIn =
      new FadeFactory() {
        @Override
        public AlphaRange create(float progress, float start, float end, float through) {
          int alpha = Interpolation.interpolate(0, 255, start, end, progress);
          return AlphaRange.of(255, alpha);
        }
      };

  public static final FadeFactory fadeOut =
      new FadeFactory() {
        @Override
        public AlphaRange create(float progress, float start, float end, float through) {
          int alpha = Interpolation.interpolate(255, 0, start, end, progress);
          return AlphaRange.between(alpha, 255);
        }
      };

  public static final FadeFactory crossFade =
      new FadeFactory() {
        @Override
        public AlphaRange create(float progress, float start, float end, float through) {
          int inAlpha = Interpolation.interpolate(255, 0, start, end, progress);
          int outAlpha = Interpolation.interpolate(0, 255, start, end, progress);
          return AlphaRange.between(inAlpha, outAlpha);
        }
      };

  /**
   * The window is split at the fraction through. With start 0, end 1 and through 0.35, the split
   * point inEnd is 0.35. The first alpha runs from 255 to 0 over [0, 0.35], and the second runs
   * from 0 to 255 over [0.35, 1].
   */
  public static final FadeFactory fadeThrough =
      new FadeFactory() {
        @Override
        public AlphaRange create(float progress, float start, float end, float through) {
          float inEnd = start + (end - start) * through;
          int inAlpha = Interpolation.interpolate(255, 0, start, inEnd, progress);
          int outAlpha = Interpolation.interpolate(0, 255, inEnd, end, progress);
          return AlphaRange.between(inAlpha, outAlpha);
        }
      };

  /**
   * Modes 0 and 1 depend on direction and mirror each other. For example, mode 0 with entering
   * false gives fadeOut, while mode 1 with entering false gives fadeIn. Modes 2 and 3 ignore the
   * entering flag. Any other value throws IllegalArgumentException.
   */
  public static FadeFactory forMode(int fadeMode, boolean entering) {
    switch (fadeMode) {
      case 0:
        return entering ? fadeIn : fadeOut;
      case 1:
        return entering ? fadeOut : fadeIn;
      case 2:
        return crossFade;
      case 3:
        return fadeThrough;
      default:
        throw new IllegalArgumentException("Invalid fade mode: " + fadeMode);
    }
  }
}
