/*
 * Returns a Notification.Builder bound to the given channel id; that constructor exists only from
 * API 26 on.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

/** A notification builder on a channel (Android 8 and later). */
public final class BuilderFactory {
    private BuilderFactory() {
    }

    public static Notification.Builder create(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
