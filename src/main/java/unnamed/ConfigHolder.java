/*
 * A thin reader over the preferences PrefUtils.prefs returns; from() builds a new holder on each
 * call, and getString returns "" for a missing key rather than null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads the app's settings (the PrefUtils store). */
public final class ConfigHolder {
    private final SharedPreferences prefs;

    private ConfigHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static ConfigHolder from(Context context) {
        return new ConfigHolder(PrefUtils.prefs(context));
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
