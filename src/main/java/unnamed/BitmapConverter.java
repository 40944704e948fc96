/*
 * Turns a bitmap into black and white with a fixed threshold, then into GS v 0 raster bytes
 * through BitmapCodec. The result is cached on a lazily created singleton, and the last converted
 * image is read back with getBytes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Black-and-white images and ESC/POS raster images (GS v 0) for the receipt printers. */
public class BitmapConverter {
    public static BitmapConverter instance;
    public byte[] bytes;

    public static BitmapConverter getInstance() {
        if (instance == null) {
            instance = new BitmapConverter();
        }
        return instance;
    }

    /** Keeps the raster image of the bitmap, so the bitmap may be recycled afterwards. */
    public void setBitmap(Bitmap bitmap) {
        // Null clears the cached bytes. Each call replaces the previous result.
        bytes = bitmap == null ? null : toRasterBytes(binarize(bitmap));
    }

    public byte[] getBytes() {
        return bytes;
    }

    static boolean isDark(int c) {
        // Fully transparent pixels count as white. The weights add up to 100, so the limit is a
        // grey level of 128. Pure red gives 7650 and is dark; grey (128,128,128) gives exactly
        // 12800 and is light.
        return Color.alpha(c) > 127 && Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11 < 12800;
    }

    /** Each pixel black or white, at a mid-grey threshold. */
    public static Bitmap binarize(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // All pixels are read in one bulk call, and a new bitmap is built, so the input stays
        // unchanged.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = isDark(pixels[i]) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** GS v 0 raster image: 8 dots a byte, high bit first, a set bit prints (BitmapCodec's). */
    public static byte[] toRasterBytes(Bitmap bitmap) {
        return BitmapCodec.toImageData(bitmap);
    }
}
