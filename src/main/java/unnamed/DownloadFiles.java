package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where downloads are saved: folders of the app's external files dir.
 */
public class DownloadFiles {
    public static final String DEFAULT_DIR = "Download";
    public static final String DEFAULT_VALUE = "";
    public static final String DOWNLOAD_FOLDER = DEFAULT_DIR;
    public static final String SAVE_FOLDER = "Save";

    public static String getFolderPath(Context context, String dir) {
        return context.getExternalFilesDir(dir).getPath();
    }

    public static File getFile(Context context, String name, String dir) {
        return new File(context.getExternalFilesDir(dir), name);
    }

    // a value stored with the download (e.g. the version of the downloaded page package), or def
    public static String getValue(Context context, String key, String def) {
        return PrefUtils.getString(key, def);
    }
}
