/*
 * Two mutable static strings shared across the process. Both start empty, and the holder cannot be
 * instantiated.
 */
package unnamed;

/** Run-time settings read beside AppWebState: where page images come from, and the last reply kept for the debug log. */
public final class AppConfig {
    public static String resourceMode = "";
    public static String responseLog = "";

    private AppConfig() {
    }
}
