/*
 * Collects raw printer commands and GBK-encoded text in an in-memory buffer, which getBytes hands
 * out and clears. Callers bracket a page with startPage and endPage and set styles between lines.
 * writeTable lays cells out in fixed-width columns, counted in printer character cells rather than
 * Java chars. One builder can serve many copies because getBytes empties the buffer after each
 * page.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/** ESC/POS page of a receipt printer: text, styles, tables in equal columns, raster images. */
public class PrinterCommandBuilder {
    public static final Charset GBK = Charset.forName("GBK");
    public final int height;
    /** Paper width in mm. */
    public final int width;
    /** Characters a line holds (CJK characters count 2). */
    public final int columns;
    /**
     * Grows with every write until getBytes takes its contents and resets it.
     */
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public PrinterCommandBuilder(int height, int width, int columns) {
        this.height = height;
        this.width = width;
        this.columns = columns;
    }

    public void write(byte[] bytes) {
        buffer.write(bytes, 0, bytes.length);
    }

    public void write(int... codes) {
        for (int c : codes) {
            // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so a code above 255 is
            // truncated.
            buffer.write(c);
        }
    }

    /** ESC @: initialise (also ends any enlarged font). */
    public void startPage() {
        write(0x1b, 0x40);
    }

    /** Feeds 4 lines and cuts. */
    public void endPage() {
        write(0x1b, 0x64, 0x04, 0x1d, 0x56, 0x42, 0x00);
    }

    public void writeRaster(byte[] raster) {
        write(raster);
    }

    public void feedLine() {
        write(0x0a);
    }

    public void newLine() {
        write(0x0a);
    }

    /** GS ! 0x11: double width and height. */
    public void enlargeFont() {
        write(0x1d, 0x21, 0x11);
    }

    public void setBold() {
        write(0x1b, 0x45, 0x01);
    }

    public void cancelBold() {
        write(0x1b, 0x45, 0x00);
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public void setAlign(int align) {
        write(0x1b, 0x61, align);
    }

    public void writeText(String text) {
        // GBK turns each CJK character into two bytes, which matches the width of 2 that textWidth
        // counts. Characters GBK can't map become its replacement byte.
        write(text.getBytes(GBK));
    }

    static int textWidth(char c) {
        // Each UTF-16 unit is measured on its own, so a surrogate pair counts as 4.
        return c < 0x80 ? 1 : 2;
    }

    /** The cells side by side in equal columns; a cell longer than its column wraps onto more lines. */
    public void writeTable(String[] cells) {
        // Uses integer division. With 48 columns and 5 cells each cell gets 9, and the 3 left over
        // stay unused at the line end. With more cells than columns cellWidth is 0, and each char
        // then lands on its own line after an empty first one.
        int cellWidth = columns / Math.max(1, cells.length);
        List<List<String>> wrapped = new ArrayList<>();
        int lines = 0;
        for (String cell : cells) {
            List<String> parts = new ArrayList<>();
            StringBuilder part = new StringBuilder();
            int used = 0;
            for (char c : (cell == null ? "" : cell).toCharArray()) {
                // Breaks before the char that would overflow. With cellWidth 4, "ab中c" fills a
                // (1), b (2) and 中 (4), then c starts a new part.
                if (used + textWidth(c) > cellWidth) {
                    parts.add(part.toString());
                    part.setLength(0);
                    used = 0;
                }
                part.append(c);
                used += textWidth(c);
            }
            // The last part is always added, so an empty or null cell still yields one empty line.
            parts.add(part.toString());
            wrapped.add(parts);
            // The row count is the wrapped line count of the tallest cell. Shorter cells print
            // blank on the extra rows.
            lines = Math.max(lines, parts.size());
        }
        for (int line = 0; line < lines; line++) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < wrapped.size(); i++) {
                String part = line < wrapped.get(i).size() ? wrapped.get(i).get(line) : "";
                row.append(part);
                // Only cells before the last are padded to cellWidth, so rows carry no trailing
                // spaces.
                if (i < wrapped.size() - 1) {
                    // Pads by measured width. A part of two CJK characters (width 4) in a 9-wide
                    // column gets 5 spaces.
                    for (int used = part.chars().map(c -> textWidth((char) c)).sum(); used < cellWidth; used++) {
                        row.append(' ');
                    }
                }
            }
            writeText(row.toString());
            newLine();
        }
    }

    /** The page so far; the builder starts empty again for the next copy. */
    public byte[] getBytes() {
        byte[] bytes = buffer.toByteArray();
        // reset keeps the internal array, so later copies reuse its capacity.
        buffer.reset();
        return bytes;
    }
}
