/*
 * Registering once with the Application counts every screen start and stop after that point, and
 * isForeground reports whether the count is above zero. One instance is shared through the
 * Companion, and all other lifecycle events are ignored.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Whether one of the app's screens is started (the app is in front): counted from the activities' lifecycle. */
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static final Companion companion = new Companion();
    private static final ForegroundTracker INSTANCE = new ForegroundTracker();
    private boolean registered;
    private int started;

    /**
     * The registered flag makes repeated calls do nothing, so the count is never reset after the
     * first call.
     */
    public void init(Activity activity) {
        if (!registered) {
            registered = true;
            // The count starts at one for the activity passed in, because starts that happened
            // before registration are never reported.
            started = 1;
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The floor at zero keeps a stop that has no counted start from driving the count
        // negative. Otherwise one later start would not bring isForeground back to true.
        started = Math.max(0, started - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static final class Companion {
        public ForegroundTracker getInstance() {
            return INSTANCE;
        }
    }
}
