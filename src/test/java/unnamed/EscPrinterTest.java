/*
 * Checks the bytes two bitmap printers produce for tiny images, and that a failed file read queues
 * nothing. Each image is white with a few black dots, placed so that the expected bytes can be
 * traced band by band and column by column.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EscPrinterTest {

    @Test
    public void bitmapInEightDotBands() {
        // 8 x 16: a black top row (3 dots) and a black dot at (1, 15), in two 8-dot bands, top dot in the high bit
        Bitmap bitmap = Bitmap.createBitmap(8, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 3; x++) bitmap.setPixel(x, 0, Color.BLACK);
        bitmap.setPixel(1, 15, Color.BLACK);
        EscPrinter esc = new EscPrinter();
        esc.printBitmap(bitmap, false, EscPrinter.MODE_SINGLE_DENSITY);

        // printBitmap fills the a_5 list of Byte rather than returning bytes, so the list is
        // unboxed into an array for the comparison.
        byte[] bytes = new byte[esc.a_5.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = esc.a_5.get(i);
        byte h = (byte) 0x80;
        // Each band has the same five-byte header, with width 8 as low byte then high byte, then
        // eight column bytes and a three-byte trailer. Band one has 0x80 in columns 0 to 2,
        // because row 0 is the high bit. Band two has 1 in column 1, because row 15 is that band's
        // last row, the low bit.
        assertArrayEquals(new byte[]{
                0x1b, 0x2a, 0, 8, 0, h, h, h, 0, 0, 0, 0, 0, 0x1b, 0x4a, 15,
                0x1b, 0x2a, 0, 8, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0x1b, 0x4a, 15}, bytes);
    }

    @Test
    public void receiptImageFeedsABlankEightDotBandByEightDots() {
        // 8 x 16: one black dot at (0, 0); the lower band is blank
        Bitmap bitmap = Bitmap.createBitmap(8, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.BLACK);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ReceiptImage(bitmap).writeRaster8(out);
        // The upper band's bytes for the dot at (0, 0) end in a feed of 8. The blank lower band
        // produces only that feed, with no header or column data.
        assertArrayEquals(new byte[]{
                0x1b, 0x2a, 1, 1, 0, (byte) 0x80, 13, 0x1b, 0x4a, 8,
                0x1b, 0x4a, 8}, out.toByteArray());
    }

    @Test
    public void aFileThatCannotBeReadIsNotWritten() throws Exception {
        EscPosPrinter printer = new EscPosPrinter(48);
        assertFalse(printer.writeFileBytes("/no/such/receipt.bin"));
        // The buffer stays null, so nothing was queued when the read failed.
        assertNull(printer.buffer);
    }
}
