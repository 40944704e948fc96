/*
 * Pure delegation: each method passes its arguments, reordered where needed, to FileStore,
 * DownloadFiles or UriPaths and returns their result.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** The private-file helpers of FileStore, UriPaths and DownloadFiles under the names some callers use. */
public final class FileUtils {

    public static final String DEFAULT_DIR = DownloadFiles.DEFAULT_DIR;

    /** The path of the named folder inside a folder of the app's external files dir; see DownloadFiles. */
    public static String getDirPath(Context context, String name, String dir) {
        // Unlike DownloadFiles.getPath, this returns getPath rather than the absolute path.
        return DownloadFiles.getFile(context, name, dir).getPath();
    }

    /**
     * The arguments are name, then context, the reverse of FileStore's order.
     */
    public static String readFile(String name, Context context) {
        return FileStore.readFile(context, name);
    }

    /**
     * Same file as readFile: FileStore reads the private files folder, not the cache folder.
     */
    public static String readCacheFile(Context context, String name) {
        return FileStore.readFile(context, name);
    }

    public static boolean deleteCacheFile(Context context, String name) {
        return FileStore.delete(context, name);
    }

    public static boolean deleteFile(File file) {
        return FileStore.delete(file);
    }

    public static String getFilePath(Context context, Uri uri) {
        return UriPaths.getPath(context, uri);
    }
}
