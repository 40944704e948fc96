/*
 * Bitmap helpers for the receipt printers: scaling, cutting into fixed-height strips,
 * Floyd-Steinberg dithering, and packing into column-major or row-major 1-bit data. All darkness
 * tests go through gray, a 0–255 luminance with transparent pixels counted as white.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class BitmapUtils {

    /** The drawable as a bitmap at its intrinsic size times scale; see BitmapUtils2.scale. */
    public static Bitmap zoomDrawable(Drawable drawable, float scale) {
        // Delegates to BitmapUtils2.scale, so the minimum 1x1 size applies here too.
        return BitmapUtils2.scale(drawable, scale);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height, boolean filter) {
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /** Strips of height rows from the top; the last one is filled up with white to the full height. */
    public static List<Bitmap> splitByHeight(Bitmap bitmap, int height) {
        List<Bitmap> strips = new ArrayList<>();
        // The height must be positive, or y never advances. For example, a 250-row bitmap with
        // height 100 gives strips at y 0, 100 and 200; the last copies 50 rows and stays white
        // below them.
        for (int y = 0; y < bitmap.getHeight(); y += height) {
            Bitmap strip = Bitmap.createBitmap(bitmap.getWidth(), height, Bitmap.Config.ARGB_8888);
            strip.eraseColor(Color.WHITE);
            // A temporary sub-bitmap of at most height rows is drawn at the top of the white
            // strip.
            new Canvas(strip).drawBitmap(Bitmap.createBitmap(bitmap, 0, y, bitmap.getWidth(),
                    Math.min(height, bitmap.getHeight() - y)), 0, 0, null);
            strips.add(strip);
        }
        return strips;
    }

    static int gray(int c) {
        // Integer division by the weight total of 100. For example, (200,100,50) gives
        // (6000+5900+550)/100 = 124, which is dark below 128.
        return Color.alpha(c) < 128 ? 255 : (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
    }

    /**
     * ESC * bit-image data: column by column from the left, each column height/8 bytes from the top, the top dot in
     * the high bit; a set bit prints (a dark pixel). A dithered bitmap is already black or white.
     */
    public static byte[] toColumnPackedBytes(Bitmap bitmap, boolean dithered) {
        // For example, height 24 gives colBytes 3, so pixel (2,10) goes to byte 2*3+1 = 7 under
        // mask 0x80>>2 = 0x20.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), colBytes = (h + 7) / 8;
        byte[] out = new byte[w * colBytes];
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Fixed threshold of 128.
                if (gray(bitmap.getPixel(x, y)) < 128) {
                    out[x * colBytes + y / 8] |= (byte) (0x80 >> (y % 8));
                }
            }
        }
        return out;
    }

    /** Black and white by Floyd-Steinberg error diffusion (serpentine when so asked). */
    public static Bitmap ditherToBitmap(Bitmap bitmap, boolean serpentine) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Working grey values in an int array, so diffused error can push them below 0 or above
        // 255 without clipping.
        int[] g = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                g[y * w + x] = gray(bitmap.getPixel(x, y));
            }
        }
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            // On odd rows in serpentine mode the scan runs right to left, and dir flips so the
            // error neighbours mirror.
            boolean back = serpentine && y % 2 == 1;
            int dir = back ? -1 : 1;
            for (int i = 0; i < w; i++) {
                // For example, old 100 becomes 0 with err +100: the pixel to the right gets 43,
                // below-behind 18, below 31, below-ahead 6.
                int x = back ? w - 1 - i : i, old = g[y * w + x], now = old < 128 ? 0 : 255, err = old - now;
                px[y * w + x] = now == 0 ? Color.BLACK : Color.WHITE;
                // The 7/3/5/1 sixteenths go only to neighbours inside the image. Integer division
                // drops the remainders.
                if (x + dir >= 0 && x + dir < w) g[y * w + x + dir] += err * 7 / 16;
                if (y + 1 < h) {
                    if (x - dir >= 0 && x - dir < w) g[(y + 1) * w + x - dir] += err * 3 / 16;
                    g[(y + 1) * w + x] += err * 5 / 16;
                    if (x + dir >= 0 && x + dir < w) g[(y + 1) * w + x + dir] += err / 16;
                }
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Raster rows of (width+7)/8 bytes, the left dot in the high bit; a pixel darker than threshold sets its bit when darkIsOne, else clears it. */
    public static byte[] toPackedBytes(Bitmap bitmap, int threshold, boolean darkIsOne) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), rowBytes = (w + 7) / 8;
        byte[] out = new byte[rowBytes * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < rowBytes * 8; x++) {
                // Padding beyond the width is never dark. With darkIsOne false its bits are set,
                // with true they stay clear.
                boolean dark = x < w && gray(bitmap.getPixel(x, y)) < threshold;
                if (dark == darkIsOne) {
                    out[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return out;
    }
}
