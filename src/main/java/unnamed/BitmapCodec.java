/*
 * Converts bitmaps into two printer byte formats that share one 1-bit row packer, and renders PDF
 * pages to bitmaps for printing. toBitmapData frames the packed rows as a TSPL command,
 * toImageData as an ESC/POS raster command. The two packings use opposite bit polarity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/** Images for a printer port: TSPL BITMAP data, ESC/POS raster images, PDF pages as bitmaps. */
public class BitmapCodec {

    /** Rows of 8 dots a byte, high bit first; a set bit where the pixel is dark when darkIsOne. */
    static byte[] pack(Bitmap bitmap, boolean darkIsOne) {
        // Each row is padded to whole bytes. For example, width 10 gives rowBytes 2, so x runs
        // from 0 to 15.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), rowBytes = (w + 7) / 8;
        byte[] data = new byte[rowBytes * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < rowBytes * 8; x++) {
                // Padding pixels beyond the width count as white.
                int c = x < w ? bitmap.getPixel(x, y) : Color.WHITE;
                boolean dark = BitmapConverter.isDark(c);
                // A bit is set when the pixel's darkness matches darkIsOne, so with darkIsOne
                // false the white pixels and the padding get 1s.
                if (dark == darkIsOne) {
                    // For example, with rowBytes 2, pixel x=9 in row y goes to byte y*2+1 under
                    // mask 0x80>>1 = 0x40.
                    data[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }

    /** TSPL BITMAP 0,0 (the 0 bits print). */
    public static byte[] toBitmapData(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The header gives the width in bytes, then the height in rows, then a mode of 0. The data
        // follows directly after the trailing comma.
        byte[] head = ("BITMAP 0,0," + (bitmap.getWidth() + 7) / 8 + "," + bitmap.getHeight() + ",0,").getBytes();
        out.write(head, 0, head.length);
        byte[] data = pack(bitmap, false);
        out.write(data, 0, data.length);
        // CR LF ends the TSPL command.
        out.write('\r');
        out.write('\n');
        return out.toByteArray();
    }

    /** Sent uncompressed: the same data as toBitmapData. */
    public static byte[] toCompressedBitmapData(Bitmap bitmap) {
        return toBitmapData(bitmap);
    }

    /** ESC/POS GS v 0 raster image. */
    public static byte[] toImageData(Bitmap bitmap) {
        int rowBytes = (bitmap.getWidth() + 7) / 8, h = bitmap.getHeight();
        byte[] data = pack(bitmap, true);
        byte[] out = new byte[data.length + 8];
        // GS v 0 with mode 0, then width-in-bytes and height, each low byte first. For example,
        // width 384 and height 300 give 48,0,44,1.
        byte[] head = {0x1d, 0x76, 0x30, 0, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) h, (byte) (h >> 8)};
        System.arraycopy(head, 0, out, 0, 8);
        System.arraycopy(data, 0, out, 8, data.length);
        return out;
    }

    /** Each page of a PDF file as a bitmap width dots wide; null when the file cannot be read. */
    public static Bitmap[] fileToBitmaps(File file, int width) {
        // try-with-resources closes each page before the next one opens and closes the renderer at
        // the end.
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            Bitmap[] pages = new Bitmap[renderer.getPageCount()];
            for (int i = 0; i < pages.length; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The height keeps the page's aspect ratio in integer math. For example, a
                    // 595x842 page at width 384 gives 842*384/595 = 543.
                    pages[i] = Bitmap.createBitmap(width, page.getHeight() * width / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // Rendering does not paint a background, so the bitmap is filled white first.
                    pages[i].eraseColor(Color.WHITE);
                    page.render(pages[i], null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                }
            }
            return pages;
        } catch (IOException e) {
            // Only IOException gives null. Other exceptions reach the caller.
            return null;
        }
    }
}
