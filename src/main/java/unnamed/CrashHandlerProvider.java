/*
 * get() wraps the default handler that exists at call time into a new handler.
 */
package unnamed;

/**
 * The app's crash handler: an uncaught exception goes to the error log (ErrorReporter), then on to the handler
 * that was there before (which ends the process).
 */
public final class CrashHandlerProvider {
    public static final CrashHandlerProvider INSTANCE = new CrashHandlerProvider();

    /**
     * The previous handler is captured now, so get must run before its result is set as the
     * default; a later get would chain to this handler.
     */
    public Thread.UncaughtExceptionHandler get() {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        return (thread, e) -> {
            ErrorReporter.report("crash", e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        };
    }
}
