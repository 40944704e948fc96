/*
 * Each method returns the raw bytes of one ESC/POS command for the caller to send. The short names
 * at the end return the same bytes as the longer ones.
 */
package unnamed;

/** ESC/POS commands of the printer library. */
public class EscPosCommands {
    /** ESC a n: 0 left, 1 centre, 2 right. */
    public static byte[] selectJustification(int n) {
        // n is cast to a byte, so only its low 8 bits are sent.
        return new byte[]{0x1b, 0x61, (byte) n};
    }

    /** GS ! n: width and height magnification (0x11 doubles both). */
    public static byte[] selectCharacterSize(int n) {
        return new byte[]{0x1d, 0x21, (byte) n};
    }

    /** ESC ! n: print mode (8 bold). */
    public static byte[] selectPrintMode(int n) {
        return new byte[]{0x1b, 0x21, (byte) n};
    }

    /** GS L nL nH: left margin in dots. */
    public static byte[] setLeftMargin(int dots) {
        // Two-byte values go low byte first: 300 dots gives 0x2C, then 0x01. Values above 65535
        // lose their higher bits.
        return new byte[]{0x1d, 0x4c, (byte) dots, (byte) (dots >> 8)};
    }

    /** GS W nL nH: printing area width in dots. */
    public static byte[] setPrintAreaWidth(int dots) {
        return new byte[]{0x1d, 0x57, (byte) dots, (byte) (dots >> 8)};
    }

    /** GS k m d1..dk NUL: barcode system m (0 UPC-A .. 6 CODABAR). */
    public static byte[] printBarcode(int m, byte[] data) {
        // Four extra bytes: GS, k, m, and a last byte left at 0 as the NUL terminator. For
        // example, 12 data bytes give a 16-byte command.
        byte[] out = new byte[data.length + 4];
        out[0] = 0x1d;
        out[1] = 0x6b;
        out[2] = (byte) m;
        System.arraycopy(data, 0, out, 3, data.length);
        return out;
    }

    public static byte[] alignment(int n) {
        return selectJustification(n);
    }

    public static byte[] characterSize(int n) {
        return selectCharacterSize(n);
    }

    public static byte[] printMode(int n) {
        return selectPrintMode(n);
    }

    public static byte[] leftMargin(int dots) {
        return setLeftMargin(dots);
    }

    public static byte[] printWidth(int dots) {
        return setPrintAreaWidth(dots);
    }

    public static byte[] barcode(int m, byte[] data) {
        return printBarcode(m, data);
    }
}
