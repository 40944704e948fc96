/*
 * Static helpers for Android notifications. They fetch the NotificationManager, build a group
 * summary notification whose small icon comes from a PushNotification.Builder, and check whether a
 * given id is currently shown. buildGroupSummary depends on applySmallIcon and returns null when
 * no icon could be set. hasNotification goes through getActiveNotifications, which returns data
 * only on API 23 and later.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.heytap.msp.push.notification.PushNotification;

public class NotificationHelper2 {

    public static NotificationManager getNotificationManager(Context context) {
        NotificationManager manager = null;
        if (context != null) {
            try {
                // Any failure from getSystemService is swallowed, so a null result covers both a
                // null context and a failed lookup.
                manager = (NotificationManager) context.getSystemService("notification");
            } catch (Throwable t) {
            }
        }

        return manager;
    }

    public static Notification buildGroupSummary(Context context, String groupName, PushNotification.Builder nBuilder) {
        Notification.Builder builder = new Notification.Builder(context);

        // Notification channels exist from API 26, so the channel id is set only on those
        // versions.
        if (26 <= Build.VERSION.SDK_INT)
            builder.setChannelId("Heytap PUSH");
        builder.setGroup(groupName);
        builder.setGroupSummary(true);

        boolean result = applySmallIcon(builder, nBuilder);
        if (result)
            return builder.build();
        else {
            return null;
        }
    }

    /**
     * Chooses the icon in this order: an Icon object on API 23+, then a resource id with a nonzero
     * level, then a bare resource id. For example, resId 5 with level 0 and no Icon calls
     * setSmallIcon(5). A resId of 0 with no usable Icon returns false and leaves the builder
     * untouched.
     */
    public static boolean applySmallIcon(Notification.Builder builder, PushNotification.Builder nBuilder) {
        int resId = nBuilder.getIconRes();
        int level = nBuilder.getIconLevel();
        Icon icon = nBuilder.getIcon();
        if (icon != null && 23 <= Build.VERSION.SDK_INT) {
            builder.setSmallIcon(icon);
            return true;
        } else if (resId != 0 && level != 0) {
            builder.setSmallIcon(resId, level);
            return true;
        } else if (resId == 0) {
            return false;
        } else {
            builder.setSmallIcon(resId);
            return true;
        }
    }

    public static boolean hasNotification(NotificationManager notificationManager, String tag, int id) {
        boolean result = false;
        // Only the id is compared, not the tag. A null or empty list, which is always what older
        // devices get, yields false.
        StatusBarNotification[] statusBarNotifications = getActiveNotifications(notificationManager, tag);
        if (statusBarNotifications == null || statusBarNotifications.length == 0) {
            return false;
        } else {
            StatusBarNotification[] arr = statusBarNotifications;
            int i = statusBarNotifications.length;

            for (int index = 0; index < i; ++index) {
                StatusBarNotification sbn = arr[index];
                if (sbn.getId() == id) {
                    return true;
                }
            }

            return result;
        }
    }

    public static StatusBarNotification[] getActiveNotifications(NotificationManager notificationManager, String tag) {
        // getActiveNotifications exists from API 23, so older devices get null rather than an
        // empty array.
        if (23 <= Build.VERSION.SDK_INT) {
            return notificationManager.getActiveNotifications();
        }
        return null;
    }
}
