/*
 * Compresses an image read from a stream provider into an output file. The constructor reads only
 * the image bounds into width and height. compress() decodes the image with a sample size from
 * calculateSampleSize, rotates it when OrientationReader reports that rotation is needed, and
 * encodes it as PNG or JPEG at quality 60. It then writes the bytes to outputFile. source.open()
 * is called separately for each read, so the provider must be able to supply the image more than
 * once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import top.zibin.luban.InputStreamProvider;

/**
 * 图片压缩工具
 */
public class ImageCompressor {

    public InputStreamProvider source;
    public int width;
    public int height;
    public boolean usePng;
    public File outputFile;

    /**
     * 构造
     *
     * @param source         图片源
     * @param out            输出文件
     * @param compressToPNG 是否压缩为PNG格式
     */
    public ImageCompressor(InputStreamProvider source, File out, boolean compressToPNG) throws IOException {

        this.outputFile = out;
        this.source = source;
        usePng = compressToPNG;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 由于我们并不需要真格的加载图片，所以这里我们设置为True，
        // 这样我们就可以得到图片的宽高了。
        options.inJustDecodeBounds = true;
        // 设置采样样本值
        options.inSampleSize = 1;
        // 获得图片的宽与高
        BitmapFactory.decodeStream(source.open(), null, options);
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        // These start as the raw decoded dimensions. calculateSampleSize later rounds them up to
        // even values in place.
        width = originalWidth;
        height = originalHeight;
    }

    /**
     * 压缩
     *
     * @return 压缩完成后的输出文件
     */
    public File compress() throws IOException {

        // 设置采样样本值
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of n makes the decoder return roughly one-nth of the width and of the
        // height, which keeps large images from being fully loaded into memory.
        options.inSampleSize = calculateSampleSize();
        Bitmap bitmap = BitmapFactory.decodeStream(source.open(), null, options);
        if (bitmap == null) {
            throw new IOException("无法解码图片");
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // The orientation check and the rotation lookup each open a new stream, separate from the
        // one used to decode the pixels.
        if (OrientationReader.SINGLE.needsRotation(source.open())) {

            int orientation = OrientationReader.SINGLE.getRotation(source.open());

            bitmap = rotateBitmap(bitmap, orientation);
        }

        if (usePng) {

            bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);

        } else {

            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }

        // The bitmap's pixels have already been copied into the byte stream, so the bitmap can be
        // recycled before the file is written.
        bitmap.recycle();
        FileOutputStream outputStream = new FileOutputStream(outputFile);
        outputStream.write(stream.toByteArray());
        outputStream.flush();
        outputStream.close();
        stream.close();
        return outputFile;
    }

    // 最大像素
    private static final int MAX_PIXEL = 1280;

    /**
     * Works from the short-to-long side ratio. For 3000x4001, the height becomes 4002 and the
     * ratio is about 0.75, which is above 0.5625 with the long side under 4990, so the result is
     * 2. Because width and height are overwritten, later calls see the even values.
     */
    public final int calculateSampleSize() {
        // 为保证长或者宽任意一条边可以除2，所以这里要将图片宽高转换为偶数
        int newWidth = width % 2 == 1 ? width + 1 : width;
        int newHeight = height % 2 == 1 ? height + 1 : height;
        width = newWidth;
        height = newHeight;
        int longSide = Math.max(width, height);
        int sampleSize;
        double scale = (float) Math.min(width, height) / (float) longSide;
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                sampleSize = 1;
            } else if (longSide < 4990) {
                sampleSize = 2;
            } else if (longSide > 4990 && longSide < 10240) {
                sampleSize = 4;
            } else {
                sampleSize = (int) (longSide / MAX_PIXEL);
                if (sampleSize == 0) {
                    sampleSize = 1;
                }
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            // longSide / MAX_PIXEL is already integer division. For example, 2000x3600 has a ratio
            // of about 0.556 and gives 3600 / 1280 = 2.
            sampleSize = (int) (longSide / MAX_PIXEL);
            if (sampleSize == 0) {
                sampleSize = 1;
            }
        } else {
            // For elongated images, for example 1000x3000 with a ratio of about 0.333, the
            // multiple is 1280 / 0.333 ≈ 3840, and ceil(3000 / 3840) gives 1.
            double multiple = MAX_PIXEL / scale;
            sampleSize = (int) Math.ceil((double) longSide / multiple);
        }
        return sampleSize;
    }

    public final Bitmap rotateBitmap(Bitmap bitmap, int rotateDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) rotateDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
