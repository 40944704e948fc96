package com.prinenex.erpmobile.bluetoothprinter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import unnamed.JsonReceiptConverter;
import unnamed.PrintJobBuilder;
import unnamed.ReceiptCommandBuilder;

@RunWith(RobolectricTestRunner.class)
public class PrintDataTest {
    static final Charset GBK = Charset.forName("GBK");

    /** A picture row: an 8 x 4 PNG, its left half black. The hidden type names are blank, so the blank type is the picture's. */
    static PrinterDataBean pictureRow() {
        Bitmap bitmap = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < 4; y++) for (int x = 0; x < 4; x++) bitmap.setPixel(x, y, Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        PrinterDataBean row = new PrinterDataBean();
        row.setDataType("");
        row.setData(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        return row;
    }

    static String text(Vector<Byte> bytes) {
        byte[] b = new byte[bytes.size()];
        for (int i = 0; i < b.length; i++) b[i] = bytes.get(i);
        return new String(b, GBK);
    }

    @Test
    public void escPageOfAPictureTextAndTable() {
        ArrayList<PrinterDataBean> page = new ArrayList<>(List.of(pictureRow()));
        List<byte[]> copies = new PrintOrderDataMaker(80, 255, page).getPrintData(80, 2);
        assertEquals(2, copies.size());
        byte[] copy = copies.get(1);
        // ESC @, then the picture scaled to 300 dots wide as a GS v 0 raster image (38 bytes a row, 150 rows)
        assertArrayEquals(new byte[]{0x1b, 0x40, 0x1d, 0x76, 0x30, 0, 38, 0, (byte) 150, 0}, Arrays.copyOf(copy, 10));
        assertEquals((byte) 0xff, copy[10]);
        assertEquals(0, copy[10 + 19]);
        // a line feed after it, then feed and cut
        assertArrayEquals(new byte[]{0x0a, 0x1b, 0x64, 0x04, 0x1d, 0x56, 0x42, 0x00},
                Arrays.copyOfRange(copy, 10 + 38 * 150, copy.length));

        // what a text row and a table row put on the page
        ReceiptCommandBuilder builder = new ReceiptCommandBuilder(255, 80);
        builder.setBold();
        builder.setAlign(0);
        builder.writeText("Total");
        builder.cancelBold();
        builder.newLine();
        builder.writeTable(new String[]{"Tea", "2", "商品名称很长很长很长很长很长很长"});
        String expected = "\u001bE\u0001\u001ba\u0000Total\u001bE\u0000\n"
                + "Tea             2               商品名称很长很长\n"
                + "                                很长很长很长很长\n";
        assertEquals(expected, new String(builder.getBytes(), GBK));
    }

    @Test
    public void cpclTicketOfAPicture() {
        ArrayList<PrinterDataBean> page = new ArrayList<>(List.of(pictureRow()));
        String cpcl = text(PrintJobBuilder.buildCpclTicket(page, 58));
        // header, page width 58 * 8 - 64, a first empty line at y 30, the picture (300 dots, 7 cut off) at 0,30, print
        assertTrue(cpcl, cpcl.startsWith("\r\n! 0 200 200 900 1\r\nPAGE-WIDTH 400\r\nLEFT\r\nTEXT 2 8 0 30 \r\n\r\nCG 37 146 0 30 "));
        assertTrue(cpcl.endsWith("\r\nPRINT\r\n"));
        assertTrue(cpcl.lastIndexOf("TEXT") < cpcl.indexOf("CG"));
    }

    @Test
    public void jsonReceipt() throws Exception {
        String json = "{\"print-width\":\"384px\",\"print-body\":["
                + "{\"content-type\":\"p\",\"content\":\"AB\",\"attribute\":{\"text-align\":\"center\"}},"
                + "{\"content-type\":\"hr\",\"content\":\"-\"},"
                + "{\"content-type\":\"table\",\"content\":[{\"content-type\":\"tr\",\"content\":["
                + "{\"content-type\":\"text\",\"content\":\"x\",\"attribute\":{\"width\":\"50%\"}},"
                + "{\"content-type\":\"text\",\"content\":\"9\",\"attribute\":{\"width\":\"25%\",\"text-align\":\"right\"}}]}]}]}";
        String reset = "\u001dL\u0000\u0000\u001b!\u0000\u001d!\u0000";
        String spaces15 = " ".repeat(15);
        String expected = "\u001dW\u0080\u0001"
                + spaces15 + "AB" + spaces15 + reset + "\r\n"
                + "-".repeat(32) + "\r\n"
                + "x" + spaces15 + reset + " ".repeat(7) + "9" + reset + "\r\n";
        assertEquals(expected, new String(JsonReceiptConverter.getInstance().toPrintBytes(json), StandardCharsets.ISO_8859_1));

        try {
            JsonReceiptConverter.getInstance().toPrintBytes("{\"print-width\":\"384px\"}");
            throw new AssertionError();
        } catch (JSONException e) {
            assertEquals("JSON parsing errors, missing \"print-body\"", e.getMessage());
        }
    }
}
