/*
 * Gives other code the shared settings handle of PrefUtils and the key under which the last user
 * name is kept.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The {@link PrefUtils} file; the user name is the last login the web page saved. */
public class PreferenceStore {
    public static final String USERNAME_KEY = UserPrefs.LAST_USER_KEY;

    public static SharedPreferences getPrefs(Context context) {
        return PrefUtils.prefs(context);
    }
}
