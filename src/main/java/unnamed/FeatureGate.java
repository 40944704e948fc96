/*
 * enabled stays false until init runs. init then sets it true only below API 26, so it is true on
 * API 25 and false on API 26.
 */
package unnamed;

import android.os.Build;

/**
 * The switch for the X5 web core: used where the system WebView is old, below Android 8 (the launch page
 * checks and downloads the X5 core on the same devices).
 */
public final class FeatureGate {
    private static boolean enabled;

    public static void init() {
        enabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
