/*
 * Makes bitmaps from drawables at a scale factor and from Base64 text, scales a bitmap to a target
 * width, and loads a bitmap into an ImageView through Glide. Several methods are aliases of one
 * implementation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

/** Bitmaps from drawables (scaled) and from Base64 image data, and width scaling. */
public final class BitmapUtils2 {

    /** Draws the drawable at its intrinsic size times scale (at least 1 x 1 pixel). */
    public static Bitmap scale(Drawable drawable, float scale) {
        // Drawables without an intrinsic size report -1, and the floor of 1 keeps the bitmap
        // valid. For example, a 24x24 drawable at scale 2.5 gives 60x60.
        int width = Math.max(1, Math.round(drawable.getIntrinsicWidth() * scale));
        int height = Math.max(1, Math.round(drawable.getIntrinsicHeight() * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are changed as a side effect.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable, float scale) {
        return scale(drawable, scale);
    }

    /** Scales to the given width, keeping the aspect ratio. */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        // Float math, then rounding. For example, 800x600 scaled to width 384 gives 600*384/800 =
        // 288.
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scale(Bitmap bitmap, int width) {
        return scaleToWidth(bitmap, width);
    }

    /** Decodes Base64 image data; null when it holds no image. */
    public static Bitmap decodeBitmap(String data) {
        // Text that is not valid Base64 throws IllegalArgumentException here instead of returning
        // null.
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        // Valid Base64 that is not an image decodes to null.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap decodeBytes(String data) {
        return decodeBitmap(data);
    }

    public static Bitmap toBitmap(String data) {
        return decodeBitmap(data);
    }

    public static void applyBitmap(RequestManager glide, ImageView view, Bitmap bitmap) {
        // Glide loads into the view asynchronously.
        glide.load(bitmap).into(view);
    }
}
