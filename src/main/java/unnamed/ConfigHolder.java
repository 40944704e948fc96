package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads the app's default preferences. */
public final class ConfigHolder {
    private final SharedPreferences prefs;

    private ConfigHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static ConfigHolder from(Context context) {
        return new ConfigHolder(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
