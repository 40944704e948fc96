/*
 * Exposes ErrorReporter's shared INSTANCE as logger, and reportException as a static pass-through
 * to report.
 */
package unnamed;

/** Another name of {@link ErrorReporter}. */
public class CrashReporter extends ErrorReporter {
    public static final ErrorReporter logger = INSTANCE;

    public static void reportException(String tag, Throwable e) {
        report(tag, e);
    }
}
