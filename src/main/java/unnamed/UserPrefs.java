/*
 * Hands out SharedPreferences: the overloads without a name all return PrefUtils.prefs, so they
 * share one store, while those with a name open that file through the Context. Aliased key
 * constants hold the same string, so a value written under KEY_COPIES is the one read under
 * KEY_PRINT_NUMS.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The {@link PrefUtils} file as a SharedPreferences, and other files by name. */
public class UserPrefs {
    public static final String LAST_USER_KEY = "LAST_LOGIN_USERINFO";
    // the print settings screen saves these; the print pages read them under the other names
    public static final String KEY_PRINT_PAGE_TYPE = "printPageType";
    public static final String KEY_PAPER_SIZE = KEY_PRINT_PAGE_TYPE;
    public static final String KEY_PRINT_NUMS = "printNums";
    public static final String KEY_COPIES = KEY_PRINT_NUMS;
    public static final String KEY_PRINT_COPIES = KEY_PRINT_NUMS;
    public static final String KEY_PRINT_TYPE = "printType";
    public static final String KEY_PRINT_MODE = KEY_PRINT_TYPE;
    public static final String KEY_PAGE_SER_TYPE = "pageSerType";

    public static SharedPreferences get(Context context) {
        return PrefUtils.prefs(context);
    }

    public static SharedPreferences prefs(Context context) {
        return PrefUtils.prefs(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return PrefUtils.prefs(context);
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        // MODE_PRIVATE keeps the file to this app; getPrefs only forwards here, so both name
        // overloads reach the same file for the same name.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs(Context context, String name) {
        return getPreferences(context, name);
    }
}
