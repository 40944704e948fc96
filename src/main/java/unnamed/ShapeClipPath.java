/*
 * Builds a clip outline for a transition between two shapes and applies it to a Canvas. morph
 * interpolates a shape through Ux0.o at the given fraction and writes it into leftPath over
 * midBounds and into rightPath over endBounds using shapeHelper. On API 23 and above, morph also
 * merges both paths into combinedPath. Call morph before clip, because the paths stay empty until
 * then.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

public class ShapeClipPath {
  public final Path combinedPath = new Path();
  public final Path leftPath = new Path();
  public final Path rightPath = new Path();
  public final mn0 shapeHelper = mn0.k();
  public ln0 shape;

  public void clip(Canvas canvas) {
    if (Build.VERSION.SDK_INT >= 23) {
      canvas.clipPath(combinedPath);
    } else {
      // Below API 23, combinedPath is never filled, so the same union is made at clip time: first
      // clip to leftPath, then add rightPath with UNION.
      canvas.clipPath(leftPath);
      canvas.clipPath(rightPath, Region.Op.UNION);
    }
  }

  public void morph(
      float fraction,
      ln0 startShapeAppearanceModel,
      ln0 endShapeAppearanceModel,
      RectF startBounds,
      RectF midBounds,
      RectF endBounds,
      mT.e motionTiming) {
    shape =
        Ux0.o(
            startShapeAppearanceModel,
            endShapeAppearanceModel,
            startBounds,
            endBounds,
            motionTiming.d(),
            motionTiming.c(),
            fraction);
    shapeHelper.e(shape, 1.0f, midBounds, leftPath);
    shapeHelper.e(shape, 1.0f, endBounds, rightPath);

    if (Build.VERSION.SDK_INT >= 23) {
      combinedPath.op(leftPath, rightPath, Path.Op.UNION);
    }
  }

  public ln0 getShape() {
    return shape;
  }

  public Path getCombinedPath() {
    return combinedPath;
  }
}
