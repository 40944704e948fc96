/*
 * Reads device facts from Build; getManufacturer lower-cases with Locale.ROOT, so the result
 * doesn't depend on the device's language, and it never returns null.
 */
package utils;

import android.os.Build;
import java.util.Locale;

/**
 * 设备信息
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** the maker's name in lower case, e.g. "htc" */
    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
