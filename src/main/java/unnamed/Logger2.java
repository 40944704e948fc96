/*
 * Every level-named method and its longer aliases lead to one private out method. out drops the
 * message while the shared static flag enabled is false, turns the message into text, adds a stack
 * trace when a Throwable comes with it, and prints it at the chosen level. The one-argument forms
 * log under TAG.
 */
package unnamed;

import android.util.Log;

/**
 * The app's logger over android.util.Log, silent while {@code enabled} is off (PrineNexApp turns it off).
 * Logger, LogUtil, LogUtils and Log2 are other names. A message without a tag is logged under {@link #TAG}.
 */
public class Logger2 {
    public static final String TAG = "PrineNex";
    public static boolean enabled = true;

    private static void out(int level, String tag, Object msg, Throwable t) {
        // The flag is read on every call, so turning it off silences every alias and subclass at
        // once.
        if (!enabled) {
            return;
        }
        // String.valueOf turns a null message into "null" instead of failing.
        String text = String.valueOf(msg);
        if (t != null) {
            text += "\n" + Log.getStackTraceString(t);
        }
        // A null tag falls back to TAG; e.g. e(null, "x", ex) logs "x" and ex's stack trace under
        // PrineNex at ERROR level.
        Log.println(level, tag == null ? TAG : tag, text);
    }

    public static void v(String tag, Object msg) {
        out(Log.VERBOSE, tag, msg, null);
    }

    public static void verbose(String tag, Object msg) {
        v(tag, msg);
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        out(Log.DEBUG, tag, msg, null);
    }

    public static void debug(Object msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void logDebug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void log(Object msg) {
        d(TAG, msg);
    }

    public static void log(String tag, Object msg) {
        d(tag, msg);
    }

    public static void print(Object msg) {
        d(TAG, msg);
    }

    public static void i(String tag, Object msg) {
        out(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, Object msg) {
        i(tag, msg);
    }

    public static void w(String tag, Object msg) {
        out(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, Object msg) {
        w(tag, msg);
    }

    public static void e(String tag, Object msg) {
        out(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, Object msg, Throwable t) {
        out(Log.ERROR, tag, msg, t);
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }

    public static void error(String tag, Object msg, Throwable t) {
        e(tag, msg, t);
    }

    public static void logError(String tag, Object msg) {
        e(tag, msg);
    }
}
