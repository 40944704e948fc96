/*
 * Appends one line, plus a newline, to the file named by ServiceManagerPlugin.logFile through
 * FileStore in append mode. The single instance is reached through companion.getInstance().
 */
package unnamed;

import android.content.Context;

/** Appends the page's log lines to the app's log file (ServiceManager writeLogInfo). */
public final class LogWriter {
    public static final Companion companion = new Companion();
    private static final LogWriter INSTANCE = new LogWriter();

    public static final class Companion {
        public LogWriter getInstance() {
            return INSTANCE;
        }
    }

    public void write(String line) {
        FileStore.write(AppContext.get(), line + "\n", ServiceManagerPlugin.logFile, Context.MODE_APPEND);
    }
}
