/*
 * Reads and writes whole files by name in Context.getFilesDir() as UTF-8 text. I/O errors are not
 * thrown on: reads give "" and writes print the stack trace.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Text files in the app's private files folder (openFileInput/openFileOutput), and file deletion. */
public class FileStore {

    /** The file's text, or "" when it is missing or unreadable. */
    public static String readFile(Context context, String name) {
        try (FileInputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies 8 KB chunks until read returns -1 at the end of the file.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Writes data with Context.MODE_PRIVATE (replace) or Context.MODE_APPEND. */
    public static void write(Context context, String data, String name, int mode) {
        try (FileOutputStream out = context.openFileOutput(name, mode)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void clearFile(Context context, String name) {
        // Truncates rather than deletes: afterwards the file is still there, with no content.
        write(context, "", name, Context.MODE_PRIVATE);
    }

    public static boolean delete(Context context, String name) {
        // Removes the named file from the private files folder; the result is false when nothing
        // was deleted.
        return context.deleteFile(name);
    }

    public static boolean delete(File file) {
        // False for a null or missing file, so only an existing file's delete result comes back.
        return file != null && file.exists() && file.delete();
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }
}
