/*
 * showNotification creates the caller's channel, named after its id, and builds an auto-cancelling
 * notification with the app icon and the given defaults. A tap launches the app's start screen
 * when the package has one. It then posts the notification under id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Shows a vendor push message as a notification on its channel; a tap opens the app. */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static void showNotification(Context context, String title, String content, int id, String channelId, int defaults) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The channel's visible name is its id.
        manager.createNotificationChannel(NotificationChannelFactory.create(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        // May be null for a package with no launcher activity; the notification is then shown
        // without a tap action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Notification.Builder builder = BuilderFactory.create(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setDefaults(defaults)
                .setAutoCancel(true);
        if (launch != null) {
            // Using id as the request code keeps one notification's PendingIntent from replacing
            // another's. FLAG_IMMUTABLE is required from Android 12.
            builder.setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        // Posting again with the same id replaces the earlier notification instead of adding one.
        manager.notify(id, builder.build());
    }
}
