/*
 * Draws onto a white ARGB bitmap and exports it as PNG, as dot-printer raster command bytes, or as
 * packed bit matrices. Lines, text and image files go through the shared canvas, and every export
 * reads the bitmap field, so recycle must come last. The raster writers cut the image into 24-row
 * or 8-row bands and turn each band column into 3 or 1 bytes, with the top pixel in the high bit.
 * They trim trailing blank columns and end each band with a carriage return and a paper feed. The
 * width and height fields drive those loops, and writtenSize keeps the byte count of the last
 * raster write.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ReceiptImage {
    /**
     * Drawing target read by every export method; recycle sets it to null, after which draws and
     * exports throw NullPointerException.
     */
    public Bitmap bitmap;
    /**
     * Canvas bound to bitmap, so every draw call edits the pixels that the exports later read.
     */
    public Canvas canvas;
    /**
     * Column count that the raster writers and toInterleavedMatrix loop over; it defaults to 900,
     * the second constructor copies it from the source picture, and toInterleavedMatrix can lower
     * it to 420.
     */
    public int width = 900;
    /**
     * Row count that sets the number of raster bands; rows at or past it are treated as white
     * padding.
     */
    public int height = 720;
    /**
     * Bytes written by the most recent raster write, taken from DataOutputStream.size(); it stays
     * 0 until one runs, and PNG writes leave it unchanged.
     */
    public int writtenSize = 0;
    public static boolean verbose;
    public static boolean debugEnabled = true;

    /**
     * 构造函数
     */
    public ReceiptImage() {
        // 创建位图和画布
        bitmap = Bitmap.createBitmap(900, 720, Bitmap.Config.ARGB_8888);
        // The bitmap is created at a literal 900x720, which must stay equal to the width and
        // height defaults because the raster loops index pixels by those fields.
        canvas = new Canvas(bitmap);
        // 设置画布默认白底
        canvas.drawColor(Color.WHITE);
    }

    /**
     * 构造函数
     * @param picture 图片
     */
    public ReceiptImage(Bitmap picture) {
        // 从位图创建画布
        width = picture.getWidth();
        // Width and height come from the picture, so the raster loops cover exactly its pixels.
        height = picture.getHeight();
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // 设置画布默认白底
        canvas.drawColor(Color.WHITE);
        // The picture is drawn after the white fill, so its transparent areas stay white instead
        // of reading as RGB 0, which the dark threshold would treat as black.
        canvas.drawBitmap(picture, 0, 0, null);
    }

    /**
     * 画直线
     * @param startX 起始点X坐标
     * @param startY 起始点Y坐标
     * @param endX 结束点X坐标
     * @param endY 结束点Y坐标
     * @return 固定返回1
     */
    public int drawLine(float startX, float startY, float endX, float endY) {
        // A fresh Paint per call; the typeface and text size set here do not affect a line, and
        // the default stroke width of 0 gives a one-pixel hairline.
        Paint paint = new Paint();
        Typeface typeface = Typeface.create("宋体", Typeface.NORMAL);
        paint.setTypeface(typeface);
        paint.setTextSize(22);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // 画线
        canvas.drawLine(startX, startY, endX, endY, paint);
        return 1;
    }

    /**
     * 画文字
     * @param typeface 字体
     * @param text 文字内容
     * @param x X坐标
     * @param y Y坐标
     * @return 固定返回1
     */
    public int drawText(Typeface typeface, String text, float x, float y) {
        // Text is 22 px black in STROKE style, so glyphs are drawn as outlines; y is the text
        // baseline, not its top.
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(22);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // 画文字
        canvas.drawText(text, 0, text.length(), x, y, paint);
        return 1;
    }

    /**
     * 写PNG流
     * @param outputStream PNG流
     * @return 固定返回1
     */
    public int writePng(OutputStream outputStream) {
        //创建缓冲流
        BufferedOutputStream bos = new BufferedOutputStream(outputStream);
        // Closing bos in finally also closes the caller's stream; a compress failure is only
        // printed and the method still returns 1. The quality 90 has no effect on PNG, which is
        // lossless.
        try {
            // 选择目标格式,压缩
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // 关闭流
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * （打印机侧24针打印）光栅数据写文件
     * @param savePath 文件路径
     * @return 固定返回1
     */
    public int saveRaster24ToFile(String savePath) {
        DataOutputStream dos = null;
        FileOutputStream fos = null;
        // The buffer holds one band: 5 header bytes, 3 bytes per column, then a carriage return
        // and three feed bytes. For width 900 it is 922*24/8+1024 = 3790 bytes, against 5+2700+4 =
        // 2709 needed.
        byte[] c1 = new byte[(width + 24 - 1) * 24 / 8 + 1024];
        try {
            // Opening with append false truncates an existing file; if opening fails, dos stays
            // null, the bands are still computed, and nothing is written.
            fos = new FileOutputStream(savePath, false);
            dos = new DataOutputStream(fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One pass per 24-row band, ceil(height/24) in total: 720 rows give 30 bands, and 730 rows
        // give 31, the last padded with white.
        for (int y = 0; y <= (height + 23) / 24 - 1; y += 1) {
            c1[0] = 0x1B;
            c1[1] = 0x2A;
            c1[2] = 0x27;
            // The column count is split into low and high bytes: 900 gives nL 132 and nH 3.
            c1[3] = (byte) (width % 256); //nL
            c1[4] = (byte) (width / 256);   //nH

            int t0 = 5;       //c1的坐标
            // Stays 1 only if no pixel in the whole band is dark, which turns the band into a bare
            // feed.
            int isBlank24 = 1;

            // Length of the current run of blank columns; any dark column resets it, so after the
            // loop it counts only the trailing blank columns.
            int removeLine = 0;
            int j;
            int i;
            for (i = 0; i <= width - 1; i += 1) {   //width x
                int Site;
                int bits = 0;
                int isBlank = 1;
                for (j = 0; j <= 2; j += 1) {
                    bits = 0x0;
                    int v = 0;
                    while (v <= 7) {
                        // Pixel row for bit v of byte j: band y covers rows y*24 to y*24+23, and
                        // because bits shift left, v = 0 ends in bit 7, putting the top pixel in
                        // the high bit.
                        Site = y * 24 + j * 8 + v;
                        int pixEach;
                        // Rows below the image count as white, padding the last partial band.
                        if (Site >= height) {
                            pixEach = 0xFFFFFF;
                        } else {
                            pixEach = 0xFFFFFF & bitmap.getPixel(i, Site);
                        }
                        bits = bits << 1;
                        // The dark test compares the masked RGB as one integer, so red weighs
                        // most: 0xDFFFFF counts as dark while 0xE0E0E1 does not.
                        if (pixEach <= 0xE0E0E0) {
                            bits = bits + 1;
                            isBlank = 0;
                            isBlank24 = 0;
                        }
                        v = v + 1;
                    }
                    c1[t0] = (byte) bits;
                    t0 = t0 + 1;
                    if (bits != 0x0) {
                        isBlank = 0;
                    }
                }
                if (isBlank != 0) {
                    removeLine = removeLine + 1;
                } else {
                    removeLine = 0;
                }
            }
            if (isBlank24 == 0) {
                // Trimming drops 3 bytes per trailing blank column and shrinks the count: width
                // 900 with 100 blank columns at the end leaves t0 = 5+2700-300 = 2405 and a count
                // of 800, which is nL 32 and nH 3.
                if (removeLine > 0) { //去除末尾多余空白列
                    t0 = t0 - removeLine * 3;   //3字节一列 remove3
                    c1[3] = (byte) ((width - removeLine) % 256); //nL
                    c1[4] = (byte) ((width - removeLine) / 256);   //nH
                }
            }

            // The carriage return lands right after the kept data and t0 then points past it, so
            // writing t0 + 3 bytes takes the CR plus the three feed bytes: with t0 = 2405 the
            // write length is 2409.
            c1[t0] = 13;    //回车指令
            t0 = t0 + 1;
            c1[t0] = 27;
            c1[t0 + 1] = 74;
            c1[t0 + 2] = 24;

            if (dos != null) {
                try {
                    // A band with no dark pixel skips header and data and only feeds 24 dots.
                    if (isBlank24 != 0) {
                        dos.writeByte(27);
                        dos.writeByte(74);
                        dos.writeByte(24);
                    } else {
                        dos.write(c1, 0, t0 + 3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (dos != null) {
            try {
                // size() is read before close and counts every byte written through dos across all
                // bands.
                writtenSize = dos.size();
                dos.flush();
                dos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fos != null) {
            try {
                // When dos exists, its close has already closed fos, so this second close has no
                // further effect.
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * （打印机侧24针打印）光栅数据写流
     * @param output 输出流
     * @return 固定返回1
     */
    public int writeRaster24(OutputStream output) {
        // Same band encoding as saveRaster24ToFile, but it writes to the caller's stream, and
        // closing dos at the end closes that stream too.
        DataOutputStream dos = null;
        byte[] c1 = new byte[(width + 24 - 1) * 24 / 8 + 1024];
        try {
            dos = new DataOutputStream(output);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int y = 0; y <= (height + 23) / 24 - 1; y += 1) {
            c1[0] = 0x1B;
            c1[1] = 0x2A;
            c1[2] = 0x27;
            c1[3] = (byte) (width % 256); //nL
            c1[4] = (byte) (width / 256);   //nH

            int t0 = 5;       //c1的坐标
            int isBlank24 = 1;

            int removeLine = 0;
            int j;
            int i;
            for (i = 0; i <= width - 1; i += 1) {   //width x
                int Site;
                int bits = 0;
                int isBlank = 1;
                for (j = 0; j <= 2; j += 1) {
                    bits = 0x0;
                    int v = 0;
                    while (v <= 7) {
                        Site = y * 24 + j * 8 + v;
                        int pixEach;
                        if (Site >= height) {
                            pixEach = 0xFFFFFF;
                        } else {
                            pixEach = 0xFFFFFF & bitmap.getPixel(i, Site);
                        }
                        bits = bits << 1;
                        if (pixEach <= 0xE0E0E0) {
                            bits = bits + 1;
                            isBlank = 0;
                            isBlank24 = 0;
                        }
                        v = v + 1;
                    }
                    c1[t0] = (byte) bits;
                    t0 = t0 + 1;
                    if (bits != 0x0) {
                        isBlank = 0;
                    }
                }
                if (isBlank != 0) {
                    removeLine = removeLine + 1;
                } else {
                    removeLine = 0;
                }
            }
            if (isBlank24 == 0) {
                if (removeLine > 0) { //去除末尾多余空白列
                    t0 = t0 - removeLine * 3;   //3字节一列 remove3
                    c1[3] = (byte) ((width - removeLine) % 256); //nL
                    c1[4] = (byte) ((width - removeLine) / 256);   //nH
                }
            }

            c1[t0] = 13;    //回车指令
            t0 = t0 + 1;
            c1[t0] = 27;
            c1[t0 + 1] = 74;
            c1[t0 + 2] = 24;

            if (dos != null) {
                try {
                    if (isBlank24 != 0) {
                        dos.writeByte(27);
                        dos.writeByte(74);
                        dos.writeByte(24);
                    } else {
                        dos.write(c1, 0, t0 + 3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (dos != null) {
            try {
                writtenSize = dos.size();
                dos.flush();
                dos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * （打印机侧8针打印）光栅数据写流
     * @param output 输出流
     * @return 固定返回1
     */
    public int writeRaster8(OutputStream output) {
        DataOutputStream dos = null;
        // The buffer is sized as for 24-row bands, although a band here needs only 5 + width + 4
        // bytes.
        byte[] c1 = new byte[(width + 24 - 1) * 24 / 8 + 1024];
        try {
            dos = new DataOutputStream(output);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One pass per 8-row band, ceil(height/8) in total: 720 rows give 90 bands.
        for (int y = 0; y <= (height + 8 - 1) / 8 - 1; y += 1) {
            c1[0] = 0x1B;
            c1[1] = 0x2A;
            // The third header byte differs from the 24-row writers; nL and nH still carry the
            // column count.
            c1[2] = 0x01;
            c1[3] = (byte) (width % 256); //nL
            c1[4] = (byte) (width / 256);   //nH

            int t0 = 5;       //c1的坐标
            int isBlank8 = 1;

            int removeLine = 0;
            int j;
            int i;
            for (i = 0; i <= width - 1; i += 1) {   //width x
                int Site;
                int bits = 0;
                int isBlank = 1;
                // The j loop runs once, so each column yields one byte covering rows y*8 to y*8+7,
                // with the top row in bit 7.
                for (j = 0; j <= 0; j += 1) {   //每列1字节
                    bits = 0x0;
                    int v = 0;
                    while (v <= 7) {
                        Site = y * 8 + j * 8 + v;
                        int pixEach;
                        if (Site >= height) {
                            pixEach = 0xFFFFFF;
                        } else {
                            pixEach = 0xFFFFFF & bitmap.getPixel(i, Site);
                        }
                        bits = bits << 1;
                        if (pixEach <= 0xE0E0E0) {
                            bits = bits + 1;
                            isBlank = 0;
                            isBlank8 = 0;
                        }
                        v = v + 1;
                    }
                    c1[t0] = (byte) bits;
                    t0 = t0 + 1;
                    if (bits != 0x0) {
                        isBlank = 0;
                    }
                }
                if (isBlank != 0) {
                    removeLine = removeLine + 1;
                } else {
                    removeLine = 0;
                }
            }
            if (isBlank8 == 0) {
                if (removeLine > 0) { //去除末尾多余空白列
                    // One byte per column here, so trimming 100 trailing blank columns drops 100
                    // bytes: width 900 leaves t0 = 5+800 = 805.
                    t0 = t0 - removeLine;   //1字节一列 remove1
                    c1[3] = (byte) ((width - removeLine) % 256); //nL
                    c1[4] = (byte) ((width - removeLine) / 256);   //nH
                }
            }

            c1[t0] = 13;    //回车指令
            t0 = t0 + 1;
            c1[t0] = 27;
            c1[t0 + 1] = 74;
            // The feed after a printed band is 8 dots, one band height.
            c1[t0 + 2] = 8;

            if (dos != null) {
                try {
                    // A blank band only feeds the paper 8 dots (27, 74, 8), as a printed band ends.
                    if (isBlank8 != 0) {
                        dos.writeByte(27);
                        dos.writeByte(74);
                        dos.writeByte(8);
                    } else {
                        dos.write(c1, 0, t0 + 3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (dos != null) {
            try {
                writtenSize = dos.size();
                dos.flush();
                dos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * （打印机侧8针打印）光栅数据输出到文件
     * @param savePath 保存路径
     * @return 固定返回1
     */
    public int saveRaster8ToFile(String savePath) {
        // File counterpart of writeRaster8: the same 8-row bands, written to savePath, truncating
        // it, with both streams closed at the end.
        DataOutputStream dos = null;
        FileOutputStream fos = null;
        byte[] c1 = new byte[(width + 24 - 1) * 24 / 8 + 1024];
        try {
            fos = new FileOutputStream(savePath, false);
            dos = new DataOutputStream(fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int y = 0; y <= (height + 8 - 1) / 8 - 1; y += 1) {
            c1[0] = 0x1B;
            c1[1] = 0x2A;
            c1[2] = 0x01;
            c1[3] = (byte) (width % 256); //nL
            c1[4] = (byte) (width / 256);   //nH

            int t0 = 5;       //c1的坐标
            int isBlank8 = 1;

            int removeLine = 0;
            int j;
            int i;
            for (i = 0; i <= width - 1; i += 1) {   //width x
                int Site;
                int bits = 0;
                int isBlank = 1;
                for (j = 0; j <= 0; j += 1) {   //每列1字节
                    bits = 0x0;
                    int v = 0;
                    while (v <= 7) {
                        Site = y * 8 + j * 8 + v;
                        int pixEach;
                        if (Site >= height) {
                            pixEach = 0xFFFFFF;
                        } else {
                            pixEach = 0xFFFFFF & bitmap.getPixel(i, Site);
                        }
                        bits = bits << 1;
                        if (pixEach <= 0xE0E0E0) {
                            bits = bits + 1;
                            isBlank = 0;
                            isBlank8 = 0;
                        }
                        v = v + 1;
                    }
                    c1[t0] = (byte) bits;
                    t0 = t0 + 1;
                    if (bits != 0x0) {
                        isBlank = 0;
                    }
                }
                if (isBlank != 0) {
                    removeLine = removeLine + 1;
                } else {
                    removeLine = 0;
                }
            }
            if (isBlank8 == 0) {
                if (removeLine > 0) { //去除末尾多余空白列
                    t0 = t0 - removeLine;   //1字节一列 remove1
                    c1[3] = (byte) ((width - removeLine) % 256); //nL
                    c1[4] = (byte) ((width - removeLine) / 256);   //nH
                }
            }

            c1[t0] = 13;    //回车指令
            t0 = t0 + 1;
            c1[t0] = 27;
            c1[t0 + 1] = 74;
            c1[t0 + 2] = 8;

            if (dos != null) {
                try {
                    if (isBlank8 != 0) {
                        dos.writeByte(27);
                        dos.writeByte(74);
                        dos.writeByte(8);
                    } else {
                        dos.write(c1, 0, t0 + 3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (dos != null) {
            try {
                writtenSize = dos.size();
                dos.flush();
                dos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * 画文字，默认参数
     * @param text 文字内容
     * @param x X坐标
     * @param y Y坐标
     * @return 固定返回1
     */
    public int drawTextDefault(String text, float x, float y) {
        // Same 22 px black outline text as drawText, with a typeface looked up by family name;
        // Typeface.create falls back to a default face when that family is absent.
        Paint paint = new Paint();
        Typeface typeface = Typeface.create("宋体", Typeface.NORMAL);
        paint.setTypeface(typeface);
        paint.setTextSize(22);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawText(text, 0, text.length(), x, y, paint);
        return 1;
    }

    /**
     * 运行光栅转换矩阵
     * @return 像素矩阵
     */
    public byte[][] toBitMatrix() {
        // Reads the bitmap's own size, not the width and height fields, so a width clipped by
        // toInterleavedMatrix does not apply here.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Only the first 210 columns are kept: a 900-wide bitmap yields a 210-wide matrix.
        int bitmapPixLimit = 210;
        if (bitmapWidth > bitmapPixLimit) {
            bitmapWidth = bitmapPixLimit;
        }
        // One byte per pixel, 1 for dark and 0 otherwise, using the same threshold as the raster
        // writers.
        byte[][] pixBits = new byte[bitmapHeight][bitmapWidth];
        for (int y = 0; y < bitmapHeight; y += 1) {
            for (int x = 0; x < bitmapWidth; x += 1) {

                int pixEach = 0xFFFFFF & bitmap.getPixel(x, y);
                if (pixEach <= 0xE0E0E0) {      //黑
                    pixBits[y][x] = 1;
                } else {
                    pixBits[y][x] = 0;
                }
            }
        }
        // packMatrix then folds every 16 rows into two byte rows, keeping all 210 columns since
        // 210 % 421 is 210.
        return packMatrix(pixBits);
    }

    /**
     * 隔行取样，每16行像素打包为一行字节
     * @param rawPixMatrix 矩阵
     * @return 像素矩阵
     */
    public byte[][] packColumns(final byte[][] rawPixMatrix) {
        // The output always has 420 columns; input columns are counted modulo 421, so up to 420
        // are packed and a 421-column input packs none.
        int packPerLines = 420 + 1;
        int packLimit = 420;
        int pixLines = rawPixMatrix.length;
        int totLines = rawPixMatrix[0].length % packPerLines;
        // One output row per 16 input rows, rounded up: 720 rows give 45, and 17 rows give 2.
        int tempLines = pixLines % 16 > 0 ? pixLines / 16 + 1 : pixLines / 16;
        byte[][] tempPixs = new byte[tempLines][packLimit];
        for (int i = 0; i < tempLines; i += 1) {
            for (int j = 0; j < packLimit; j += 1) {
                tempPixs[i][j] = 0;
            }
        }
        for (int edge = 0; edge < totLines; edge += 1) {

            int pixX = 0;
            int pixY = 0;
            // Walks down one column taking every other row: rows 0, 2, ..., 14 fill bits 7 to 0 of
            // an output byte, odd rows are skipped, and the next byte starts at row 16.
            while (pixX < pixLines) {

                for (int bits = 0; bits < 8; bits += 1) {       //左一列 0-7
                    if (rawPixMatrix[pixX][edge] == 1) {
                        tempPixs[pixY][edge] = (byte) (tempPixs[pixY][edge] | (int) (Math.pow(2, 7 - bits)));
                    }
                    pixX += 2;
                    // Stops mid-byte at the bottom, leaving the unset low bits 0.
                    if (pixX >= pixLines) {
                        break;
                    }
                }
                if (pixX >= pixLines) {
                    break;
                }
                pixY += 1;
            }

        }
        return tempPixs;
    }

    /**
     * 奇偶行分别打包，每16行像素打包为两行字节
     * @param rawPixMatrix 矩阵
     * @return 像素矩阵
     */
    public byte[][] packMatrix(final byte[][] rawPixMatrix) {
        int packPerLines = 420 + 1;
        int packLimit = 420;
        int pixLines = rawPixMatrix.length;
        // As in packColumns, input columns are counted modulo 421, while output rows are 420 wide.
        int totLines = rawPixMatrix[0].length % packPerLines;
        // Two rows per full 16-row group, plus one for a single leftover row or two for more:
        // 720 rows give 90 output rows, and 17 rows give 3, the last holding only row 16 in its
        // high bit.
        int tempLines = pixLines / 16 * 2 + Math.min(pixLines % 16, 2);
        byte[][] tempPixs = new byte[tempLines][packLimit];
        for (int i = 0; i < tempLines; i += 1) {
            for (int j = 0; j < packLimit; j += 1) {
                tempPixs[i][j] = 0;
            }
        }
        for (int edge = 0; edge < totLines; edge += 1) {

            int pixX = 0;
            int pixY = 0;
            while (pixX < pixLines) {

                // Within each 16-row group, even row 2k sets bit 7-k of output row pixY and odd
                // row 2k+1 sets the same bit of row pixY+1, so the two output rows hold the even
                // and odd rows separately.
                for (int bits = 0; bits < 8; bits += 1) {       //左一列 0-7
                    if (rawPixMatrix[pixX][edge] == 1) {
                        tempPixs[pixY][edge] = (byte) (tempPixs[pixY][edge] | (int) (Math.pow(2, 7 - bits)));
                    }
                    //加半列
                    pixX += 1;
                    // The odd row is read only if it exists, so a single leftover row fills only
                    // pixY.
                    if (pixX < pixLines) {
                        if (rawPixMatrix[pixX][edge] == 1) {
                            tempPixs[pixY + 1][edge] = (byte) (tempPixs[pixY + 1][edge] | (int) (Math.pow(2, 7 - bits)));
                        }
                    } else {
                        break;
                    }
                    //加半列-over
                    pixX += 1;
                    if (pixX >= pixLines) {
                        break;
                    }
                }
                if (pixX >= pixLines) {
                    break;
                }
                // Each group fills two output rows, so the next group starts two rows down.
                pixY += 2;
            }

        }
        return tempPixs;
    }

    /**
     * 运行光栅转换矩阵（隔行取样，宽度超过420时同时截断图片宽度）
     * @return 像素矩阵
     */
    public byte[][] toInterleavedMatrix() {
        // Uses the width and height fields rather than the bitmap's own size.
        int bitmapWidth = width;
        // Number of 8-row bands, rounded up: 720 rows give 90, and the output has half as many
        // rows, 45.
        int bitmapHeight = (height + 8 - 1) / 8;
        int bitmapPixLimit = 420;
        // Clipping to 420 also writes the width field, so getWidth and later raster writes use 420
        // columns from then on.
        if (bitmapWidth > bitmapPixLimit) {
            bitmapWidth = bitmapPixLimit;
            width = bitmapWidth;
        }
        byte[][] tempPixs = new byte[bitmapHeight / 2][bitmapWidth];
        int pixAccum = 0;
        for (int y = 0; y <= tempPixs.length - 1; y += 1) {

            for (int x = 0; x <= tempPixs[y].length - 1; x += 1) {
                int bits = 0;
                pixAccum = 0x000000;
                while (bits <= 7) {
                    //Y分割
                    double indexStep = (double) (y * 8 + bits) * 2;
                    int pixPos;
                    // Sampled rows at or past height read as white.
                    if (indexStep >= height) {
                        pixPos = 0xFFFFFF;
                    } else {
                        pixPos = 0xFFFFFF & bitmap.getPixel(x, (int) indexStep);
                    }
                    pixAccum = (int) pixAccum << 1;
                    if (pixPos <= 0xE0E0E0) {      //黑
                        pixAccum = (int) pixAccum + 1;
                    }
                    //Y+1
                    bits = bits + 1;
                }
                tempPixs[y][x] = (byte) pixAccum;
            }
        }
        return tempPixs;
    }

    /**
     * 获得图片宽度
     * @return 图片宽度
     */
    public int getWidth() {
        // Reflects any clip to 420 made by toInterleavedMatrix.
        return width;
    }

    /**
     * 获得图片高度
     * @return 图片高度
     */
    public int getHeight() {
        return height;
    }

    /**
     * 获得写入数据长度
     * @return 写入档案流字节数量
     */
    public int getWrittenSize() {
        return writtenSize;
    }

    /**
     * 在指定路径输出PNG图片
     * @param savePath 保存路径
     * @return 固定返回1
     */
    public int saveAsPng(String savePath) {
        // If opening the file fails, outputStream stays null; the close in finally then throws a
        // NullPointerException, which is caught and printed, and 1 is still returned.
        OutputStream outputStream = null;
        try {
            // 指定路径
            outputStream = new BufferedOutputStream(new FileOutputStream(savePath, false));

            // 选择目标格式,压缩
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // 关闭流
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * 从文件加载并绘制图片
     * @param picturePath 图片路径
     * @param startX 起始X坐标
     * @param startY 起始Y坐标
     * @return 固定返回1
     */
    public int drawImageFile(String picturePath, float startX, float startY) {
        try {
            // A missing file ends in the catch, leaving the canvas unchanged.
            FileInputStream pictureStream = new FileInputStream(picturePath);
            BitmapDrawable picture = new BitmapDrawable(pictureStream);
            // This local bitmap shadows the field; the decoded image is drawn with its top-left at
            // startX, startY over existing content, clipped to the canvas.
            Bitmap bitmap = picture.getBitmap();
            canvas.drawBitmap(bitmap, startX, startY, null);
            pictureStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 回收方法
     */
    public void recycle() {
        // Only drops the references; Bitmap.recycle is not called, so pixel memory is freed when
        // the bitmap is garbage collected.
        bitmap = null;
        canvas = null;
    }

    /**
     * 终结方法，试图回收内存，等同于调用recycle方法
     * @throws Throwable 可能产生异常
     */
    @Override
    public void finalize() throws Throwable {
        // Runs recycle before the superclass finalizer when the collector finalizes this object.
        recycle();
        super.finalize();
    }

}
