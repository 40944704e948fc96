/*
 * Logs the raw content, payload included, at debug level; nothing else happens to it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/** Takes the content of a vendor data message; the app shows it as a notification, so this only logs it. */
public final class PushContentHandler {
    private PushContentHandler() {
    }

    public static void handle(Context context, String content) {
        Log.d("PushContentHandler", "content: " + content);
    }
}
