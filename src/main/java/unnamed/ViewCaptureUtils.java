/*
 * captureView renders a laid-out view into a new ARGB_8888 bitmap of its current size; saveBitmap
 * writes a bitmap as a timestamp-named JPEG under the app's external Pictures files folder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Draws a view into a bitmap, and saves a bitmap as a JPEG in the app's pictures folder. */
public final class ViewCaptureUtils {
    public static Bitmap captureView(View view) {
        // A view not yet laid out has zero size, which createBitmap rejects, so null comes back
        // instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalFilesDir("Pictures"), System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90; any failure is logged and gives null, so callers must check the result.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            Logger2.e("ViewCaptureUtils", String.valueOf(e));
            return null;
        }
    }
}
