/*
 * Turns print data into printer command bytes through static methods that keep no fields. The CPCL
 * builders walk PrinterDataBean entries in order and treat each, by its data type, as a bitmap, a
 * JSON row of side-by-side text cells or a wrapped text block. They stack the entries with a
 * running position that grows by each entry's height. Other methods wrap a bitmap in CPCL, label
 * or raw commands, read asset files (some through the printer library on a worker thread), or
 * chain CommandBytes constants and resolved strings with ByteUtils2.concat.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.gprinter.command.CpclCommand;
import com.gprinter.command.LabelCommand;
import com.dorvinix.printerlib.VAR;
import com.prinenex.erpmobile.bluetoothprinter.PrintTextBean;
import com.prinenex.erpmobile.bluetoothprinter.PrinterDataBean;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Builds command data for printers.
 */
public class PrintJobBuilder {

    /**
     * Copies in chunks of at most 1024 bytes until read returns -1, which also covers empty input.
     * Neither stream is flushed or closed here, so a buffered output must be flushed by the
     * caller, as downloadBitmap does.
     */
    public static void copyStream(final InputStream in, final OutputStream out) throws IOException {
        final byte[] b = new byte[1024];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    /**
     * Builds a new three-byte array on every call, so a caller can change the returned bytes
     * without affecting later results.
     */
    public static byte[] getReverseFeedBytes() {
        return new byte[]{0x1B, 0x6A, 100};
    }

    /**
     * Builds a CPCL ticket from the given print data.
     * @param datas List of PrinterDataBean containing the ticket data
     * @param width Printer paper width; 80 selects the wide layout
     * @return Vector of bytes representing the CPCL commands
     */
    public static Vector<Byte> buildCpclTicket(ArrayList<PrinterDataBean> datas, int width) {
        // Each call uses its own CpclCommand, and the returned bytes come from it after every
        // entry is added; 900 and 1 are the same pair buildCpclDocument forwards as printerWidth
        // and height.
        CpclCommand cpcl = new CpclCommand();
        cpcl.b9("\r\n");
        cpcl.x(900, 1);

        Gson json = new Gson();
        // For width 80, totalWidth is 640, width2 is 800 - 64 = 736 and a text line holds 47 width
        // units. For any other width, such as 58, totalWidth is 464, width2 is 464 - 64 = 400 and
        // a line holds 30. width2 is split evenly between table cells to give their x offsets.
        int totalWidth = width * 8;
        int width2 = (width == 80) ? (width * 10) - 64 : totalWidth - 64;
        cpcl.O(width2);
        int tempPos = 0;
        int textWidth = (width == 80) ? 47 : 30;
        cpcl.C(CpclCommand.ALIGNMENT.LEFT);

        // pos is the running vertical offset: each entry is placed at pos, then pos moves down by
        // that entry's height. It starts at 30, the offset given with the leading \r\n to b1, and
        // nothing advances it for that call.
        int pos = 30;
        cpcl.b1(CpclCommand.TEXT_FONT.FONT_2, 8, 0, pos, "\r\n");
        int imageHeight = 0;

        for (int dataIndex = 0; dataIndex < datas.size(); dataIndex++) {
            // Entries matching the first resolved string are bitmaps. The data goes through
            // BitmapUtils2.toBitmap, is scaled to 704 wide for width 80 (640 + 64) or 300
            // otherwise, and passes through BitmapConverter.binarize before being placed at x
            // tempPos, which stays 0.
            if (datas.get(dataIndex).getDataType().equals(StringResolver.resolve("", ""))) {
                Bitmap oldBmp = BitmapUtils2.toBitmap(datas.get(dataIndex).getData());
                int bitmapWidth = width == 80 ? totalWidth + 64 : 300;
                Bitmap newBmp = BitmapUtils2.scale(oldBmp, bitmapWidth);
                newBmp = BitmapConverter.binarize(newBmp);
                imageHeight = newBmp.getHeight();

                // bitmapWidth is 300 exactly when width is not 80, and only then is q given 7 less
                // than the scaled width.
                if (bitmapWidth == 300) {
                    cpcl.q(tempPos, pos, newBmp.getWidth() - 7, newBmp);
                } else {
                    cpcl.q(tempPos, pos, newBmp.getWidth(), newBmp);
                }
                // Advancing by the image height keeps the next entry from overlapping the image.
                pos += imageHeight;
            } else if (datas.get(dataIndex).getDataType().equals(StringResolver.resolve("", ""))) {
                // Entries matching the second resolved string carry a JSON array of PrintTextBean,
                // one bean per column. Each column's x offset is (width2 / count) * cellIndex, for
                // example 0, 245 and 490 for three cells at width 80. An empty array adds nothing
                // and leaves pos unchanged.
                ArrayList<PrintTextBean> dataBeans = (ArrayList<PrintTextBean>) json.fromJson(datas.get(dataIndex).getData(),
                                                           new TypeToken<ArrayList<PrintTextBean>>() {}.getType());

                int maxCellHeight = 0;
                for (int cellIndex = 0; cellIndex < dataBeans.size(); cellIndex++) {
                    char[] cellLines = dataBeans.get(cellIndex).getCell().toCharArray();
                    // Every cell starts at the row's top, so cells sit side by side, and each
                    // cell's own startPos grows by 30 per emitted line.
                    int startPos = pos;
                    int stringWidth = 0;
                    String string = "";

                    // Width is counted per char: a char whose getBytes() encoding in the platform
                    // default charset is one byte counts 1, and any other char counts 2.
                    for (int i = 0; i < cellLines.length; i++) {
                        if (("" + cellLines[i]).getBytes().length == 1) {
                            stringWidth += 1;
                        } else {
                            stringWidth += 2;
                        }

                        // Together the two tests mean stringWidth + 2 < textWidth / cells. The
                        // char that fails the test is kept on the line being emitted, so a line of
                        // single-byte chars holds the limit minus 2. At width 58 with two cells
                        // the limit is 30 / 2 = 15, so each line has 13 characters. With a limit
                        // of 3 or less, every character gets its own line.
                        if ((stringWidth + 2) <= (textWidth / dataBeans.size()) &&
                            (stringWidth + 2) != (textWidth / dataBeans.size())) {
                            string += cellLines[i];
                        } else {
                            string += cellLines[i] + "\r\n";

                            cpcl.b1(CpclCommand.TEXT_FONT.FONT_2, 8,
                                   (width2 / dataBeans.size()) * cellIndex, startPos, string);

                            startPos += 30;
                            string = "";
                            stringWidth = 0;
                        }
                    }

                    // Text left after the last break becomes a final line and adds another 30. A
                    // cell ending exactly at a break gets no blank line, and an empty cell has
                    // height 0.
                    if (!TextUtils.isEmpty(string)) {
                        cpcl.b1(CpclCommand.TEXT_FONT.FONT_2, 8,
                               (width2 / dataBeans.size()) * cellIndex, startPos, string);
                        startPos += 30;
                    }

                    // The two branches together keep the tallest cell's height, since heights are
                    // never negative. With cells of 2 and 3 lines (60 and 90), the row advances
                    // pos by 90, so the next entry clears every column.
                    if (maxCellHeight == 0) {
                        maxCellHeight = startPos - pos;
                    } else if (maxCellHeight < (startPos - pos)) {
                        maxCellHeight = startPos - pos;
                    }
                }
                pos += maxCellHeight;
            } else if (datas.get(dataIndex).getDataType().equals(StringResolver.resolve("", ""))) {
                String string = datas.get(dataIndex).getData();

                // An entry whose font size matches and whose isFontBlod is true is centered with
                // FONT_4 through b2, but only when dataIndex is 0 or 1. Alignment returns to LEFT
                // and T to 0 afterwards so later entries are unaffected, and this heading takes 38
                // instead of 30.
                if (datas.get(dataIndex).getFontSize().equals(StringResolver.resolve("", ""))
                    && datas.get(dataIndex).isFontBlod() && dataIndex <= 1) {
                    cpcl.T(1);
                    cpcl.C(CpclCommand.ALIGNMENT.CENTER);
                    cpcl.b2(CpclCommand.TEXT_FONT.FONT_4, 0, pos, string);
                    cpcl.C(CpclCommand.ALIGNMENT.LEFT);
                    cpcl.T(0);
                    pos += 38;
                } else {
                    // T gets 1 for bold text and 0 otherwise; bitmap and table entries never call
                    // T, so they keep whatever value the last text entry set.
                    if (datas.get(dataIndex).isFontBlod()) {
                        cpcl.T(1);
                    } else {
                        cpcl.T(0);
                    }

                    char[] cellLines = string.toCharArray();
                    String lineStr = "";
                    int stringWidth = 0;

                    for (int i = 0; i < cellLines.length; i++) {
                        if (("" + cellLines[i]).getBytes().length == 1) {
                            stringWidth += 1;
                        } else {
                            stringWidth += 2;
                        }

                        // The test reduces to stringWidth < textWidth, using the full line width.
                        // At width 80 a line holds 47 single-byte or 24 two-unit characters, and
                        // the char that overflows is emitted with its line.
                        if (stringWidth <= textWidth && stringWidth != textWidth) {
                            lineStr += cellLines[i];
                        } else {
                            lineStr += cellLines[i] + "\r\n";

                            // Wrapped text lines start at x 2, and each one moves pos down by 30.
                            cpcl.b1(CpclCommand.TEXT_FONT.FONT_2, 8, 2, pos, lineStr);
                            pos += 30;
                            lineStr = "";
                            stringWidth = 0;
                        }
                    }
                    
                    // The remainder after the last break becomes a final line; empty text adds
                    // nothing and leaves pos unchanged.
                    if (!TextUtils.isEmpty(lineStr)) {
                        cpcl.b1(CpclCommand.TEXT_FONT.FONT_2, 8, 2, pos, lineStr);
                        pos += 30;
                    }
                }
            }
        }

        cpcl.R();
        return cpcl.d0();
    }

    public static Vector<Byte> buildCpclDocument(ArrayList<ArrayList<PrinterDataBean>> datas, int width) {
        // The pair matches what buildCpclTicket hard-codes, yet the output still differs, because
        // the sized builder uses its own widths, start offset and heading rule.
        return buildCpclDocumentSized(datas, width, 900, 1);
    }

    /**
     * Builds a CPCL document with custom page setup values for printing.
     * @param datas Two-dimensional list of PrinterDataBean containing the document data
     * @param width Printer paper width; 80 selects the wider text layout
     * @param printerWidth First argument of the page setup command
     * @param height Second argument of the page setup command
     * @return Vector of bytes representing the CPCL commands
     */
    public static Vector<Byte> buildCpclDocumentSized(ArrayList<ArrayList<PrinterDataBean>> datas, int width,
                                               int printerWidth, int height) {
        CpclCommand cpcl = new CpclCommand();
        cpcl.b9("\r\n");
        // printerWidth and height go only to x, so they do not change any layout arithmetic below.
        cpcl.x(printerWidth, height);

        Gson json = new Gson();
        // Unlike buildCpclTicket, width2 is width * 8 - 64 for every width (576 for 80, 400 for
        // 58), and lines hold 40 or 30 units.
        int width2 = (width * 8) - 64;
        cpcl.O(width2);
        int tempPos = 0;
        int textWidth = (width == 80) ? 40 : 30;
        cpcl.C(CpclCommand.ALIGNMENT.LEFT);

        // pos starts at 0 with no leading line and is never reset between pages, so each page is
        // stacked directly below the previous one in one continuous layout.
        int pos = tempPos;
        int imageHeight = 0;

        for (int page = 0; page < datas.size(); page++) {
            for (int dataIndex = 0; dataIndex < datas.get(page).size(); dataIndex++) {
                if (datas.get(page).get(dataIndex).getDataType().equals(StringResolver.resolve("", ""))) {
                    Bitmap oldBmp = BitmapUtils2.toBitmap(datas.get(page).get(dataIndex).getData());
                    // Bitmaps are always scaled to 300 wide here whatever the width, and q always
                    // gets the scaled width minus 7.
                    int bitmapWidth = 300;
                    Bitmap newBmp = BitmapUtils2.scale(oldBmp, bitmapWidth);
                    newBmp = BitmapConverter.binarize(newBmp);
                    imageHeight = newBmp.getHeight();
                    cpcl.q(tempPos, pos, newBmp.getWidth() - 7, newBmp);
                    pos += imageHeight;
                } else if (datas.get(page).get(dataIndex).getDataType().equals(StringResolver.resolve("", ""))) {
                    // Table rows follow the same column and wrapping rules as in buildCpclTicket.
                    // At width 80 with two cells, the limit is 40 / 2 = 20, a line holds 18
                    // single-byte characters, and the columns sit at 0 and 288.
                    ArrayList<PrintTextBean> dataBeans = (ArrayList<PrintTextBean>) json.fromJson(datas.get(page).get(dataIndex).getData(),
                                                               new TypeToken<ArrayList<PrintTextBean>>() {}.getType());

                    int maxCellHeight = 0;
                    for (int cellIndex = 0; cellIndex < dataBeans.size(); cellIndex++) {
                        char[] cellLines = dataBeans.get(cellIndex).getCell().toCharArray();
                        int startPos = pos;
                        int stringWidth = 0;
                        String string = "";

                        for (int i = 0; i < cellLines.length; i++) {
                            if (("" + cellLines[i]).getBytes().length == 1) {
                                stringWidth += 1;
                            } else {
                                stringWidth += 2;
                            }

                            if ((stringWidth + 2) <= (textWidth / dataBeans.size()) &&
                                (stringWidth + 2) != (textWidth / dataBeans.size())) {
                                string += cellLines[i];
                            } else {
                                string += cellLines[i] + "\r\n";

                                cpcl.b1(CpclCommand.TEXT_FONT.FONT_2, 8,
                                       (width2 / dataBeans.size()) * cellIndex, startPos, string);

                                startPos += 30;
                                string = "";
                                stringWidth = 0;
                            }
                        }

                        if (!TextUtils.isEmpty(string)) {
                            cpcl.b1(CpclCommand.TEXT_FONT.FONT_2, 8,
                                   (width2 / dataBeans.size()) * cellIndex, startPos, string);
                            startPos += 30;
                        }

                        // The tallest cell again sets how far pos moves for the row.
                        if (maxCellHeight == 0) {
                            maxCellHeight = startPos - pos;
                        } else if (maxCellHeight < (startPos - pos)) {
                            maxCellHeight = startPos - pos;
                        }
                    }
                    pos += maxCellHeight;
                } else if (datas.get(page).get(dataIndex).getDataType().equals(StringResolver.resolve("", ""))) {
                    String string = datas.get(page).get(dataIndex).getData();

                    // This heading test checks the page index, not the entry index, so every
                    // matching bold entry on pages 0 and 1 is centered, however far into the page
                    // it sits.
                    if (datas.get(page).get(dataIndex).getFontSize().equals(StringResolver.resolve("", ""))
                        && datas.get(page).get(dataIndex).isFontBlod() && page <= 1) {
                        cpcl.T(1);
                        cpcl.C(CpclCommand.ALIGNMENT.CENTER);
                        cpcl.b2(CpclCommand.TEXT_FONT.FONT_4, 0, pos, string);
                        cpcl.C(CpclCommand.ALIGNMENT.LEFT);
                        cpcl.T(0);
                        pos += 38;
                    } else {
                        // As in the ticket builder, bitmap and table entries inherit the last T
                        // value set here.
                        if (datas.get(page).get(dataIndex).isFontBlod()) {
                            cpcl.T(1);
                        } else {
                            cpcl.T(0);
                        }

                        char[] cellLines = string.toCharArray();
                        String lineStr = "";
                        int stringWidth = 0;

                        for (int i = 0; i < cellLines.length; i++) {
                            if (("" + cellLines[i]).getBytes().length == 1) {
                                stringWidth += 1;
                            } else {
                                stringWidth += 2;
                            }

                            // At width 80 a line here holds 40 single-byte or 20 two-unit
                            // characters before it is emitted at x 2.
                            if (stringWidth <= textWidth && stringWidth != textWidth) {
                                lineStr += cellLines[i];
                            } else {
                                lineStr += cellLines[i] + "\r\n";

                                cpcl.b1(CpclCommand.TEXT_FONT.FONT_2, 8, 2, pos, lineStr);
                                pos += 30;
                                lineStr = "";
                                stringWidth = 0;
                            }
                        }
                        
                        // Any unwrapped remainder is emitted as a last line; empty text moves pos
                        // by nothing.
                        if (!TextUtils.isEmpty(lineStr)) {
                            cpcl.b1(CpclCommand.TEXT_FONT.FONT_2, 8, 2, pos, lineStr);
                            pos += 30;
                        }
                    }
                }
            }
        }

        cpcl.R();
        return cpcl.d0();
    }

    /**
     * Builds a CPCL document from a bitmap image for printing.
     * @param bitmap The bitmap image to be printed
     * @param width Printer paper width; 80 selects the wide layout
     * @return Vector of bytes representing the CPCL commands
     */
    public static Vector<Byte> buildBitmapTicket(Bitmap bitmap, int width) {
        CpclCommand cpcl = new CpclCommand();
        cpcl.b9("\r\n");

        if (width == 80) {
            // The first value given to x is the bitmap height rescaled to a 576-unit width, using
            // integer division. For example, a 400x300 bitmap gives 300 * 576 / 400 = 432. A
            // zero-width bitmap makes the division throw ArithmeticException.
            int newHeight = (bitmap.getHeight() * 576) / bitmap.getWidth();
            cpcl.x(newHeight, 1);
            cpcl.q(0, 10, 600, bitmap);
        } else {
            // For any width other than 80 the rescaling uses 392, so the same 400x300 bitmap gives
            // 294, and q gets 416 instead of 600.
            int newHeight = (bitmap.getHeight() * 392) / bitmap.getWidth();
            cpcl.x(newHeight, 1);
            cpcl.q(0, 10, 416, bitmap);
        }

        // This builder calls s before R, which the layout builders above do not.
        cpcl.s();
        cpcl.R();
        return cpcl.d0();
    }

    public static byte[] getFeedBytes() {
        // Like getReverseFeedBytes, this returns a fresh three-byte array per call; only the
        // middle byte differs between the two.
        return new byte[]{0x1B, 0x4A, 100};
    }

    /**
     * Builds a fixed command sequence of three text blocks, each with four repeated pairs.
     * @param context The application context
     * @return Byte array containing the commands
     */
    public static byte[] buildProgramBytes(Context context) {
        // page1 is a one-byte separator written after each part2 and each part1 in the repeated
        // pairs.
        byte[] page1 ={0x20};
        String part1 = StringResolver.resolve("", ""),
                part2 = StringResolver.resolve("", ""),
                part3 = StringResolver.resolve("", ""),
                part4 = StringResolver.resolve("", ""),
                part5 = StringResolver.resolve("", "");

        // Each concat result replaces requestBytes, so the order of these calls is the byte order
        // of the result. The sequence opens with INIT, SEQUENCE_START and BLOCK_START, and closes
        // with BLOCK_END, SEQUENCE_END and INIT.
        byte[] requestBytes = ByteUtils2.concat(null, CommandBytes.INIT);
        requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.SEQUENCE_START);
        requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.LINE_END);
        requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.BLOCK_START);
        requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(StringResolver.resolve("", "")));
        requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.LINE_END);
        requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part3));
        requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.LINE_END);

        // Three groups are written, each with four part2/part1 pairs and a closing part2 line.
        // part4 separates the groups, so it appears twice; the break at j == 2 keeps it from
        // following the last group.
        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < 4; i++) {
                requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part2));
                requestBytes = ByteUtils2.concat(requestBytes, page1);
                requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part1));
                requestBytes = ByteUtils2.concat(requestBytes, page1);
            }

            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part2));
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.LINE_END);

            if (2 == j) {
                break;
            }

            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part4));
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.LINE_END);
        }

        // part5 ends the body, just before the closing commands.
        requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part5));
        requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.LINE_END);
        requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.BLOCK_END);
        requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.SEQUENCE_END);
        requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.INIT);

        return requestBytes;
    }

    /**
     * Loads print data from an asset file and converts it to bytes.
     * @param context The application context
     * @param fileName Name of the asset file to load
     * @return Byte array containing the print data
     * @throws ExecutionException if there's an error during asynchronous operations
     * @throws InterruptedException if the thread is interrupted while waiting
     */
    public static byte[] loadAssetPrintData(Context context, final String fileName) throws ExecutionException, InterruptedException {
        byte[] buffer;
        // The whole asset is read into a buffer sized by available() with a single read call. An
        // IOException from opening or reading prints the stack trace and returns null.
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        String text = "";
        try {
            // The bytes are decoded with the charset named by a resolved string, and one resolved
            // substring is replaced by another. An unknown charset name ends in null through the
            // catch below.
            text = new String(buffer, StringResolver.resolve("", ""));
            // newText is needed because text is reassigned after its declaration, and an anonymous
            // Callable can capture only final or effectively final locals.
            final String newText = text.replace(StringResolver.resolve("", ""), StringResolver.resolve("", ""));

            Callable<byte[]> callable = new Callable<byte[]>() {
                @Override
                public byte[] call() throws Exception {
                    return com.dorvinix.printerlib.Printer.decodeXml(newText);
                }
            };

            // The conversion runs on a new thread, but task.get blocks until it finishes, so the
            // caller still waits. An exception from decodeXml arrives as ExecutionException, and
            // interrupting the waiting thread gives InterruptedException.
            FutureTask<byte[]> task = new FutureTask<>(callable);
            new Thread(task).start();
            return task.get();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Alternative method to load and process print data from an asset file.
     * @param context The application context
     * @param fileName Name of the asset file to load
     * @return Byte array containing the print data
     * @throws ExecutionException if there's an error during asynchronous operations
     * @throws InterruptedException if the thread is interrupted while waiting
     */
    public static byte[] loadAssetPrintDataAlt(Context context, final String fileName) throws ExecutionException, InterruptedException {
        byte[] buffer;
        // The reading and null-on-failure rules are the same as in loadAssetPrintData. Here,
        // though, the text goes unchanged to encodeJson, with no substring replaced.
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        String text = "";
        try {
            text = new String(buffer, StringResolver.resolve("", ""));

            // finalizedText is the final copy the anonymous Callable can capture, since text
            // itself is reassigned.
            final String finalizedText = text;
            Callable<byte[]> callable2 = new Callable<byte[]>() {
                @Override
                public byte[] call() throws Exception {
                    return com.dorvinix.printerlib.Printer.encodeJson(finalizedText);
                }
            };

            FutureTask<byte[]> task = new FutureTask<>(callable2);
            new Thread(task).start();
            return task.get();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds label commands that print the given bitmap.
     * @param bitmap The bitmap to be printed
     * @param width Not used
     * @return Vector of bytes representing the label commands
     */
    public static Vector<Byte> buildLabelBitmap(Bitmap bitmap, int width) {
        // Every label setting is fixed: 58 and 70 to b2, forward direction with normal mirroring,
        // 0 and 0 to a5, DNESITY4, and response mode ON. Only the bitmap varies between calls.
        LabelCommand label = new LabelCommand();
        label.c0("\r\n");
        label.b2(58, 70);
        label.E(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
        label.a5(0, 0);
        label.D(LabelCommand.DENSITY.DNESITY4);
        label.b7(LabelCommand.RESPONSE_MODE.ON);

        label.s();
        // The bitmap goes at 0, 10 with half its pixel width as the third argument, for example
        // 192 for a 384-wide bitmap; integer division drops an odd pixel.
        label.d7(0, 10, bitmap.getWidth() / 2, bitmap);
        label.U(1, 1);
        label.b3(2, 100);
        label.r(LabelCommand.FOOT.F5, 255, 255);

        return label.e5();
    }

    /**
     * Builds a byte array from a bitmap scaled to a fixed height; both bitmaps are recycled.
     * @param context The application context
     * @param bitmap The bitmap to be printed
     * @return Byte array containing the print data
     */
    public static byte[] buildThermalBitmap(Context context, Bitmap bitmap) {
        // The printer type is read from the PrintManager singleton at call time. If it is null,
        // encodeBitmap is skipped and printBuffered stays null.
        VAR.PrinterType printerType = PrintManager.getInstance().getPrinterType();

        final int targetHeight = 645;
        // The bitmap is scaled to a fixed height of 645, keeping its aspect ratio with integer
        // arithmetic, so a 500x1290 bitmap becomes 250x645. A zero-height bitmap makes the
        // division throw.
        int scaleWidth = bitmap.getWidth() * targetHeight / bitmap.getHeight();
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, targetHeight, true);
        byte[] printBuffered = null;

        if (newBitmap != null && printerType != null) {
            printBuffered = com.dorvinix.printerlib.Printer.encodeBitmap(printerType, newBitmap);
        }

        // INIT, IMAGE_HEADER and IMAGE_FORMAT precede the encoded image bytes, in that order.
        byte[] requestBytes = ByteUtils2.concat(null, CommandBytes.INIT);
        requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.IMAGE_HEADER);
        requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.IMAGE_FORMAT);
        requestBytes = ByteUtils2.concat(requestBytes, printBuffered);

        // Recycling comes after the bytes are built, because encodeBitmap needs newBitmap; the
        // caller must not use the passed bitmap afterwards.
        newBitmap.recycle();
        bitmap.recycle();

        return requestBytes;
    }

    /**
     * Reads an asset file and wraps its bytes in printer commands.
     * @param context The application context
     * @param fileName Base name of the asset file to read
     * @return Byte array containing the file contents
     */
    public static byte[] readAssetBytes(Context context, String fileName) {
        // INIT always comes first and LINE_END last; the asset name is fileName plus a resolved
        // suffix.
        byte[] requestBytes = ByteUtils2.concat(null, CommandBytes.INIT);
        String files = fileName + StringResolver.resolve("", "");
        DataInputStream bufferedreader;

        try {
            bufferedreader = new DataInputStream(context.getAssets().open(files));
            byte[] buffer = new byte[bufferedreader.available()];
            bufferedreader.read(buffer);
            requestBytes = ByteUtils2.concat(requestBytes, buffer);
            bufferedreader.close();
        } catch (Exception e) {
            // Any exception while opening or reading is reported through ErrorReporter, and the
            // method still returns INIT and LINE_END, without the file bytes if the failure came
            // before they were appended.
            ErrorReporter.instance.report(StringResolver.resolve("", ""), e);
        }

        requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.LINE_END);
        return requestBytes;
    }

    /**
     * Builds a command sequence that depends on the current printer type and locale.
     * The finished sequence is returned twice in a row.
     * @param context The application context
     * @return Byte array containing the commands
     */
    public static byte[] buildPrinterTypeBytes(Context context) {
        VAR.PrinterType printerType = PrintManager.getInstance().getPrinterType();
        // getDisplayName gives a human-readable locale name, not a language code, so the contains
        // checks below match against that text.
        String current_language = Locale.getDefault().getDisplayName();

        byte[] page1 = CommandBytes.INIT;
        byte[] requestBytes =  ByteUtils2.concat(null, page1);
        String part1 = StringResolver.resolve("", ""),
                part2 = StringResolver.resolve("", ""),
                part3 = StringResolver.resolve("", "");

        // Writes a label and the printer type to standard output on every call.
        System.out.println(StringResolver.resolve("", "") + printerType);
        // For PT_DOT24, a single fixed sequence between BLOCK_START and BLOCK_END interleaves the
        // four DOT24 constants with part2 and resolved strings, and the locale plays no part.
        if (printerType == VAR.PrinterType.PT_DOT24) {
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.BLOCK_START);
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part1));
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(StringResolver.resolve("", "")));
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part2));
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part3));
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(StringResolver.resolve("", "")));
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.DOT24_FIRST);
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part2));
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.DOT24_SECOND);
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(StringResolver.resolve("", "")));
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.DOT24_THIRD);
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part2));
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.DOT24_FOURTH);
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.BLOCK_END);
        } else if (printerType == VAR.PrinterType.PT_THERMAL || printerType == VAR.PrinterType.PT_DOT9) {
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.BLOCK_START);
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(StringResolver.resolve("", "")));
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part2));
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part3));
            if (current_language.contains(StringResolver.resolve("", ""))) {
                requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.LOCALE_FIRST);
            } else {
                requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.FALLBACK_FIRST);
            }

            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(StringResolver.resolve("", "")));
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.LOCALE_FIRST);
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part2));
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.BLOCK_END);
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.FALLBACK_FIRST);
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part3));

            // Only the locale-matching path adds a BLOCK_START before its constant, here and in
            // the third stage; the fallback path adds just its FALLBACK_ constant.
            if (current_language.contains(StringResolver.resolve("", ""))) {
                requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.BLOCK_START);
                requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.LOCALE_SECOND);
            } else {
                requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.FALLBACK_SECOND);
            }

            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(StringResolver.resolve("", "")));
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.BLOCK_START);
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.LOCALE_SECOND);
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part2));
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.BLOCK_END);
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.FALLBACK_SECOND);
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part3));

            if (current_language.contains(StringResolver.resolve("", ""))) {
                requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.BLOCK_START);
                requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.LOCALE_THIRD);
            } else {
                requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.FALLBACK_THIRD);
            }

            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(StringResolver.resolve("", "")));
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.BLOCK_START);
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.LOCALE_THIRD);
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part2));
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.BLOCK_END);
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.FALLBACK_THIRD);
            requestBytes = ByteUtils2.concat(requestBytes, ByteUtils2.toBytes(part3));
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.THERMAL_END_FIRST);
            requestBytes = ByteUtils2.concat(requestBytes, CommandBytes.THERMAL_END_SECOND);
        }

        // Any other printer type, null included, skips both branches, leaving only INIT before
        // this closing INIT.
        requestBytes = ByteUtils2.concat(requestBytes, page1);

        // For an unmatched type, the doubled result is INIT four times in a row.
        byte[] requestBytes2 = ByteUtils2.concat(requestBytes, requestBytes);
        return requestBytes2;
    }

    /**
     * Downloads a bitmap from a URL.
     * @param url URL of the bitmap to download
     * @return Downloaded bitmap or null if download fails
     */
    public static Bitmap downloadBitmap(String url) {
        // A bad URL raises MalformedURLException, an IOException, so it also ends in null, and
        // BitmapFactory.decodeByteArray returns null for bytes it cannot decode. The call blocks
        // on network I/O; on the main thread Android throws NetworkOnMainThreadException, which
        // this catch does not cover.
        try {
            final BufferedInputStream bis = new BufferedInputStream(new URL(url).openStream(), 1024);
            final ByteArrayOutputStream bah = new ByteArrayOutputStream();
            final BufferedOutputStream bos = new BufferedOutputStream(bah, 1024);
            copyStream(bis, bos);
            // Flushing moves the last partly filled 1024-byte buffer into bah. Without it,
            // toByteArray would miss up to 1023 trailing bytes.
            bos.flush();
            final byte[] bArray = bah.toByteArray();
            return BitmapFactory.decodeByteArray(bArray, 0, bArray.length);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
