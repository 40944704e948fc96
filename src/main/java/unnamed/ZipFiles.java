/*
 * Opens a zip file by name, decoding entry names and comments with the given charset.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.ZipFile;

public final class ZipFiles {
    public static ZipFile openZip(String name, Charset charset) throws IOException {
        return new ZipFile(name, charset);
    }
}
