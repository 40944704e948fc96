package unnamed;

import android.app.Application;

/** The application that holds the installed web bundle's state; UpdateManager registers it again after an install. */
public final class AppStateRegistry {
    private static final AppStateRegistry INSTANCE = new AppStateRegistry();
    private Application application;

    public static AppStateRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Application app) {
        application = app;
        AppContext.init(app);
    }

    public void unregister(Application app) {
        if (application == app) {
            application = null;
        }
    }
}
