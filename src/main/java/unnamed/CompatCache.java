/*
 * Stores one boolean in the private "web_net_bridge" preferences file; until a probe result is
 * saved, isBridgeNeeded answers true.
 */
package unnamed;

import android.content.Context;

/** Whether the page's own XHR worked when the bridge probed it (then the native XHR bridge is not injected). */
public final class CompatCache {
    private static final String PREFS = "web_net_bridge";
    private static final String KEY = "xhr_compat";

    private CompatCache() {
    }

    public static boolean isBridgeNeeded(Context context) {
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void saveProbeResult(Context context, boolean compat) {
        // apply() writes to disk in the background, but the new value is visible to isBridgeNeeded
        // at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, compat).apply();
    }
}
