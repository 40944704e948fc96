/*
 * Singleton front that only forwards activity removal to the static list in ActivityStack2. It
 * holds no state of its own.
 */
package unnamed;

import android.app.Activity;

/** The activity stack (ActivityStack2) as the singleton that BaseActivity calls. */
public final class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void remove(Activity activity) {
        ActivityStack2.remove(activity);
    }
}
