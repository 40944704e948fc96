/*
 * Holds one process-wide Context. get and getContext return the same field, which stays null until
 * init runs.
 */
package unnamed;

import android.content.Context;

/** The application context, set by PrineNexApp. ContextHolder and AppGlobals are other names for it. */
public class AppContext {
    private static Context context;

    public static void init(Context c) {
        // The application context is preferred, so the stored reference does not keep an activity
        // alive.
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }
}
