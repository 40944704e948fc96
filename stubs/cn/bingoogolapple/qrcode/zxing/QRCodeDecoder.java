// Stand-in for BGA QRCode's decoder (cn.bingoogolapple.qrcode.zxing.QRCodeDecoder, not served): decodes a bitmap
// with ZXing (served). The HMS and mPaaS scan stand-ins decode through decodeAll too.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;

public final class QRCodeDecoder {
    private static final List<BarcodeFormat> ONE_D = Arrays.asList(BarcodeFormat.CODABAR, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
            BarcodeFormat.ITF, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E);

    private QRCodeDecoder() {
    }

    /**
     * A null bitmap throws here, and the first of several found codes wins; the library's method
     * returns null on any failure and decodes one code with a single MultiFormatReader.
     */
    public static String syncDecodeQRCode(Bitmap bitmap) {
        return decode(bitmap, BarcodeType.ALL, null);
    }

    public static String decode(Bitmap bitmap, BarcodeType type, Map<DecodeHintType, Object> custom) {
        Result[] results = decodeAll(bitmap, type == BarcodeType.CUSTOM && custom != null ? custom : hints(type));
        return results.length == 0 ? null : results[0].getText();
    }

    /** The formats a scan of this type looks for, as ZXing hints. */
    public static Map<DecodeHintType, Object> hints(BarcodeType type) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats;
        switch (type) {
            case ONE_DIMENSION: formats = ONE_D; break;
            case TWO_DIMENSION: formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                    BarcodeFormat.PDF_417, BarcodeFormat.AZTEC); break;
            case ONLY_QR_CODE: formats = Arrays.asList(BarcodeFormat.QR_CODE); break;
            case ONLY_CODE_128: formats = Arrays.asList(BarcodeFormat.CODE_128); break;
            case ONLY_EAN_13: formats = Arrays.asList(BarcodeFormat.EAN_13); break;
            case HIGH_FREQUENCY: formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
                    BarcodeFormat.EAN_13, BarcodeFormat.CODE_128); break;
            default: formats = null;
        }
        if (formats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        return hints;
    }

    /** Every code ZXing finds in the bitmap (none: an empty array). */
    public static Result[] decodeAll(Bitmap bitmap, Map<DecodeHintType, ?> hints) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        GenericMultipleBarcodeReader reader = new GenericMultipleBarcodeReader(new MultiFormatReader());
        for (BinaryBitmap binary : new BinaryBitmap[]{new BinaryBitmap(new HybridBinarizer(source)),
                new BinaryBitmap(new GlobalHistogramBinarizer(source))}) {
            try {
                return reader.decodeMultiple(binary, hints);
            } catch (NotFoundException e) {
                // try the next binarizer
            }
        }
        return new Result[0];
    }
}
