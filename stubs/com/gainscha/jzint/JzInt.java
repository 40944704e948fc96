/*
 * Picks the ZXing format from the symbology number, treating EAN data of 8 characters or fewer as
 * EAN-8 and any other number as Code 128, then copies the matrix pixel by pixel into a bitmap; a
 * ZXing encoding failure comes back as IllegalArgumentException.
 */
package com.gainscha.jzint;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Stands in for the jzint barcode renderer: draws the symbol with ZXing at the symbol's size (zint's symbology
 * numbers: 58 QR, 34 UPC-A, 37 UPC-E, 13 EAN, 8 Code 39, 3 interleaved 2 of 5, 18 Codabar, 25 Code 93, 20 Code 128); no
 * text line under the bars.
 */
public class JzInt {

    public static Bitmap create(JzintSymbol symbol, String data, Typeface typeface, boolean a, boolean b, int c, int d) {
        BarcodeFormat format;
        switch (symbol.symbology) {
            case 58: format = BarcodeFormat.QR_CODE; break;
            case 34: format = BarcodeFormat.UPC_A; break;
            case 37: format = BarcodeFormat.UPC_E; break;
            case 13: format = data.length() <= 8 ? BarcodeFormat.EAN_8 : BarcodeFormat.EAN_13; break;
            case 8: format = BarcodeFormat.CODE_39; break;
            case 3: format = BarcodeFormat.ITF; break;
            case 18: format = BarcodeFormat.CODABAR; break;
            case 25: format = BarcodeFormat.CODE_93; break;
            default: format = BarcodeFormat.CODE_128; break;
        }
        try {
            BitMatrix m = new MultiFormatWriter().encode(data, format, Math.max(1, symbol.width), Math.max(1, symbol.height));
            Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
