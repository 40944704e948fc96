/*
 * Gets the PushClient2 instance for the given context and starts it.
 */
package unnamed;

import android.content.Context;

public class PushInitializer {
    public static void init(Context context) {
        PushClient2 pushClient2 = PushClient2.getInstance(context);
        pushClient2.start();
    }

}
