/*
 * Single static pass-through to Bitmap.createScaledBitmap with filtering on. It gives exactly the
 * requested size whatever the aspect ratio.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapScaler {
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
