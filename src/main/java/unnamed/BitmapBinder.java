/*
 * Wraps a Bitmap in an Android Binder, exposing it through a public field and a getter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Binder;

public class BitmapBinder extends Binder {
    public Bitmap bitmap;

    public BitmapBinder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
