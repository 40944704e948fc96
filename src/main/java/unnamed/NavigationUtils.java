/*
 * Tells gesture navigation from button navigation by reading the system's navigation_mode secure
 * setting.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * 系统导航方式
 */
public final class NavigationUtils {
    private NavigationUtils() {
    }

    /** true when the system uses gesture navigation (navigation_mode 2) instead of buttons */
    public static boolean isGestureNavigation(Context context) {
        // A missing setting reads as 0, so the answer is false.
        return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == 2;
    }
}
