/*
 * Builds printer commands in an in-memory byte buffer, which the caller later takes out with
 * closeAndTakeBuffer. Nearly every writer encodes a string with charsetName and hands it to
 * writeBytes, which creates the buffer on first use. Most command lines join a fixed string from
 * StringDecryptor with space-separated fields and end in CRLF. printTextBlock, printColumns, the
 * blank-page methods and the block-based bitmap printers open a block with writeFiveFieldLine,
 * write its contents, and close it with writePageEnd, so those two calls must stay paired. Text
 * layout counts 12 dots for a narrow character and 24 for a wide one, set against paperWidth less
 * a 64-dot margin.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class EscPosPrinter
{
    public static final String emptyText = "";
    public static final int cutLimit = 80;
    public static final int feedLimit = 58;
    /**
     * Compared with the align or command argument in printLineWithAlign and printStyledText to
     * pick the branch that works along x. It is also passed as the first field of the writeTextAt
     * calls in printTextBlock, printColumns and the blank-page methods.
     */
    public static String rootTag = StringDecryptor.decrypt("", "");
    /**
     * Width in dots, set to the constructor's byte count times 8. printTextBlock and printColumns
     * subtract a 64-dot margin from it before laying out text.
     */
    public int paperWidth;
    public static int delayMillis = 1500;

    /**
     * Created lazily by writeBytes, replaced by createBuffer, and handed out and set to null by
     * closeAndTakeBuffer.
     */
    public ByteArrayOutputStream buffer;
    /**
     * Charset used by most writers to encode their text. writeTemplateFile and the byte-length
     * measurements use a fixed charset from StringDecryptor instead.
     */
    public String charsetName = StringDecryptor.decrypt("", "");

    public static String presetText01 = StringDecryptor.decrypt("", "");
    public static String presetText02 = StringDecryptor.decrypt("", "");
    public static String presetText03 = StringDecryptor.decrypt("", "");
    public static String presetText04 = StringDecryptor.decrypt("", "");
    public static String presetText05 = StringDecryptor.decrypt("", "");
    public static String presetText06 = StringDecryptor.decrypt("", "");
    public static String presetText07 = StringDecryptor.decrypt("", "");
    public static String presetText08 = StringDecryptor.decrypt("", "");
    public static String presetText09 = StringDecryptor.decrypt("", "");
    public static String presetText10 = StringDecryptor.decrypt("", "");
    public static String presetText11 = StringDecryptor.decrypt("", "");
    public static String presetText12 = StringDecryptor.decrypt("", "");
    public static String presetText13 = StringDecryptor.decrypt("", "");
    public static String presetText14 = StringDecryptor.decrypt("", "");
    public static String presetText15 = StringDecryptor.decrypt("", "");
    public static String presetText16 = StringDecryptor.decrypt("", "");
    public static String presetText17 = StringDecryptor.decrypt("", "");
    public static String presetText18 = StringDecryptor.decrypt("", "");
    public static String presetText19 = StringDecryptor.decrypt("", "");
    public static String presetText20 = StringDecryptor.decrypt("", "");
    public static String presetText21 = StringDecryptor.decrypt("", "");
    public static String presetText22 = StringDecryptor.decrypt("", "");
    public static String presetText23 = StringDecryptor.decrypt("", "");
    public static String presetText24 = StringDecryptor.decrypt("", "");
    public static String presetText25 = StringDecryptor.decrypt("", "");
    public static String presetText26 = StringDecryptor.decrypt("", "");
    public static String presetText27 = StringDecryptor.decrypt("", "");
    public static String presetText28 = StringDecryptor.decrypt("", "");
    public static String presetText29 = StringDecryptor.decrypt("", "");
    public static String presetText30 = StringDecryptor.decrypt("", "");
    public static String presetText31 = StringDecryptor.decrypt("", "");
    public static String presetText32 = StringDecryptor.decrypt("", "");
    public static String presetText33 = StringDecryptor.decrypt("", "");
    public static String presetText34 = StringDecryptor.decrypt("", "");
    public static String presetText35 = StringDecryptor.decrypt("", "");
    public static String presetText36 = StringDecryptor.decrypt("", "");
    public static String presetText37 = StringDecryptor.decrypt("", "");
    public static String presetText38 = StringDecryptor.decrypt("", "");
    public static String presetText39 = StringDecryptor.decrypt("", "");
    public static String presetText40 = StringDecryptor.decrypt("", "");
    public static String presetText41 = StringDecryptor.decrypt("", "");
    public static String presetText42 = StringDecryptor.decrypt("", "");
    public static String presetText43 = StringDecryptor.decrypt("", "");
    public static String presetText44 = StringDecryptor.decrypt("", "");
    public static String presetText45 = StringDecryptor.decrypt("", "");
    public static String presetText46 = StringDecryptor.decrypt("", "");

    public static int scaleFactor = 2;
    public static boolean isBusy;

    /**
     * Converts bytes per line to dots. For example, 48 bytes gives a paperWidth of 384 and 72
     * gives 576.
     */
    public EscPosPrinter(int paperBytes)
    {
        this.paperWidth = paperBytes * 8;
    }

    @Deprecated
    public void resetBuffer() throws IOException
    {
        // Still reached from writeBytes whenever the buffer is null, so it must keep creating a
        // fresh buffer.
        createBuffer();
    }

    public void createBuffer() throws IOException
    {
        // Drops anything written so far without closing or returning it.
        buffer = new ByteArrayOutputStream();
    }

    public void setCharsetName(String charsetName)
    {
        // Affects only strings encoded after the call. Bytes already in the buffer keep their
        // earlier encoding.
        this.charsetName = charsetName;
    }

    /**
     * Reads a whole file into a byte array
     */
    public static byte[] readFileBytes(String filePathName) {
        // Returns null for an unusable path, a missing or unreadable file, or a directory. An
        // empty file yields an empty array, not null.
        File file = null;
        byte[] b = null;

        try {
            file = new File(filePathName);
        } catch (Exception e) {
            ErrorReporter.instance.report(StringDecryptor.decrypt("", ""), e);
            return null;
        }

        // b is still null here, so this path returns null without logging anything.
        if (!(file.exists()) || !(file.isFile()) || !(file.canRead())) {
            return b;
        }

        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] byteb = new byte[1024];
            int length = 0;
            // read returns -1 at end of file, which ends the loop. Each chunk is at most 1024
            // bytes.
            while((length = in.read(byteb))>0){
                bos.write(byteb, 0, length);
            }
            b = bos.toByteArray();
            in.close();
            bos.flush();
            bos.close();
        } catch (Exception e) {
            // A failure while reading is only printed, and b stays null. If the failure comes
            // after toByteArray, the bytes read so far are still returned.
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Reads a file and appends its bytes to the buffer; false, with nothing appended, when the file can't be read
     */
    public boolean writeFileBytes(String filePathName) throws Exception
    {
        byte[] content = readFileBytes(filePathName);
        // Only a null result counts as failure. An empty file returns true and appends zero bytes.
        if(content == null)
        {
            return false;
        }
        writeBytes(content);
        return true;
    }


    /**
     * Appends a string encoded with the current charset
     */
    public int writeString(String text) throws Exception
    {
        // Throws UnsupportedEncodingException when charsetName is not a known charset. Like every
        // writer here, it returns writeBytes' constant 0.
        byte[] content = text.getBytes(charsetName);
        return writeBytes(content);
    }

    public int writeItemRow(String heading, String unitPrice, String qty, String fCost, String fTotal, String status,
            String size, String name) throws Exception
    {
        // Fields are joined by fixed separators in the order heading, unitPrice, qty, fCost,
        // fTotal, status, size. The name then starts a second line after the CRLF.
        String text = heading + StringDecryptor.decrypt("", "") + unitPrice + " " + qty
                        + StringDecryptor.decrypt("", "") + fCost + StringDecryptor.decrypt("", "") + fTotal
                        + StringDecryptor.decrypt("", "") + status + StringDecryptor.decrypt("", "") + size
                        + "\r\n" + name + StringDecryptor.decrypt("", "");
        byte[] content = text.getBytes(charsetName);
        return writeBytes(content);
    }

    public int writeItemRowShort(String heading, String unitPrice, String qty, String fCost, String fTotal,
            String status) throws Exception
    {
        // Same field layout as writeItemRow, without the size and name parts.
        String text = heading + StringDecryptor.decrypt("", "") + unitPrice + " " + qty
                + StringDecryptor.decrypt("", "") + fCost + StringDecryptor.decrypt("", "") + fTotal
                + StringDecryptor.decrypt("", "") + status + StringDecryptor.decrypt("", "");
        byte[] content = text.getBytes(charsetName);
        return writeBytes(content);
    }

    // 0x1b 0x63 0x30
    public void writeCodePageCommand(int codePageNum) throws Exception
    {
        byte[] a = new byte[4];
        a[0] = 0x1b;
        a[1] = 0x63;
        a[2] = 0x30;
        // The cast keeps only the low 8 bits, so 256 is sent as 0 and 300 as 44.
        a[3] = (byte) codePageNum;
        writeBytes(a);
    }

    /**
     * Appends a line terminated by CRLF
     */
    public int writeLine(String text) throws Exception
    {
        byte[] content = (text + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writeFixedCommand01() throws Exception
    {
        // The fixed string is written as it is, with no CRLF added, unlike the prefixed-line
        // writers below.
        byte[] content = StringDecryptor.decrypt("", "").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writeFixedCommand02() throws Exception
    {
        byte[] content = StringDecryptor.decrypt("", "").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writeFixedCommand03() throws Exception
    {
        byte[] content = StringDecryptor.decrypt("", "").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine01(String value) throws Exception
    {
        // Pattern shared by the numbered prefixed-line writers: a fixed prefix, then the value,
        // then CRLF, all encoded with charsetName.
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine02(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    // Switches a text style before and after styled text
    public int writeTextStyle(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writeParamCommand(String tag, String Parameter) throws Exception
    {
        // printStyledText, printTextBlock and printWrappedText call this with fixed tag and
        // parameter pairs to switch double width and height on and off.
        byte[] content = (StringDecryptor.decrypt("", "") + tag + " " + Parameter + "\r\n")
                .getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine03(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine04(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writeTripleParamCommand(String Size, String tag, String Parameter) throws Exception
    {
        // Size, tag and Parameter are joined by single spaces after a fixed prefix. A space inside
        // a value is not escaped.
        byte[] content = (StringDecryptor.decrypt("", "") + Size + " " + tag + " " + Parameter + "\r\n")
                .getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine05(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine06(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine07(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine08(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine09(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine10(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine11(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine12(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine13(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine14(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    // Sets the width of the printed area
    public int writePageWidth(String width) throws Exception
    {
        // printTextBlock and printColumns pass paperWidth here right after opening their block.
        byte[] content = (StringDecryptor.decrypt("", "") + width + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine15(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writePrefixedLine16(String value) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + value + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writeTrailerCommand() throws Exception
    {
        // printBitmapInStrips writes this inside the final block, just before writePageEnd.
        byte[] content = StringDecryptor.decrypt("", "").getBytes(charsetName);
        return writeBytes(content);
    }

    // Closes every block opened with writeFiveFieldLine
    public int writePageEnd() throws Exception
    {
        // No CRLF is added here. Whatever line ending the block needs must come from the fixed
        // string.
        byte[] content = StringDecryptor.decrypt("", "").getBytes(charsetName);
        return writeBytes(content);
    }

    // Opens a block; the fourth field is its height
    public int writeFiveFieldLine(String pWidth, String pLenth, String pHeight, String gap, String OffSet)
            throws Exception
    {
        // Callers in this class pass the block height as the fourth argument, gap, and fixed
        // strings for the other four fields.
        byte[] content = (StringDecryptor.decrypt("", "") + pWidth + " " + pLenth + " " + pHeight + " " + gap + " "
                + OffSet + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writeFiveFieldCommand(String bold, String dataType, String standard, String codeTop, String dataCentre)
            throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + bold + " " + dataType + " " + standard + " " + codeTop + " "
                + dataCentre + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writeFiveFieldCommandB(String dataName, String underline, String invert, String topSpace, String Check)
            throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + dataName + " " + underline + " " + invert + " " + topSpace
                + " " + Check + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    // Draws a line from (startX, startY) to (endX, endY) with the given thickness
    public int drawLine(String startX, String startY, String endX, String endY, String thickness) throws Exception
    {
        byte[] content = (StringDecryptor.decrypt("", "") + startX + " " + startY + " " + endX + " " + endY + " "
                + thickness + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    public int writeTextAt(String font, String dataName, String twoBytesMode, String leftSpace, String heightSpace,
            String dataCentre) throws Exception
    {
        // No prefix is written: the line starts with the font or command field. Text keeps any
        // spaces it holds, so it must come last.
        byte[] content = (font + " " + dataName + " " + twoBytesMode + " " + leftSpace + " " + heightSpace + " "
                + dataCentre + "\r\n").getBytes(charsetName);
        return writeBytes(content);
    }

    /**
     * Writes a header line followed by the values, four per line
     */
    public int writeDataBlock(String command, String first, String second, String[] values) throws Exception
    {
        // Values follow the header separated by spaces, with a CRLF after every fourth. For
        // example, six values give "v1 v2 v3 v4 \r\nv5 v6 " before the fixed suffix.
        String text = command + " " + first + " " + second + "\r\n";
        int i = 0;
        while(i < values.length)
        {
            text = text + values[i] + " ";
            i++;
            // i has already been incremented, so the break falls after values 4, 8 and so on. It
            // never falls after value 0.
            if(i % 4 == 0)
            {
                text = text + "\r\n";
            }
        }
        byte[] content = (text + StringDecryptor.decrypt("", "")).getBytes(charsetName);
        return writeBytes(content);
    }

    public int writeReceiptSummary(String summary, String itemCount, String totalQty, String lineStart,
        String labelParts, String lineMiddle, String lineEnd, boolean addOpenLine, String openTop, String openPort,
        String openBaud, String lineTail) throws Exception
    {
        // lineTail is placed after lineEnd, so argument order and output order differ for that
        // field.
        String line = summary + " " + itemCount + " " + totalQty + " " + lineStart + " " + labelParts + " "
            + lineMiddle + " " + lineEnd + " " + lineTail + "\r\n";

        // Optionally wrap the line in a leading and a trailing block
        String text = addOpenLine
            ? StringDecryptor.decrypt("", "") + openTop + " " + openPort + " " + openBaud + "\r\n"
                + line + StringDecryptor.decrypt("", "")
            : line;

        return writeBytes(text.getBytes(charsetName));
    }

    public void writeSwitchBytes(boolean enable) throws Exception
    {
        if(enable)
        {
            writeBytes(new byte[]{});
            return;
        }
        writeBytes(new byte[]{});
    }

    public void writeBlankBytes() throws Exception
    {
        writeBytes(new byte[]{});
    }

    public int writeToggleCommand(boolean fontSize) throws Exception
    {
        // Chooses between two fixed strings depending on the flag. No CRLF is added.
        String sb = fontSize ? StringDecryptor.decrypt("", "") : StringDecryptor.decrypt("", "");
        byte[] content = sb.getBytes(charsetName);
        return writeBytes(content);
    }

    /**
     * Appends a string encoded with the current charset
     */
    public int writeRawString(String rawString) throws Exception
    {
        // Behaves the same as writeString.
        byte[] content = rawString.getBytes(charsetName);
        return writeBytes(content);
    }

    /**
     * Appends raw bytes, creating the buffer when needed
     */
    public int writeBytes(byte[] bytes) throws Exception
    {
        if(buffer == null)
        {
            // resetBuffer is a thin wrapper around createBuffer, so the first write on a new or
            // taken-out printer starts a fresh buffer.
            resetBuffer();
        }
        buffer.write(bytes);
        // Returns 0 no matter what was written, so the int results of every writer built on this
        // are always 0.
        return 0;
    }

    public int printLineWithAlign(String align, String x, String y, int fontWidth, int fontSize, String text)
            throws Exception
    {
        // Maps the size code to a per-byte width: 1→3, 2→24, 3→16, 4→32, 55→16, anything else 24.
        int fontWidth0 = 24;
        switch(fontSize)
        {
            case 1:
                fontWidth0 = 3;
                break;
            case 2:
                fontWidth0 = 24;
                break;
            case 3:
                fontWidth0 = 16;
                break;
            case 4:
                fontWidth0 = 32;
                break;
            case 55:
                fontWidth0 = 16;
                break;
            default:
                fontWidth0 = 24;
                break;
        }
        int offset;
        String strLine = "";
        // Centers the text inside fontWidth, along x for rootTag and along y otherwise
        if(align.equals(rootTag))
        {
            // Byte length comes from a fixed charset, not charsetName. For example, fontWidth 384,
            // a 10-byte text and size code 2 give (384 − 10·24/2)/2 = 132, plus x. A text wider
            // than fontWidth makes the offset negative.
            offset = (int) ((fontWidth - (float) text.getBytes(StringDecryptor.decrypt("", "")).length * fontWidth0 / 2.0F) / 2.0F
                    + Integer.valueOf(x).intValue());
            // Line layout is a fixed prefix, the size code, a fixed separator, the centred x, y
            // and the text.
            strLine = StringDecryptor.decrypt("", "") + fontSize + StringDecryptor.decrypt("", "") + offset + " " + y + " " + text
                    + "\r\n";
        }
        else
        {
            offset = (int) ((fontWidth - (float) text.getBytes(StringDecryptor.decrypt("", "")).length * fontWidth0 / 2.0F) / 2.0F
                    + Integer.valueOf(y).intValue());
            // Here align itself starts the line, x is kept as given and the centred value takes
            // the y position. A non-numeric x or y throws NumberFormatException.
            strLine = align + " " + fontSize + StringDecryptor.decrypt("", "") + x + " " + offset + " " + text + "\r\n";
        }
        byte[] content = strLine.getBytes(charsetName);
        return writeBytes(content);
    }

    /**
     * Writes text with style flags (1, 2 underline, 4 double width, 8 double height),
     * optionally centered in areaWidth.
     */
    public int printStyledText(String command, int fontSize, String x, String y, String text, int style,
            boolean centered, int areaWidth) throws Exception
    {
        // Size 1 is treated as 24 for both the font choice and the underline geometry below.
        if(fontSize == 1)
        {
            fontSize = 24;
        }
        // Each flag is one bit of style. For example, style 13 (1+4+8) sets emphasized, double
        // width and double height, but not underline.
        int emphasized = (style & 1) == 1 ? 1 : 0;
        int underline = (style & 2) == 2 ? 1 : 0;
        int doubleWidth = (style & 4) == 4 ? 1 : 0;
        int doubleHeight = (style & 8) == 8 ? 1 : 0;
        // Styles are switched on before the text. Size is reset after it, and emphasis is switched
        // off last, after any underline.
        if(emphasized != 0)
        {
            writeTextStyle(StringDecryptor.decrypt("", ""));
        }
        if(doubleHeight != 0)
        {
            writeParamCommand(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        if(doubleWidth != 0)
        {
            writeParamCommand(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        // An extra command is written only when both width and height are doubled.
        if((doubleWidth & doubleHeight) != 0)
        {
            writeParamCommand(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        // Starts with a fixed default name and is replaced only for sizes 16, 24 and 32.
        String fontName = StringDecryptor.decrypt("", "");
        if(fontSize == 1)
        {
            fontName = StringDecryptor.decrypt("", "");
        }
        else if(fontSize == 16)
        {
            fontName = StringDecryptor.decrypt("", "");
        }
        else if(fontSize == 24)
        {
            fontName = StringDecryptor.decrypt("", "");
        }
        else if(fontSize == 32)
        {
            fontName = StringDecryptor.decrypt("", "");
        }
        if(centered)
        {
            // fontName must be numeric text for Integer.valueOf. The parsed value is then used as
            // the size code in printLineWithAlign's switch.
            printLineWithAlign(command, x, y, areaWidth, Integer.valueOf(fontName), text);
        }
        else
        {
            writeTextAt(command, fontName, StringDecryptor.decrypt("", ""), x, y, text);
        }
        // A single reset command covers double width, double height or both.
        if((doubleHeight | doubleWidth) != 0)
        {
            writeParamCommand(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        // The underline is written after the text as a separate drawLine command, using the same
        // coordinates the text was given.
        if(underline != 0)
        {
            if(command.equals(rootTag))
            {
                float lineEnd;
                if(doubleWidth != 0)
                {
                    // Horizontal case: the line runs from x for bytes × fontSize dots when
                    // doubled, otherwise half that. For example, x 10, 4 bytes and size 24 end at
                    // 58, or 106 when double width.
                    lineEnd = Integer.valueOf(x).intValue()
                            + (float) text.getBytes(StringDecryptor.decrypt("", "")).length * fontSize;
                }
                else
                {
                    lineEnd = Integer.valueOf(x).intValue()
                            + (float) text.getBytes(StringDecryptor.decrypt("", "")).length * fontSize / 2.0F;
                }
                if(doubleHeight != 0)
                {
                    if(centered)
                    {
                        // When centred, the line ends at areaWidth instead of the text end.
                        // Thickness equals fontSize, doubled for double height.
                        drawLine(x, y, "" + areaWidth, y, "" + fontSize * 2);
                    }
                    else
                    {
                        drawLine(x, y, "" + lineEnd, y, "" + fontSize * 2);
                    }
                }
                else if(centered)
                {
                    drawLine(x, y, "" + areaWidth, y, "" + fontSize);
                }
                else
                {
                    drawLine(x, y, "" + lineEnd, y, "" + fontSize);
                }
            }
            else
            {
                // In the other orientation the text runs along y, so the underline is vertical and
                // runs from y for the text's length.
                float lineStart = Integer.valueOf(y).intValue();
                float textLength;
                if(doubleWidth != 0)
                {
                    textLength = (float) text.getBytes(StringDecryptor.decrypt("", "")).length * fontSize;
                }
                else
                {
                    textLength = (float) text.getBytes(StringDecryptor.decrypt("", "")).length * fontSize / 2.0F;
                }
                float lineEnd = lineStart + textLength;
                if(doubleHeight != 0)
                {
                    int startX = Integer.valueOf(x);
                    int thickness = fontSize * 2;
                    // The line sits one thickness before x. For example, x 100 and size 24 with
                    // double height give thickness 48 and line x 52.
                    int lineX = startX - thickness;
                    if(centered)
                    {
                        drawLine("" + lineX, y, "" + lineX, "" + (Integer.valueOf(y).intValue() + areaWidth), "" + thickness);
                    }
                    else
                    {
                        drawLine("" + lineX, y, "" + lineX, "" + lineEnd, "" + thickness);
                    }
                }
                else if(centered)
                {
                    // Without double height the thickness is fontSize. For example, x 100 at size
                    // 24 puts the line at x 76.
                    int lineX = Integer.valueOf(x).intValue() - fontSize;
                    drawLine("" + lineX, y, "" + lineX, "" + (Integer.valueOf(y).intValue() + areaWidth), "" + fontSize);
                }
                else
                {
                    int lineX = Integer.valueOf(x).intValue() - fontSize;
                    drawLine("" + lineX, y, "" + lineX, "" + lineEnd, "" + fontSize);
                }
            }
        }
        if(emphasized != 0)
        {
            writeTextStyle(StringDecryptor.decrypt("", ""));
        }
        // Always returns 0, whatever was written.
        return 0;
    }

    /**
     * Writes a complete block holding one text, wrapping it when it is wider than the paper.
     */
    public void printTextBlock(int fontSize, int x, int y, String text, int style, boolean centered) throws Exception
    {
        if(fontSize == 1)
        {
            // Size 1 becomes 24 here too, before height and font are worked out.
            fontSize = 24;
        }
        int textWidth = measureTextWidth(text);
        int width = this.paperWidth;
        int lineCount;
        // Wrapped line count is the rounded-up share of paperWidth − 64. For example, 384 gives
        // 320 usable dots, and 30 wide characters measure 720 dots, which is 2 lines with 80 left
        // over, so 3 lines.
        if(textWidth > width - 64)
        {
            int remainder = textWidth % (width - 64);
            width -= 64;
            lineCount = textWidth / width;
            if(remainder != 0)
            {
                lineCount++;
            }
        }
        else
        {
            lineCount = 1;
        }
        int lineHeight;
        int widthFactor;
        int emphasized;
        if((style & 1) == 1)
        {
            lineHeight = (int) (fontSize * 1.25);
            widthFactor = (int) (1 * 1.25);
            emphasized = 1;
        }
        else
        {
            lineHeight = fontSize;
            widthFactor = 1;
            emphasized = 0;
        }
        int doubleWidth;
        if((style & 4) == 4)
        {
            widthFactor = 2;
            doubleWidth = 1;
        }
        else
        {
            doubleWidth = 0;
        }
        int doubleHeight;
        if((style & 8) == 8)
        {
            // Double height doubles the line height after any emphasis. For example, emphasized
            // size 24 becomes 60.
            lineHeight *= 2;
            doubleHeight = 1;
        }
        else
        {
            doubleHeight = 0;
        }
        String fontName = StringDecryptor.decrypt("", "");
        if(fontSize == 1)
        {
            fontName = StringDecryptor.decrypt("", "");
        }
        else if(fontSize == 16)
        {
            fontName = StringDecryptor.decrypt("", "");
        }
        else if(fontSize == 24)
        {
            fontName = StringDecryptor.decrypt("", "");
        }
        else if(fontSize == 32)
        {
            fontName = StringDecryptor.decrypt("", "");
        }
        // The block height is the line height times the line count. For example, 24 × 3 = 72, or
        // 60 × 3 = 180 when emphasized and double height.
        writeFiveFieldLine(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""),
                "" + lineHeight * lineCount, StringDecryptor.decrypt("", ""));
        writePageWidth("" + this.paperWidth);
        if(emphasized != 0)
        {
            writeTextStyle(StringDecryptor.decrypt("", ""));
        }
        if(doubleWidth != 0)
        {
            writeParamCommand(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        if(doubleHeight != 0)
        {
            writeParamCommand(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        if((doubleWidth & doubleHeight) != 0)
        {
            writeParamCommand(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        if(centered)
        {
            // Centres by character count, not measured width. For example, paperWidth 384 with 8
            // characters at size 24 and factor 1 gives (384 − 192)/2 = 96. Long text makes this
            // negative.
            int startX = (this.paperWidth - text.length() * fontSize * widthFactor) / 2;
            writeTextAt(rootTag, fontName, StringDecryptor.decrypt("", ""), "" + startX, "" + y, text);
            // Only the centred branch writes these two follow-up commands after its text.
            writeParamCommand(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            writeTextStyle(StringDecryptor.decrypt("", ""));
        }
        else if(textWidth > this.paperWidth - 64)
        {
            // Font code 8 has no case in printWrappedText, so its default of 24 dots per character
            // and line step applies. Style flags are passed as false here.
            printWrappedText("" + x, "" + y, this.paperWidth - 64, 8, false, false, text);
        }
        else
        {
            writeTextAt(rootTag, fontName, StringDecryptor.decrypt("", ""), "" + x, "" + y, text);
        }
        // Closes the block opened above, whichever branch ran.
        writePageEnd();
    }

    /**
     * Splits text into lines that fit the given width and writes each line below the previous one.
     */
    public int printWrappedText(String x, String y, int width, int font, boolean emphasized, boolean doubleWidth,
            String text) throws Exception
    {
        // Maps the font code to dots per character: 1→9, 2→8, 3→16, 4→32, 55→16, others 24.
        int charWidth;
        switch(font)
        {
            case 1:
                charWidth = 9;
                break;
            case 2:
                charWidth = 8;
                break;
            case 3:
                charWidth = 16;
                break;
            case 4:
                charWidth = 32;
                break;
            case 55:
                charWidth = 16;
                break;
            default:
                charWidth = 24;
                break;
        }
        // Returns 0 with nothing written when not even one character fits.
        if(width < charWidth)
        {
            return 0;
        }
        // Characters per line are doubled into a byte budget. For example, width 320 at 24 dots
        // gives 13 × 2 = 26 bytes, or 6 × 2 = 12 when double width.
        int maxBytes = (doubleWidth ? width / (charWidth * 2) : width / charWidth) * 2;
        String[] chars = new String[text.length()];
        ArrayList<String> lines = new ArrayList<>();
        lines.clear();
        String out = "";
        String current = "";
        int byteCount = 0;
        for(int pos = 0; pos < text.length(); pos++)
        {
            chars[pos] = "" + text.charAt(pos);
            // Bytes are counted in a fixed charset, so a wide character may use more than one byte
            // of the budget.
            byteCount += chars[pos].getBytes(StringDecryptor.decrypt("", "")).length;
            current = current + chars[pos];
            // The check runs after the character is added, so a line closes once it exceeds the
            // budget. With single-byte characters and a budget of 26, each full line holds 27.
            if(byteCount > maxBytes)
            {
                lines.add(current);
                current = "";
                byteCount = 0;
            }
        }
        // The unfinished part is always added, so empty text or an exact split still yields a
        // final, possibly empty, line.
        lines.add(current);
        for(int line = 0; line < lines.size(); line++)
        {
            // Each line moves down by one character width. For example, y 10 at 24 dots gives 10,
            // 34, 58.
            out = out + StringDecryptor.decrypt("", "") + font + StringDecryptor.decrypt("", "") + x + " "
                    + (Integer.valueOf(y).intValue() + line * charWidth) + " " + lines.get(line) + "\r\n";
        }
        if(doubleWidth)
        {
            writeParamCommand(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        if(emphasized)
        {
            writeTextStyle(StringDecryptor.decrypt("", ""));
        }
        // All lines go out in one writeBytes, placed between the style on and off commands.
        int result = writeBytes(out.getBytes(charsetName));
        if(doubleWidth)
        {
            writeParamCommand(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        if(emphasized)
        {
            writeTextStyle(StringDecryptor.decrypt("", ""));
        }
        return result;
    }

    /**
     * Prints the texts side by side in equal columns, wrapping each column as needed.
     */
    public void printColumns(String[] columns) throws Exception
    {
        // Usable width is split evenly with integer division. For example, paperWidth 384 gives
        // 320, or 106 per column for three columns. An empty array divides by zero.
        int usableWidth = paperWidth - 64;
        int count = columns.length;
        int columnWidth = usableWidth / count;
        // Starts at 1 because splitTextToWidth returns an empty list for empty text, so every
        // block is at least one line tall.
        int maxLines = 1;
        for(int col = 0; col < count; col++)
        {
            int size = splitTextToWidth(columns[col], columnWidth).size();
            if(size > maxLines)
            {
                maxLines = size;
            }
        }
        Log.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + maxLines);
        // Every line is given 24 dots, so the block height is maxLines × 24.
        writeFiveFieldLine(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""),
                "" + maxLines * 24, StringDecryptor.decrypt("", ""));
        writePageWidth("" + paperWidth);
        for(int col = 0; col < count; col++)
        {
            String text = columns[col];
            if(maxLines > 1)
            {
                // Even when another column wraps, a column that fits is written once at a fixed y.
                if(measureTextWidth(text) > columnWidth)
                {
                    ArrayList<String> lines = splitTextToWidth(text, columnWidth);
                    Log.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + lines.toString());
                    for(int line = 0; line < lines.size(); line++)
                    {
                        // Each line goes at the column's left edge and 24 dots below the previous
                        // one. For example, column 2 of width 106 starts at x 212 with lines at y
                        // 0, 24, 48.
                        writeTextAt(rootTag, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""),
                                "" + columnWidth * col, "" + line * 24, lines.get(line));
                    }
                }
                else
                {
                    writeTextAt(rootTag, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""),
                            "" + columnWidth * col, StringDecryptor.decrypt("", ""), text);
                }
            }
            else
            {
                writeTextAt(rootTag, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""),
                        "" + columnWidth * col, StringDecryptor.decrypt("", ""), text);
            }
        }
        writePageEnd();
    }

    // Writes a block of the given height holding an empty text
    public void printBlankPage(String height) throws Exception
    {
        // The height string is written into the block header as it is. Its text line is empty and
        // sits at fixed coordinates.
        writeFiveFieldLine(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""),
                "" + height, StringDecryptor.decrypt("", ""));
        writeTextAt(rootTag, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""), "");
        writePageEnd();
    }

    /**
     * Writes the same sequence of calls as printBlankPage.
     */
    public void printBlankPageB(String height) throws Exception
    {
        writeFiveFieldLine(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""),
                "" + height, StringDecryptor.decrypt("", ""));
        writeTextAt(rootTag, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""), "");
        writePageEnd();
    }


    /**
     * 生成二进制点阵
     */
    public byte[] encodeBitmapRaster(Bitmap bitmap, byte model) throws Exception
    {
        // Builds a new RasterEncoder on each call, with offset fixed at 0 and the given mode.
        RasterEncoder enc = new RasterEncoder();
        enc.mode = model;
        enc.offset = 0;
        return enc.encode(bitmap);
    }

    public Bitmap cropBitmap(Bitmap bitmap, int width, int height, int x, int y)
    {
        // Argument order differs from Bitmap.createBitmap, which takes x and y before width and
        // height. A rectangle outside the bitmap makes createBitmap throw
        // IllegalArgumentException.
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    /**
     * Appends a raster image at the given position; returns -1 when the image is too large.
     */
    public int printBitmap(String x, String y, Bitmap bitmap, int mode) throws Exception
    {
        // Width is given in bytes, rounded up to whole bytes. For example, 100 pixels gives 13.
        int width = bitmap.getWidth() % 8 == 0 ? bitmap.getWidth() / 8 : (bitmap.getWidth() / 8 + 1);
        int height = bitmap.getHeight();
        // Returns -1 before anything is written. The non-short-circuit | still tests both limits.
        if((height > 65535) | (width > 999))
        {
            return -1;
        }
        byte[] pwc = encodeBitmapRaster(bitmap, (byte) mode);
        // The header gives byte width, height, x and y. The raster data follows right after it,
        // then a CRLF.
        byte[] content = (StringDecryptor.decrypt("", "") + width + " " + height + " " + x + " " + y + " ")
                .getBytes(charsetName);
        writeBytes(content);
        writeBytes(pwc);
        return writeBytes("\r\n".getBytes(charsetName));
    }

    public void printBitmapWithLabel(String pWidth, String pHeight, Bitmap b, int byteWidth) throws Exception
    {
        int width;

        // Byte width is rounded up as in printBitmap, but no size limit is checked here.
        width = b.getWidth() % 8 == 0 ? b.getWidth() / 8 : (b.getWidth() / 8 + 1);
        int height = b.getHeight();

        String SizeString = height + "";
        // Opens a block whose height is the bitmap height in rows.
        writeFiveFieldLine(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), SizeString, StringDecryptor.decrypt("", ""));

        // byteWidth is passed as the encoder mode, not as a width.
        byte[] pwc = encodeBitmapRaster(b, (byte) byteWidth);

        byte[] content = (StringDecryptor.decrypt("", "") + width + " " + height + " " + pWidth + " " + pHeight + " ")
                .getBytes(charsetName);
        writeBytes(content);
        writeBytes(pwc);

        // The block is closed straight after the raster, with no CRLF between them.
        writePageEnd();
    }

    /**
     * Prints a bitmap in blocks of 50 rows, the remaining rows in a last block.
     */
    public void printBitmapInStrips(int x, int y, Bitmap bitmap, boolean appendTrailer) throws Exception
    {
        // Only full 50-row strips are counted here. For example, 130 rows gives 2 strips (rows
        // 0–49 and 50–99) plus a 30-row remainder starting at row 100.
        int strips = bitmap.getHeight() / 50;
        int top = 0;
        for(int strip = 0; strip < strips; strip++)
        {
            // Each strip gets its own block with fixed header fields.
            writeFiveFieldLine(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            Bitmap part = cropBitmap(bitmap, bitmap.getWidth(), 50, 0, top);
            if(strip == 0)
            {
                printBitmap("" + x, "" + y, part, 0);
            }
            else
            {
                // Only the first strip uses the caller's y. Later strips sit at a fixed y inside
                // their own block.
                printBitmap("" + x, StringDecryptor.decrypt("", ""), part, 0);
            }
            // The trailer goes in the last full strip only when there is no remainder block to
            // carry it.
            boolean noRemainder = bitmap.getHeight() % 50 == 0 & appendTrailer;
            boolean lastStrip = strip == strips - 1;
            if(noRemainder & lastStrip)
            {
                writeTrailerCommand();
            }
            writePageEnd();
            top += 50;
        }
        // Height below 50 skips the loop entirely, so the whole image is printed here as a single
        // block.
        if(bitmap.getHeight() % 50 != 0)
        {
            int stripsHeight = strips * 50;
            writeFiveFieldLine(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""),
                    "" + (bitmap.getHeight() - stripsHeight), StringDecryptor.decrypt("", ""));
            Bitmap part = cropBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight() - stripsHeight, 0, top);
            printBitmap("" + x, StringDecryptor.decrypt("", ""), part, 0);
            if(appendTrailer)
            {
                writeTrailerCommand();
            }
            writePageEnd();
        }
    }

    public int printBitmapFile(String pWidth, String pHeight, String sPath) throws Exception
    {

        int width;
        int height;
        // BitmapFactory.decodeFile returns null for a path it cannot decode, so the getWidth call
        // that follows then throws NullPointerException.
        Bitmap bitmap = BitmapFactory.decodeFile(sPath);
        width = bitmap.getWidth() % 8 == 0 ? bitmap.getWidth() / 8 : (bitmap.getWidth() / 8 + 1);
        height = bitmap.getHeight();

        // Same limits as printBitmap: -1 with nothing written.
        if((width > 999) | (height > 65535))
        {
            return -1;
        }

        // The file is decoded a second time, and the raster comes from this copy with mode 0.
        Bitmap b = BitmapFactory.decodeFile(sPath);
        b.getWidth();
        b.getHeight();
        int byteWidth = 0;
        byte[] pwc = encodeBitmapRaster(b, (byte) byteWidth);
        byte[] content = (StringDecryptor.decrypt("", "") + width + " " + height + " " + pWidth + " " + pHeight + " ")
                .getBytes(charsetName);
        writeBytes(content);
        writeBytes(pwc);
        return writeBytes("\r\n".getBytes(charsetName));
    }

    /**
     * Reads a template from the stream, replaces every key of the map with its value and appends the result.
     */
    public int writeTemplate(InputStream stream, HashMap<String, String> map) throws Exception
    {
        // Returns 1 and writes nothing when the stream or map is null. The stream is read to its
        // end but not closed here.
        if(stream != null && map != null)
        {
            Iterator<String> iterator = map.keySet().iterator();
            // Decoded with a fixed charset and then re-encoded with charsetName by writeString.
            String text = new String(readAllBytes(stream), StringDecryptor.decrypt("", ""));
            while(iterator.hasNext())
            {
                String key = iterator.next();
                // Keys are applied in HashMap order, so overlapping keys can give order-dependent
                // results. A null value makes replace throw NullPointerException.
                text = text.replace(key, map.get(key));
            }
            return writeString(text);
        }
        return 1;
    }

    /**
     * Reads a template file, replaces every key of the map with its value and appends the result.
     */
    public int writeTemplateFile(String path, HashMap<String, String> map) throws Exception
    {
        if(path == null || map == null)
        {
            return 1;
        }
        Iterator<String> iterator = map.keySet().iterator();
        File file = new File(path);
        // A missing file throws FileNotFoundException to the caller. Once opened, the finally
        // block closes it even if reading fails.
        FileInputStream stream = new FileInputStream(file);
        String text;
        try
        {
            text = new String(readAllBytes(stream), StringDecryptor.decrypt("", ""));
        }
        finally
        {
            stream.close();
        }
        while(iterator.hasNext())
        {
            String key = iterator.next();
            text = text.replace(key, map.get(key));
        }
        // Unlike writeTemplate, the result is encoded with the same fixed charset used to read it,
        // not with charsetName.
        return writeBytes(text.getBytes(StringDecryptor.decrypt("", "")));
    }

    public final byte[] readAllBytes(InputStream stream) throws IOException
    {
        // This local buffer is separate from the printer's buffer field.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        int val;
        // Reads one byte at a time until -1. The stream is left open for the caller.
        while((val = stream.read()) != -1)
        {
            buffer.write(val);
        }
        byte[] result = buffer.toByteArray();
        buffer.close();

        return result;
    }

    public byte[] closeAndTakeBuffer() throws IOException
    {
        // Throws NullPointerException when nothing has been written since the last call, because
        // the buffer is then null.
        buffer.flush();
        byte[] result = buffer.toByteArray();
        buffer.close();
        // Clearing the field makes the next writeBytes start a new buffer, so each call returns
        // only what was written since the previous one.
        buffer = null;
        return result;
    }

    public String joinLines(ArrayList<String> lines)
    {
        String result = "";
        for(int i = 0; i < lines.size(); i++)
        {
            // Every line, including the last, gets a CRLF. An empty list gives "".
            result = result + lines.get(i) + "\r\n";
        }
        return result;
    }

    // 12 dots per character, 24 for wide characters
    public int measureTextWidth(String text)
    {
        char[] chars = text.toCharArray();
        int units = 0;
        for(char ch : chars)
        {
            // Counts UTF-16 chars. For example, "Ab中" is 1 + 1 + 2 = 4 units, so 48 dots.
            units += isWideChar(ch) ? 2 : 1;
        }
        return units * 12;
    }

    public String bytesToDecimalString(byte[] bytes)
    {
        String dec = "";
        if(bytes == null)
            return dec;
        for(byte b : bytes)
        {
            // Bytes are signed, so 0xFF shows as -1. Each value is followed by a space, including
            // the last.
            dec += ((int) b) + " ";
        }

        return dec;
    }

    /**
     * Formats each byte and joins the results
     */
    public String formatBytes(byte[] bytes)
    {
        // The format string comes from StringDecryptor and is applied to each byte in turn.
        StringBuilder stringBuilder = new StringBuilder(bytes.length);
        for(byte b : bytes)
        {
            stringBuilder.append(String.format(StringDecryptor.decrypt("", ""), b));
        }
        return stringBuilder.toString();
    }

    /**
     * Splits a string into lines that do not exceed the given width,
     * counting 24 dots for wide characters and 12 for the others.
     */
    public ArrayList<String> splitTextToWidth(String strContent, int width)
    {
        ArrayList<String> result = new ArrayList<>();
        int nChars = strContent.length();
        int currentWidth = 0;
        int startpot = 0;
        int curpot = 0;
        char currnetChar = 0;
        // Each character is added before the fit test, so every line holds at least one character
        // even when width is below 12.
        while(curpot < nChars)
        {
            currnetChar = strContent.charAt(curpot);
            if(isWideChar(currnetChar))
            {
                currentWidth += 24;
                curpot++;
                // After a wide character, the line closes when fewer than 24 dots remain, even if
                // a narrow character would still fit.
                if((width - currentWidth < 24)) // no room left for another wide character
                {
                    result.add(strContent.substring(startpot, curpot));
                    startpot = curpot;
                    currentWidth = 0;
                }
            }
            else
            {
                currentWidth += 12;
                curpot++;
                // Trace for width 60 and "abcdef": after "abcde" 60 − 60 = 0 < 12, so "abcde" is
                // emitted and "f" becomes the last line.
                if((width - currentWidth < 12)) // no room left for another character
                {
                    result.add(strContent.substring(startpot, curpot));
                    startpot = curpot;
                    currentWidth = 0;
                }
            }
            // Empty input never enters the loop and returns an empty list.
            if(curpot == nChars) // add the rest that has not been written yet
            {
                if(startpot != curpot)
                {
                    result.add(strContent.substring(startpot, curpot));
                }
            }
        }

        return result;
    }

    /**
     * Determines whether a character is a CJK or full-width character
     */
    public boolean isWideChar(char chChina) {
        Character.UnicodeBlock currentUB = Character.UnicodeBlock.of(chChina);
        // Besides CJK blocks, this also counts characters from General Punctuation, such as the em
        // dash, and all Halfwidth and Fullwidth Forms as wide.
        if (currentUB == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || currentUB == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || currentUB == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || currentUB == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || currentUB == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || currentUB == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || currentUB == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        } else {
            return false;
        }
    }


}
