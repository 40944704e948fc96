/*
 * These are stateless static checks that read the context's resources, Build fields and the window
 * manager each time they are called, so they always reflect current values.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;

/** Screen size, the vendor ROM (from Build.MANUFACTURER) and notch/cutout/full-screen checks. */
public final class RomUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isEmui(Context context) {
        // The vendor checks depend only on Build.MANUFACTURER, compared ignoring case, so "huawei"
        // and "Honor" both count as EMUI.
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiui(Context context) {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isColorOs(Context context) {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The activity's window reports a display cutout (API 28+; false before it is attached). */
    public static boolean isNotchScreen(Context context) {
        // Below API 28, or for a context that is not an activity, there is no window to ask, so
        // the answer is false.
        if (Build.VERSION.SDK_INT < 28 || !(context instanceof Activity)) {
            return false;
        }
        // getRootWindowInsets is null while the decor view is detached, and the null check below
        // turns that into false.
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** The default display has a cutout (API 29+). */
    public static boolean isCutoutScreen(Context context) {
        if (Build.VERSION.SDK_INT < 29) {
            return false;
        }
        // Unlike isNotchScreen, this works from any context because it asks the default display
        // rather than an activity window.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return display != null && display.getCutout() != null;
    }

    /** A tall screen: the long side is at least twice the short side (e.g. 2160 x 1080). */
    public static boolean isFullScreenDevice(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        // For example, 2340 x 1080 gives true because 2340 >= 2160, and 1920 x 1080 gives false. A
        // zero side gives false, so empty metrics never match.
        return shortSide > 0 && longSide >= 2 * shortSide;
    }
}
