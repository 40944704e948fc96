/*
 * Resolves files and folders under Context.getExternalFilesDir(dir), the app-specific external
 * storage, which needs no storage permission and is removed on uninstall. Several methods are
 * other names of getPath. Values kept with a download live in PrefUtils, not in the folder.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where downloads are saved: folders of the app's external files dir.
 */
public class DownloadFiles {
    /**
     * DOWNLOAD_FOLDER, defaultDir and downloadDir all equal this "Download" folder name.
     */
    public static final String DEFAULT_DIR = "Download";
    public static final String DEFAULT_VALUE = "";
    public static final String DOWNLOAD_FOLDER = DEFAULT_DIR;
    public static final String SAVE_FOLDER = "Save";

    /**
     * Returns only the folder path; getExternalFilesDir also creates the folder when it is
     * missing.
     */
    public static String getFolderPath(Context context, String dir) {
        return context.getExternalFilesDir(dir).getPath();
    }
    public static final String defaultDir = DEFAULT_DIR;
    public static final String downloadDir = DEFAULT_DIR;

    public static File getFile(Context context, String name, String dir) {
        return new File(context.getExternalFilesDir(dir), name);
    }

    /**
     * Absolute form of getFile: name "a.zip" with dir "Download" gives the external files dir,
     * then "Download/a.zip".
     */
    public static String getPath(Context context, String name, String dir) {
        return getFile(context, name, dir).getAbsolutePath();
    }

    // the folder `name` in dir (the unpacked page package), as a path
    public static String getDirectory(Context context, String name, String dir) {
        return getPath(context, name, dir);
    }

    public static String getDownloadDir(Context context, String name, String dir) {
        return getPath(context, name, dir);
    }

    public static File getPublicDirectory(Context context, String type) {
        return context.getExternalFilesDir(type);
    }

    // a value stored with the download (e.g. the version of the downloaded page package), or def
    public static String getValue(Context context, String key, String def) {
        // Looks the key up through PrefUtils alone; the context plays no part in the lookup.
        return PrefUtils.getString(key, def);
    }
}
