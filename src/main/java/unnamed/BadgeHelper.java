/*
 * Keeps the last badge count in a static field and writes it into the notification's number.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

/** The app icon's badge: the launcher shows the number of the latest notification. */
public final class BadgeHelper {
    public static int badgeCount;

    private BadgeHelper() {
    }

    public static void setBadge(Context context, int count, Notification notification) {
        // Negative counts are clamped. For example, -3 stores 0.
        badgeCount = Math.max(count, 0);
        // A null notification still updates badgeCount.
        if (notification != null) {
            notification.number = badgeCount;
        }
    }
}
