/*
 * fromUri and write both end in copy, which streams 8 KB chunks into the target file and closes
 * both streams. write also creates parent folders and makes the listener's finish and success
 * calls, or its error call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Copies streams to files: a content Uri to a cache file for upload, a download body to its target.
 */
public class FileTransfer {
    /**
     * The file behind a file Uri, or a copy of the content in the cache dir under its last path part.
     */
    public static File fromUri(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The copy is named after the last part of the Uri's last path segment, so a segment like
        // "primary:Docs/a.pdf" gives "a.pdf". A later copy with the same name overwrites it.
        File file = new File(context.getCacheDir(), new File(uri.getLastPathSegment()).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // With total -1 and no listener, no progress is reported.
            copy(in, file, -1, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void write(InputStream in, String path, long total, DownloadListener listener) {
        write(in, new File(path), total, listener);
    }

    /**
     * Writes the stream to file, reporting progress when total is known, then onFinished and
     * onSuccess with its path, or onError.
     */
    public static void write(InputStream in, File file, long total, DownloadListener listener) {
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            copy(in, file, total, listener);
            listener.onFinished(file.getPath());
            listener.onSuccess(file.getPath());
        } catch (IOException e) {
            // An IOException from the copy ends in onError with its message, and then onFinished
            // and onSuccess are skipped.
            listener.onError(e.getMessage());
        }
    }

    public static void copy(InputStream in, File file, long total, DownloadListener listener) throws IOException {
        // Locale.ROOT keeps a dot as the decimal mark. With two fraction digits and no grouping, 1
        // of 3 bytes gives "33.33" and 425 of 1000 gives "42.5".
        NumberFormat format = NumberFormat.getInstance(Locale.ROOT);
        format.setMaximumFractionDigits(2);
        format.setGroupingUsed(false);
        // Declaring in as a resource closes the caller's stream too, even when the copy fails.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (listener != null && total > 0) {
                    listener.onProgress(format.format((float) done / total * 100));
                }
            }
        }
    }
}
