/*
 * Asks ActivityManager.isBackgroundRestricted, which exists from API 28 (P) on; on earlier
 * versions the answer is always false.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/** Whether the user has restricted the app's background work, so its push switch cannot be kept in step. */
public final class DeviceStateUtils {
    public static boolean isRestricted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager also reads as not restricted.
        return manager != null && manager.isBackgroundRestricted();
    }
}
