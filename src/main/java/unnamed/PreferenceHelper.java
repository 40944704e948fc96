/*
 * Reads and writes values in the SharedPreferences file "aegis" through static helpers that all go
 * through getPreferences. The first call caches one instance for the whole process, so any later
 * Context argument is ignored. Writes use apply(), which updates memory at once and saves to disk
 * in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class PreferenceHelper {
    public static SharedPreferences preferences;
    public static final String PREF_NAME = "aegis";

    public static String getString2(String key, String defValue, Context mContext) {
        return getPreferences(mContext).getString(key, defValue);
    }

    public static long getLong2(String key, long defValue, Context mContext) {
        return getPreferences(mContext).getLong(key, defValue);
    }

    public static int getInt2(String key, int defValue, Context mContext) {
        return getPreferences(mContext).getInt(key, defValue);
    }

    public static void putString2(String key, String value, Context mContext) {
        getPreferences(mContext).edit().putString(key, value).apply();
    }

    public static void putLong2(String key, long value, Context mContext) {
        getPreferences(mContext).edit().putLong(key, value).apply();
    }

    public static void putInt2(String key, int value, Context mContext) {
        getPreferences(mContext).edit().putInt(key, value).apply();
    }

    public static void remove2(String key, Context mContext) {
        getPreferences(mContext).edit().remove(key).apply();
    }

    public static void clearAll(Context mContext) {
        getPreferences(mContext).edit().clear().apply();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            // From API 24 the file lives in device-protected storage, which can be read before the
            // user unlocks the device. It is separate from any same-named file in normal storage.
            if (Build.VERSION.SDK_INT >= 24) {
                preferences = context.createDeviceProtectedStorageContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            } else {
                preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            }
        }
        return preferences;
    }
}
