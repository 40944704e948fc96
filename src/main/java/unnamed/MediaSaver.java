/*
 * Copies a local file into shared storage: images and videos go into the MediaStore image and
 * video collections, and other files go to the Downloads area. saveImage and saveVideo build
 * column values with buildImageValues or buildVideoValues, insert a row, write the bytes with
 * copyToUri and broadcast the new URI. saveToDownloads picks a destination URI by API level and
 * streams into it with copyFileToUri. The methods are static and share no mutable state, and the
 * save methods turn failures into a false return instead of throwing.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Утилиты сохранения файлов изображений и видео в публичные папки через MediaStore.
 * Для сохранения в папку Downloads используется {@link MediaStore.Files}.
 */
public class MediaSaver {

    /**
     * Log tag used by saveImage and saveVideo, computed once when the class loads.
     */
    public static final String TAG = StringDecryptor.decrypt("", "");

    /**
     * Записывает содержимое файла в указанный {@link Uri} через ContentResolver.
     */
    public static void copyToUri(Context context, ContentResolver resolver,
                                  File source, Uri destUri) throws IOException {
        // Writes only when both the device and the app's target SDK are at least R (API 30);
        // otherwise it returns without writing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.R) {
            return;
        }
        OutputStream os = resolver.openOutputStream(destUri,
                StringDecryptor.decrypt("", ""));
        // Files.copy streams the whole source into the URI; an exception here propagates to the
        // caller, which skips the close below.
        Files.copy(source.toPath(), os);
        os.close();
        // The source is only marked for deletion when the JVM exits, not removed now.
        source.deleteOnExit();
    }

    /**
     * Копирует содержимое файла по пути path в destUri через потоковое чтение/запись.
     */
    public static boolean copyFileToUri(Context context, String path, Uri destUri) {
        ContentResolver resolver = context.getContentResolver();
        OutputStream os = null;
        InputStream is = null;
        try {
            // The destination is opened before the source is checked, so a missing source still
            // opens the URI, writes nothing and returns true.
            os = resolver.openOutputStream(destUri);
            File srcFile = new File(path);
            // Отсутствующий исходный файл не считается ошибкой
            if (srcFile.exists()) {
                is = new FileInputStream(srcFile);
                // Copies in 1024-byte chunks and flushes after each one: a 2500-byte file is
                // written as 1024, 1024 and 452 bytes, then read returns -1 and the loop ends.
                byte[] buf = new byte[1024];
                while (true) {
                    int bytesRead = is.read(buf);
                    if (bytesRead == -1) break;
                    os.write(buf, 0, bytesRead);
                    os.flush();
                }
            }
            return true;
        } catch (Exception e) {
            // A failure while opening or copying is logged, reported and turned into false; the
            // finally block still runs to close the streams.
            Logger2.error(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", "")
                            + e.toString());
            ErrorReporter.INSTANCE.report(StringDecryptor.decrypt("", ""), e);
            return false;
        } finally {
            // Closes the output before the input; an exception from either close is only logged
            // and reported and does not change the value already being returned.
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
                Logger2.info(StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""));
            } catch (Exception e) {
                Logger2.error(StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "")
                        + e.toString());
                ErrorReporter.INSTANCE.report(StringDecryptor.decrypt("", ""), e);
            }
        }
    }

    /**
     * Заполняет ContentValues для сохранения изображения в MediaStore.
     */
    public static ContentValues buildImageValues(File file, long timestamp) {
        // The file name is stored under two keys and the timestamp under three, and one extra pair
        // is added only from API 30.
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= 30) {
            values.put(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
        }
        values.put(StringDecryptor.decrypt("", ""),
                file.getName());
        values.put(StringDecryptor.decrypt("", ""),
                file.getName());
        values.put(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""));
        values.put(StringDecryptor.decrypt("", ""),
                timestamp);
        values.put(StringDecryptor.decrypt("", ""),
                timestamp);
        values.put(StringDecryptor.decrypt("", ""),
                timestamp);
        values.put(StringDecryptor.decrypt("", ""),
                0);
        // The absolute path is added only below API 34.
        if (Build.VERSION.SDK_INT < 34) {
            values.put(StringDecryptor.decrypt("", ""),
                    file.getAbsolutePath());
        }
        // file.length() is 0 when the file does not exist, so a missing file is recorded with size
        // 0 rather than failing.
        values.put(StringDecryptor.decrypt("", ""),
                file.length());
        return values;
    }

    /**
     * Заполняет ContentValues для сохранения видео в MediaStore.
     */
    public static ContentValues buildVideoValues(File file, long timestamp) {
        // Follows buildImageValues, except that the absolute path is added at every API level and
        // there is no zero-valued entry.
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= 30) {
            values.put(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
        }
        values.put(StringDecryptor.decrypt("", ""),
                file.getName());
        values.put(StringDecryptor.decrypt("", ""),
                file.getName());
        values.put(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""));
        values.put(StringDecryptor.decrypt("", ""),
                timestamp);
        values.put(StringDecryptor.decrypt("", ""),
                timestamp);
        values.put(StringDecryptor.decrypt("", ""),
                timestamp);
        values.put(StringDecryptor.decrypt("", ""),
                file.getAbsolutePath());
        values.put(StringDecryptor.decrypt("", ""),
                file.length());
        return values;
    }

    /**
     * Сохраняет файл в папку «Загрузки» (Downloads).
     *
     * @param context  контекст приложения
     * @param filePath путь к исходному файлу
     * @return true, если файл успешно записан
     */
    public static boolean saveToDownloads(Context context, String filePath) {
        File sourceFile = new File(filePath);
        // The source path is logged at error level before any copying starts.
        Logger2.error(StringDecryptor.decrypt("", ""),
                sourceFile.toString());
        Uri targetUri;
        ContentValues values;
        // From API 29 a row with the given path and the Downloads directory name is inserted into
        // the MediaStore Files collection, and the bytes are streamed into the URI that insert
        // returns.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver resolver = context.getContentResolver();
            values = new ContentValues();
            values.put(StringDecryptor.decrypt("", ""), filePath);
            values.put(StringDecryptor.decrypt("", ""),
                    Environment.DIRECTORY_DOWNLOADS);
            targetUri = resolver.insert(MediaStore.Files.getContentUri(
                    StringDecryptor.decrypt("", "")), values);
            return copyFileToUri(context, sourceFile.getAbsolutePath(), targetUri);
        } else {
            // Below API 29 the destination is a file URI in the public Downloads directory that
            // reuses the source's file name.
            File downloadsDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
            File outFile = new File(downloadsDir, sourceFile.getName());
            targetUri = Uri.fromFile(outFile);
            return copyFileToUri(context, sourceFile.getAbsolutePath(), targetUri);
        }
    }

    /**
     * Сохраняет изображение в MediaStore.
     *
     * @param context контекст приложения
     * @param path    путь к файлу изображения
     * @return true при успехе
     */
    public static boolean saveImage(Context context, String path) {
        Logger2.info(TAG, StringDecryptor.decrypt("", "")
                + path + StringDecryptor.decrypt("", ""));
        try {
            ContentResolver resolver = context.getContentResolver();
            File file = new File(path);
            // The same current time in milliseconds fills every timestamp entry.
            ContentValues values = buildImageValues(file, System.currentTimeMillis());
            // The row is inserted first; copyToUri then fills it and the broadcast announces the
            // inserted URI.
            Uri insertedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            copyToUri(context, resolver, file, insertedUri);
            context.sendBroadcast(new Intent(StringDecryptor.decrypt("",
                    ""), insertedUri));
            // True only means nothing threw, which includes the case where copyToUri returned
            // early without writing.
            return true;
        } catch (Exception e) {
            // An exception from insert, the copy or the broadcast is reported and becomes false.
            ErrorReporter.INSTANCE.report(StringDecryptor.decrypt("", ""), e);
            return false;
        }
    }

    /**
     * Сохраняет видео в MediaStore.
     *
     * @param context контекст приложения
     * @param path    путь к файлу видео
     * @return true при успехе
     */
    public static boolean saveVideo(Context context, String path) {
        Logger2.info(TAG, StringDecryptor.decrypt("", "")
                + path + StringDecryptor.decrypt("", ""));
        try {
            ContentResolver resolver = context.getContentResolver();
            File file = new File(path);
            // Same sequence as saveImage, but with the video values and the Video collection.
            ContentValues values = buildVideoValues(file, System.currentTimeMillis());
            Uri insertedUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            copyToUri(context, resolver, file, insertedUri);
            context.sendBroadcast(new Intent(StringDecryptor.decrypt("",
                    ""), insertedUri));
            return true;
        } catch (Exception e) {
            // As in saveImage, any exception is reported and the method returns false.
            ErrorReporter.INSTANCE.report(StringDecryptor.decrypt("", ""), e);
            return false;
        }
    }
}
