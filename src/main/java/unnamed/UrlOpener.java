/*
 * openUrl decodes the picture, writes it to a fixed file, wraps that file in a content Uri and
 * starts a chooser. Any failure is reported, not thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Hands a picture that a page gives (the bridge's sharePic: base64, optionally as a data URL) to the system share
 * sheet, through the app's FileProvider.
 */
public final class UrlOpener {
    public static final UrlOpener INSTANCE = new UrlOpener();

    public void openUrl(Activity activity, String picture, String title) {
        try {
            // Only the text after the first comma is decoded, so "data:image/png;base64,AAAA"
            // decodes "AAAA". With no comma, indexOf gives -1 and the whole string is decoded.
            byte[] bytes = Base64.decode(picture.substring(picture.indexOf(',') + 1), Base64.DEFAULT);
            // Every share overwrites the same share.png in internal storage, so only the latest
            // picture is kept.
            File file = new File(activity.getFilesDir(), "share.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            // The authority must match the provider the app declares, which is the package name
            // followed by ".fileProvider".
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
            // The read grant lets the receiving app open the content Uri.
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(send, title));
        } catch (Exception e) {
            ErrorReporter.report("UrlOpener", e);
        }
    }
}
