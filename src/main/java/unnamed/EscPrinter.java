/*
 * Adds image output to the printer command builder. QR codes and barcodes are rendered with JzInt,
 * drawn onto a white RGB_565 bitmap and passed to printBitmap. printBitmap pads the width to a
 * multiple of 8, cuts tall images into bands of 8 or 24 dots, and passes each band's header and
 * data to the inherited d, followed by a feed. appendBitmap instead builds one command for the
 * whole image and adds its bytes to a_5.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.gainscha.jzint.JzInt;
import com.gainscha.jzint.JzintSymbol;
import com.gprinter.bean.BarCodeType;
import com.gprinter.command.EscCommand;

public class EscPrinter extends EscCommand {

    /* 8点单密度  */
    public static final int MODE_SINGLE_DENSITY = 0x00;
    /* 8点双密度  */
    public static final int MODE_DOUBLE_DENSITY = 0x01;
    /* 24点单密度 */
    public static final int MODE_24_DOT_SINGLE = 0x20;
    /* 24点双密度 */
    public static final int MODE_24_DOT_DOUBLE = 0x21;

    public static final byte ESC = 0x1b;

    /**
     * 打印二维码
     *
     * @param width       width
     * @param height      height
     * @param barcodeData barcodeData
     */
    public void printQrCode(int width, int height, String barcodeData) {
        final JzintSymbol symbol = new JzintSymbol();
        symbol.width = width;
        symbol.height = height;
        // The division is in float: width 84 gives scale 4.0, width 42 gives 3.0, and other widths
        // give fractional scales.
        symbol.scale = width / 42f + 2f;
        symbol.input_mode = 0;
        symbol.symbology = 58;

        final Bitmap bitResult = JzInt.create(symbol, barcodeData, Typeface.DEFAULT,
                true, true, 0, 1);

        // Drawing onto a bitmap first filled with white makes any transparent pixels of the
        // rendered symbol white, since RGB_565 has no alpha channel.
        final Bitmap output = Bitmap.createBitmap(
                bitResult.getWidth(), bitResult.getHeight(), Bitmap.Config.RGB_565);

        final Canvas canvas = new Canvas(output);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitResult, 0, 0, null);

        printBitmap(output, false, MODE_SINGLE_DENSITY);
    }

    /**
     * 打印条码
     *
     * @param barCodeType 条码类型
     * @param width       宽度
     * @param height      高度
     * @param showText    是否显示文字
     * @param textHeight   文字大小，单位文本大小
     * @param barcodeData 条码内容
     */
    public void printBarcode(BarCodeType barCodeType, int width, int height, boolean showText,
                             int textHeight,
                             String barcodeData) {

        final JzintSymbol symbol = new JzintSymbol();
        symbol.width = width;
        symbol.height = height;
        symbol.show_hrt = showText ? 1 : 0;
        symbol.fontsize = textHeight;
        symbol.input_mode = 0;

        // EAN13 and EAN8 share one symbology value, and any type not listed falls to the default
        // value.
        switch (barCodeType) {
            case BARCODE_UPC_A:
                symbol.symbology = 34;
                break;
            case BARCODE_UPC_E:
                symbol.symbology = 37;
                break;
            case BARCODE_EAN13:
            case BARCODE_EAN8:
                symbol.symbology = 13;
                break;
            case BARCODE_CODE39:
                symbol.symbology = 8;
                break;
            case BARCODE_ITF:
                symbol.symbology = 3;
                break;
            case BARCODE_CODABAR:
                symbol.symbology = 18;
                break;
            case BARCODE_CODE93:
                symbol.symbology = 25;
                break;
            default:
                symbol.symbology = 20;
                break;

        }

        // JzInt gets 2 here when text is shown and 0 when it is not; the QR path always passes 0.
        int ret = 2;
        if (!showText) ret = 0;

        final Bitmap bitResult = JzInt.create(symbol, barcodeData, Typeface.DEFAULT,
                true, true, ret, 1);

        final Bitmap output = Bitmap.createBitmap(
                bitResult.getWidth(), bitResult.getHeight(), Bitmap.Config.RGB_565);

        final Canvas canvas = new Canvas(output);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitResult, 0, 0, null);

        printBitmap(output, false, MODE_SINGLE_DENSITY);
    }

    /**
     * 图片转字节数据
     *
     * @param origin 原始图片
     * @param dither 是否使用半色调处理
     * @param mode   模式
     */
    public void printBitmap(@Nullable Bitmap origin, boolean dither, @BitmapMode int mode) {
        // Null, recycled or zero-sized bitmaps are skipped without output, which also ends the
        // recursion on an empty band.
        if (null == origin
                || origin.isRecycled()
                || origin.getWidth() <= 0
                || origin.getHeight() <= 0) {
            return;
        }

        final int pointDensity = 8;
        // Rounds the width up to whole bytes: 100 px becomes ceil(12.5) * 8 = 104.
        final int width = (int) Math.ceil(origin.getWidth() / (float) pointDensity)
                * pointDensity;
        // 根据实际打印模式确定打印点数
        final int pixels = mode == MODE_24_DOT_SINGLE || mode == MODE_24_DOT_DOUBLE ? 24 : 8;
        // 图片高于打印点数时按高度分割后逐段打印
        if (origin.getHeight() > pixels) {
            // Height is also rounded up to a multiple of 8, e.g. 50 becomes 56, before the image
            // is split.
            final int height = (int) Math.ceil(origin.getHeight() / (float) pointDensity)
                    * pointDensity;
            final Bitmap resize = BitmapUtils.resizeBitmap(origin, width, height, false);

            for (Bitmap bitmap : BitmapUtils.splitByHeight(resize, pixels)) {
                // Each band goes back through printBitmap; a band no taller than pixels takes the
                // else branch and is printed.
                printBitmap(bitmap, dither, mode);
            }
        } else {
            // A band is resized to exactly pixels rows, so a 5-row image in a 24-dot mode is sent
            // as 24 rows.
            final Bitmap resize = BitmapUtils.resizeBitmap(origin, width, pixels, false);
            final byte[] bytes = BitmapUtils.toColumnPackedBytes(
                    dither ? BitmapUtils.ditherToBitmap(resize, dither) : resize, dither);
            // The header carries the mode and the padded width as low byte then high byte: width
            // 104 gives 104 and 0, width 384 gives 128 and 1.
            d(new byte[]{0x1b, 0x2a, (byte) mode,
                    (byte) width,
                    (byte) (width >> 8)});
            d(bytes);
            // Feeds 2 * pixels - 1 dots after each band: 15 after an 8-dot band, 47 after a 24-dot
            // band.
            feedDots(2 * pixels - 1);
        }
    }


    public void feedDots(int dots) {
        // dots is cast to a single byte, so only its low 8 bits are sent.
        d(new byte[]{0x1b, 0x4a, (byte) dots});
    }

    /**
     * 追加图片
     *
     * @param bitmap 图片
     * @param format 格式
     */
    public void appendBitmap(Bitmap bitmap, int format) {

        int width;
        // Width is counted in bytes, rounded up: 100 px gives 13, 96 px gives 12.
        if (bitmap.getWidth() % 8 == 0) {
            width = bitmap.getWidth() / 8;
        } else {
            width = bitmap.getWidth() / 8 + 1;
        }
        int height = bitmap.getHeight();

        byte[] buf = BitmapUtils.toPackedBytes(bitmap, 128, true);

        // Eight header bytes come before the pixel data: three command bytes, the format, then
        // width in bytes and height in rows, each as low byte then high byte. Height 300 gives 44
        // and 1.
        byte[] data = new byte[8 + buf.length];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = (byte) format; // m

        data[4] = (byte) (width % 256); // nL
        data[5] = (byte) (width / 256); // nH

        data[6] = (byte) (height % 256);
        data[7] = (byte) (height / 256);

        for (int i = 0; i < buf.length; ++i) {
            data[8 + i] = buf[i];
        }

        // Every byte, header included, is added to a_5 one at a time, after anything already
        // queued.
        for (byte datum : data) {
            a_5.add(datum);
        }
    }

    /**
     * Marks the mode parameter of printBitmap but declares no members or limits, so any int is
     * accepted.
     */
    public @interface BitmapMode {
    }
}
