/*
 * create makes sure the low-importance "location" channel exists, then builds an ongoing
 * notification on it. The notification carries the app name and the launcher icon from
 * LauncherIconProvider.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.prinenex.erpmobile.R;

/** The ongoing notification that keeps background location running (LocationTracker.enableBackground). */
public final class NotificationFactory {
    private static final String CHANNEL_ID = "location";

    private NotificationFactory() {
    }

    public static Notification create(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating the channel on every call is harmless, since an existing channel with the same
        // id is kept. Low importance shows the notification without sound.
        manager.createNotificationChannel(NotificationChannelFactory.create(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        // The builder's channel id matches the one just created, which Android 8 and later need
        // before a notification can be shown.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(context.getString(R.string.app_name))
            .setSmallIcon(LauncherIconProvider.INSTANCE.getLauncherIcon())
            .setOngoing(true)
            .build();
    }
}
