/*
 * Sets the window's display-cutout mode only on API 28 and above, where the field exists; older
 * versions leave params untouched.
 */
package unnamed;

import android.os.Build;
import android.view.WindowManager;

public final class WindowUtils {

    /** Sets layoutInDisplayCutoutMode (1 = short edges, 2 = never); from API 28. */
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        if (Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }
}
