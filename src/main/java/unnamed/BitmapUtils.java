package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class BitmapUtils {

    /** The drawable as a bitmap at its intrinsic size times scale; see BitmapUtils2.scale. */
    public static Bitmap zoomDrawable(Drawable drawable, float scale) {
        return BitmapUtils2.scale(drawable, scale);
    }
}
