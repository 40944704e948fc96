/*
 * Wraps the file in a content Uri from the FileProvider whose authority is the package name plus
 * ".fileProvider". It then asks the system, through a chooser titled with the file name, to pick a
 * viewer for the file's MIME type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ax.common.util.MimeTypeEnum;

import java.io.File;

/** Opens a downloaded file in an app that shows its type (through the app's FileProvider). */
public final class FileOpener {
    private FileOpener() {
    }

    public static void openFile(Context context, String path) {
        File file = new File(path);
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths this
        // provider exposes.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        // The MIME type comes from MimeTypeEnum by the path. The read grant lets the chosen app
        // open the content Uri.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, MimeTypeEnum.getFileType(path))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, file.getName()));
    }
}
