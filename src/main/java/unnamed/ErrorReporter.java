/*
 * Every alias method ends in report. report always writes to Logcat at error level, but appends to
 * the file only after init. Each file line holds a timestamp, the tag and the full stack trace.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reports a caught error: logs it and, once init has given the context, appends it to the log file in the
 * app's files folder (where the log manager lists the app's logs). CrashReporter and ErrorLogger are other names.
 */
public class ErrorReporter {
    /**
     * Name inside Context.getFilesDir(). The file only grows by appending; nothing here trims it.
     */
    public static final String LOG_FILE = "errorlog.txt";
    public static final ErrorReporter INSTANCE = new ErrorReporter();
    public static final ErrorReporter instance = INSTANCE;
    public static final ErrorReporter Companion = INSTANCE;
    public static final ErrorReporter reporter = INSTANCE;
    /**
     * Null until init has run; while it is null, report only logs.
     */
    private static Context context;

    public static void init(Context c) {
        // Keeps the application context, so the static field does not hold on to an Activity.
        context = c.getApplicationContext();
    }

    public static void report(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
        if (context == null) {
            return;
        }
        // The US locale keeps the digits ASCII whatever the device language.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // true opens the file in append mode. A failed write is dropped, so a file error does not
        // reach the caller of report.
        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), LOG_FILE), true)) {
            out.write(time + " " + tag + " " + Log.getStackTraceString(e) + "\n");
        } catch (Exception ignored) {
        }
    }

    public static void logError(String tag, Throwable e) {
        report(tag, e);
    }

    public static void logException(String tag, Throwable e) {
        report(tag, e);
    }

    public static void log(String tag, Throwable e) {
        report(tag, e);
    }

    public static void record(String tag, Throwable e) {
        report(tag, e);
    }

    public static void error(String tag, Throwable e) {
        report(tag, e);
    }
}
