/*
 * Packs a bitmap into one bit per dot, with rows padded to whole bytes. Each pixel is tested with
 * BitmapConverter.isDark.
 */
package unnamed;

import android.graphics.Bitmap;

/** A bitmap as CPCL graphic data: rows of 8 dots a byte, high bit first, a set bit prints; offset dots are skipped on the left. */
public class RasterEncoder {
    public byte mode;
    public int offset;

    public byte[] encode(Bitmap bitmap) {
        // Rows round up to whole bytes. A 100-dot bitmap with offset 4 gives w 96 and 12 bytes a
        // row; w 101 gives 13 bytes, with the last 3 bits of each row left clear.
        int w = bitmap.getWidth() - offset, h = bitmap.getHeight(), rowBytes = (w + 7) / 8;
        byte[] out = new byte[rowBytes * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (BitmapConverter.isDark(bitmap.getPixel(x + offset, y))) {
                    out[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return out;
    }
}
