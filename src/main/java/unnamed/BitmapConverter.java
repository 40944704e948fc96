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
        bytes = bitmap == null ? null : toRasterBytes(binarize(bitmap));
    }

    public byte[] getBytes() {
        return bytes;
    }

    static boolean isDark(int c) {
        return Color.alpha(c) > 127 && Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11 < 12800;
    }

    /** Each pixel black or white, at a mid-grey threshold. */
    public static Bitmap binarize(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = isDark(pixels[i]) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** GS v 0 raster image: 8 dots a byte, high bit first, a set bit prints. */
    public static byte[] toRasterBytes(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), rowBytes = (w + 7) / 8;
        byte[] out = new byte[8 + rowBytes * h];
        byte[] head = {0x1d, 0x76, 0x30, 0, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) h, (byte) (h >> 8)};
        System.arraycopy(head, 0, out, 0, 8);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (isDark(bitmap.getPixel(x, y))) {
                    out[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return out;
    }
}
