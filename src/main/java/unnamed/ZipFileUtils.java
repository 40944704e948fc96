/*
 * Opens a ZipFile whose entry names and comments are decoded with the given charset rather than
 * UTF-8.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.ZipFile;

public final class ZipFileUtils {
    public ZipFileUtils() {
    }

    public static ZipFile openZipFile(File file, Charset charset) throws IOException {
        return new ZipFile(file, charset);
    }
}
