/*
 * Walks the folder given as the only argument and passes every .class file through rewrite, which
 * copies the class file while string-replacing each CONSTANT_Utf8 entry of the constant pool
 * through MAP. A file is written back only when at least one entry changed, so untouched classes
 * keep their bytes and timestamps. Everything after the pool is copied byte for byte.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.stream.Stream;

/**
 * Points the class files under a folder from the old support library to AndroidX, as Gradle's jetifier does
 * (SmartRefreshLayout's AARs on Maven Central are built against android.support). Rewrites the names in each
 * class file's constant pool, nothing else. Usage: java Jetify.java <dir>
 */
public class Jetify {
    /**
     * Applied top to bottom, each replace working on the result of the one before, so a specific
     * row must precede a broader prefix: "android/support/v4/view/ViewPager" becomes
     * "androidx/viewpager/widget/ViewPager" first, and the general "v4/view/" row then no longer
     * matches it. Substring matching also catches descriptors such as
     * "Landroid/support/annotation/NonNull;".
     */
    static final String[][] MAP = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };

    public static void main(String[] args) throws IOException {
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                byte[] in = Files.readAllBytes(p);
                byte[] out = rewrite(in);
                // A null result means no name changed, so the file is left as it was.
                if (out != null) Files.write(p, out);
            }
        }
    }

    static byte[] rewrite(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bos);
        // Magic number, then minor and major version, copied as two ints.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The pool count is one more than the number of entries, hence the loop from 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            int skip;
            switch (tag) {
                case 1:
                    byte[] s = new byte[in.readUnsignedShort()];
                    in.readFully(s);
                    // ISO-8859-1 maps each byte to one char and back, so the modified-UTF-8 bytes
                    // round-trip unchanged; the mapped names are ASCII, so only they change.
                    String text = new String(s, StandardCharsets.ISO_8859_1), mapped = text;
                    for (String[] m : MAP) mapped = mapped.replace(m[0], m[1]);
                    changed |= !mapped.equals(text);
                    byte[] t = mapped.getBytes(StandardCharsets.ISO_8859_1);
                    out.writeShort(t.length);
                    out.write(t);
                    continue;
                // Long and Double occupy two pool slots, so the index skips one and eight bytes
                // follow.
                case 5: case 6: skip = 8; i++; break;
                // Four-byte entries by JVM tag: Integer, Float, field, method and interface-method
                // refs, NameAndType, Dynamic, InvokeDynamic; tag 15 is a MethodHandle (kind byte
                // plus index); the rest are two-byte indexes.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: skip = 4; break;
                case 15: skip = 3; break;
                default: skip = 2;
            }
            byte[] rest = new byte[skip];
            in.readFully(rest);
            out.write(rest);
        }
        if (!changed) return null;
        // The rest of the class refers to the pool only by index, and neither the number nor the
        // order of entries changed, so it is copied as is.
        in.transferTo(out);
        return bos.toByteArray();
    }
}
