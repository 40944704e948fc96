/*
 * Static byte-array helpers for joining, GBK encoding, inclusive slicing, copying with growth and
 * splitting into fixed-size blocks. Results are fresh arrays, except copyInto, which returns the
 * same dst when it is already long enough.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Byte-array helpers of the printer library; printer text is GBK. */
public class ByteUtils2 {

    /** a followed by b; either may be null. */
    public static byte[] concat(byte[] a, byte[] b) {
        if (a == null) {
            // Even the one non-null side is cloned, so the caller may change the result without
            // touching its input.
            return b == null ? null : b.clone();
        }
        if (b == null) {
            return a.clone();
        }
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(Charset.forName("GBK"));
    }

    /** Bytes from..to, both included; null when the range is empty or outside data. */
    public static byte[] subArray(byte[] data, int from, int to) {
        if (data == null || from < 0 || from > to || to >= data.length) {
            return null;
        }
        return Arrays.copyOfRange(data, from, to + 1);
    }

    /** Copies len bytes of src into dst at dstPos, growing dst when it is too short; returns dst. */
    public static byte[] copyInto(byte[] src, int srcPos, byte[] dst, int dstPos, int len) {
        // Example: a 4-byte dst, dstPos 3 and len 2 need 5 bytes, so dst is copied to length 5
        // before the copy and that new array is returned; callers must use the return value.
        if (dst.length < dstPos + len) {
            dst = Arrays.copyOf(dst, dstPos + len);
        }
        System.arraycopy(src, srcPos, dst, dstPos, len);
        return dst;
    }

    public static List<byte[]> chunk(byte[] data, int size) {
        List<byte[]> list = new ArrayList<>();
        for (int i = 0; i < data.length; i += size) {
            list.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
        }
        return list;
    }
}
