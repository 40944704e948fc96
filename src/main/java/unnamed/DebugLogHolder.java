/*
 * Shared static text holding a screen's request log; any screen may overwrite it, and the last
 * write wins.
 */
package unnamed;

/** The request log of the last screen that kept one (its debug text). */
public class DebugLogHolder {
    public static String requestLog = "";
}
