/*
 * clearTemp deletes only the plain files directly in the cache directory and leaves subfolders,
 * while trim walks every level. trim sums all file sizes, sorts the files oldest-modified first
 * and deletes in that order until the total is at most MAX_BYTES.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The app's cache folder: the copies and zips that pickers and unpacking leave at its top are dropped at
 * start, and the whole folder is kept under MAX_BYTES by dropping its oldest files.
 */
public final class CacheManager {
    /**
     * 100 MiB, that is 104,857,600 bytes.
     */
    public static final long MAX_BYTES = 100L * 1024 * 1024;

    public static void clearTemp() {
        File[] files = AppContext.getContext().getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                f.delete();
            }
        }
    }

    public static void trim() {
        List<File> files = new ArrayList<>();
        collect(AppContext.getContext().getCacheDir(), files);
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        files.sort(Comparator.comparingLong(File::lastModified));
        // Example: files of 60, 30 and 20 MiB, oldest first, total 110 MiB; the 60 MiB file is
        // deleted, leaving 50 MiB, and the loop stops.
        for (File f : files) {
            if (total <= MAX_BYTES) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : Arrays.asList(files)) {
            if (f.isDirectory()) {
                collect(f, out);
            } else {
                out.add(f);
            }
        }
    }
}
