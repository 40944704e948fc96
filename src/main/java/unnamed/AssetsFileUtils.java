/*
 * Singleton helpers that map a file name's extension to a MIME type and read a whole file as UTF-8
 * text, either from the app assets or from a path on disk. The two readers do not throw: a null
 * path or any exception yields an empty string, and exceptions are first sent to ErrorReporter.
 */
package unnamed;

import android.content.Context;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class AssetsFileUtils {
    public static final AssetsFileUtils INSTANCE = new AssetsFileUtils();
    
    public AssetsFileUtils() {
        super();
    }
    
    /**
     * Only the suffix is tested, case-sensitively, so "logo.PNG" and "data.json.bak" both fall
     * through to text/plain.
     */
    public final java.lang.String getMimeType(java.lang.String filename) {
        if (filename.endsWith(".html")) {
            return "text/html";
        }
        if (filename.endsWith(".js")) {
            return "application/javascript";
        }
        if (filename.endsWith(".css")) {
            return "text/css";
        }
        if (filename.endsWith(".png")) {
            return "image/png";
        }
        // Both .jpg and .jpeg end in image/jpeg, and any extension not listed ends in text/plain.
        if (!filename.endsWith(".jpg") && !filename.endsWith(".jpeg")) {
            if (filename.endsWith(".json")) {
                return "application/json";
            }
            return "text/plain";
        }
        return "image/jpeg";
    }
    
    public final java.lang.String readLocalJson(android.content.Context context, java.lang.String fileUrl) {
        if (fileUrl != null) {
            try (InputStream stream = context.getResources().getAssets().open(fileUrl)) {
                // The buffer is sized from available() and filled with a single read call.
                byte[] bytes = new byte[stream.available()];
                stream.read(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            } catch (Exception e) {
                // The tag tells the report which reader failed.
                ErrorReporter.INSTANCE.report("AssetsFileUtils/readLocalJson.fun", e);
                return "";
            }
        }
        return "";
    }
    
    public final java.lang.String readLocalDiskJson(java.lang.String fileUrl) {
        if (fileUrl != null) {
            try (FileInputStream stream = new FileInputStream(fileUrl)) {
                byte[] bytes = new byte[stream.available()];
                stream.read(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            } catch (Exception e) {
                ErrorReporter.INSTANCE.report("AssetsFileUtils/readLocalDiskJson.fun", e);
                return "";
            }
        }
        return "";
    }
}
