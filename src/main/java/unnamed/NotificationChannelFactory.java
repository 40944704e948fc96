/*
 * Wraps the NotificationChannel constructor. Callers must run on Android 8 or later, where that
 * class exists.
 */
package unnamed;

import android.app.NotificationChannel;

/** Makes the notification channels (Android 8 and later). */
public final class NotificationChannelFactory {
    private NotificationChannelFactory() {
    }

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
