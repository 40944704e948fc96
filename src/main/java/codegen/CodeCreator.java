/*
 * Turns text into black-and-white bitmaps with ZXing: each public method builds encode hints,
 * encode converts the module matrix into ARGB pixels, and the result may get a centred logo or a
 * caption band. The callback runs on the calling thread before the method returns, with null when
 * encoding fails.
 */
package codegen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code and barcode bitmaps (ZXing); the bitmap, or null when the content cannot be encoded, goes to the callback
 */
public final class CodeCreator {

    public interface Callback {
        void onResult(Bitmap bitmap);
    }

    private CodeCreator() {
    }

    /**
     * A square QR code of the given side; a logo, when given, sits in the middle at a fifth of the side
     */
    public static void createQRCode(String content, int size, Bitmap logo, Callback callback) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // the logo hides modules: the highest error correction reads through it
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        Bitmap bitmap = encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        if (bitmap != null && logo != null) {
            // Integer arithmetic: size 500 gives logoSize 100 and left 200, so the logo covers
            // 200..300 on both axes, and the null source rect scales the whole logo into that
            // square.
            int logoSize = size / 5;
            int left = (size - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        }
        callback.onResult(bitmap);
    }

    /**
     * A CODE_128 barcode; with a text size above 0 the content is written below the bars, in a band of that height
     */
    public static void createBarcode(String content, int width, int height, int textSize, Callback callback) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 10);
        Bitmap bars = encode(content, BarcodeFormat.CODE_128, width, height, hints);
        // The bars go back unchanged when encoding failed or no caption is wanted, so a textSize
        // of 0 or below skips the text band.
        if (bars == null || textSize <= 0) {
            callback.onResult(bars);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height + textSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB bitmap starts transparent, so it is filled white before the bars are copied
        // onto its top.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bars, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text is 0.8 of the band tall, with its baseline 0.8 of the band below the bars: height
        // 100 and textSize 30 give a 130-pixel-high bitmap, 24-pixel text and a baseline at y 124.
        canvas.drawText(content, width / 2f, height + textSize * 0.8f, paint);
        callback.onResult(bitmap);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height, Map<EncodeHintType, Object> hints) {
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major order: with w 3, the module at x 1, y 2 goes to index 7; set modules
                // are black and the rest white.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
