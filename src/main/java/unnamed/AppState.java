/*
 * Two static fields that callers change directly. They go back to false and 0 only when the
 * process restarts.
 */
package unnamed;

/** Process-wide flags: whether the launch page has run, and when the last session redirect happened. */
public final class AppState {
    public static boolean initialized;
    public static long lastRedirectTime;

    private AppState() {
    }
}
