/*
 * Singleton that remembers the registered context.
 */
package unnamed;

import android.content.Context;

/** The application that holds the installed web bundle's state; UpdateManager registers it again after an install. */
public final class AppStateRegistry {
    private static final AppStateRegistry INSTANCE = new AppStateRegistry();
    private Context application;

    public static AppStateRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Context app) {
        application = app;
        // Registering also re-initializes AppContext, so AppContext follows the most recent
        // registration.
        AppContext.init(app);
    }

    public void unregister(Context app) {
        // The field is cleared only when the same object is passed. A stale unregister after a
        // newer register leaves the newer one in place.
        if (application == app) {
            application = null;
        }
    }
}
