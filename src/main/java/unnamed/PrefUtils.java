/*
 * Reads and writes the app's settings through one SharedPreferences handle, opened on first use
 * and kept in a static field. Every getter goes through value(), which fetches the stored entry
 * and returns it only when its type fits; otherwise the caller's default comes back. Every write
 * goes through put(), which picks the typed editor call from the value's runtime class and applies
 * it. get(), the typed putters and the short aliases all route to these same two paths, so a key
 * written and read here stays consistent in type.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: one SharedPreferences file. Preferences, SpUtils, PrefsUtil, UserPrefs, PreferenceStore
 * and ConfigStore are other names for it. A value read under another type than it was saved with reads as the
 * default (numbers convert between int, long and float).
 */
public class PrefUtils {
    public static final String FILE = "prinenex";
    /**
     * Set by init and then shared by every caller. It is opened from the application context, so
     * the static field holds no Activity.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Opens the file on the first call only. Later calls ignore the given context and return the
     * same handle.
     */
    public static SharedPreferences prefs(Context context) {
        if (prefs == null) {
            init(context);
        }
        return prefs;
    }

    public static SharedPreferences prefs() {
        return prefs(AppContext.getContext());
    }

    /**
     * getAll returns every entry. A missing key gives null here, and a key saved under another
     * type gives an object of that type; either way the typed getters fall back to their default.
     */
    private static Object value(String key) {
        return prefs().getAll().get(key);
    }

    public static String getString(String key, String def) {
        Object v = value(key);
        return v instanceof String ? (String) v : def;
    }

    public static boolean getBoolean(String key, boolean def) {
        Object v = value(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    public static int getInt(String key, int def) {
        Object v = value(key);
        // Any stored number is converted. A float 2.7 read here gives 2, and a long beyond int
        // range gives intValue's truncated bits.
        return v instanceof Number ? ((Number) v).intValue() : def;
    }

    public static long getLong(String key, long def) {
        Object v = value(key);
        return v instanceof Number ? ((Number) v).longValue() : def;
    }

    public static float getFloat(String key, float def) {
        Object v = value(key);
        return v instanceof Number ? ((Number) v).floatValue() : def;
    }

    /** Reads the value of the default's type. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        // The branch follows the default's runtime class, so a null default goes to getString. A
        // default of another class, such as a Double, reaches the String cast and throws
        // ClassCastException.
        if (def instanceof Boolean) {
            return (T) (Boolean) getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return (T) (Integer) getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return (T) (Long) getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return (T) (Float) getFloat(key, (Float) def);
        }
        return (T) getString(key, (String) def);
    }

    /** Saves a String, Boolean, Integer, Long or Float as its own type, anything else as its text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Null is saved as a null string, which SharedPreferences treats as removing the key.
            // Any other object is stored as String.valueOf; a Double 1.5 becomes "1.5", which
            // getFloat then reads as its default.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getter called right after already sees the value.
        editor.apply();
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static void putLong(String key, long value) {
        put(key, value);
    }

    public static void putFloat(String key, float value) {
        put(key, value);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static String i(String key, String def) {
        return getString(key, def);
    }

    public static void k(String key, Object value) {
        put(key, value);
    }

    /**
     * Returns the int boxed, so the result is never null.
     */
    public static Integer f(String key, int def) {
        return getInt(key, def);
    }
}
