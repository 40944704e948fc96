/*
 * Turns debug logging on and off as a pair: open enables Logger2 and starts Monitor, while close
 * disables Logger2 and clears recording on Monitor's current session.
 */
package unnamed;

/** Debug mode: the app's log (Logger2) and the request log (Monitor) are on while it is open. */
public final class DevConsole {
    private static final DevConsole INSTANCE = new DevConsole();

    public static DevConsole getInstance() {
        return INSTANCE;
    }

    public void open() {
        Logger2.enabled = true;
        Monitor.INSTANCE.start();
    }

    public void close() {
        Logger2.enabled = false;
        Monitor.Companion.getSession().recording = false;
    }
}
