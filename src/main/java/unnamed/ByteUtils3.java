/*
 * Small conversions for printer data: bytes to spaced upper-case hex, a Byte vector to a byte
 * array, and splitting or slicing arrays.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class ByteUtils3 {
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte prints as two hex digits and a space, so {0x1b, 0x40} gives "1B 40" once
            // the trailing space is trimmed.
            sb.append(String.format("%02X ", b));
        }
        return sb.toString().trim();
    }

    public static byte[] toByteArray(Vector<Byte> data) {
        byte[] out = new byte[data.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = data.get(i);
        }
        return out;
    }

    /** The data in blocks of at most size bytes, in order. */
    public static List<byte[]> split(byte[] data, int size) {
        return ByteUtils2.chunk(data, size);
    }

    public static byte[] copyOfRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }
}
