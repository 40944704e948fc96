/*
 * Installs one global RxJava error handler. initMain only delegates to initNonMain, so the main
 * process and any other process get the same setup.
 */
package unnamed;

import android.app.Application;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Process set-up that PrineNexApp runs after its own: errors that RxJava cannot deliver (a request ended
 * after its screen went away) go to the error log instead of ending the process.
 */
public final class AppInitializer {
    public static final AppInitializer INSTANCE = new AppInitializer();

    public void initMain(Application app) {
        initNonMain(app);
    }

    public void initNonMain(Application app) {
        // This replaces any earlier handler, process-wide. Every undeliverable error is reported
        // under the tag "rx" and is not rethrown.
        RxJavaPlugins.setErrorHandler(e -> ErrorReporter.report("rx", e));
    }
}
