/*
 * Encodes text as a QR code with ZXing and paints it pixel by pixel into a black-on-white bitmap
 * of exactly the requested size. An encoding failure returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** QR code bitmaps for the printer library (ZXing). */
public class QrCodeEncoder {
    public static Bitmap encode(String text, int width, int height) {
        try {
            // The matrix is at least width by height, so every x, y in the loops below lies inside
            // it.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
