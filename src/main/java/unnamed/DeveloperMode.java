/*
 * Each tap updates the count and the time of the last tap. After TAPS fast taps the count goes
 * back to 0 and the listener, if one is set, is called, so the next trigger needs a full burst
 * again.
 */
package unnamed;

/** The hidden switch for debug mode: TAPS taps, each within a second of the last, call the listener. */
public class DeveloperMode {
    public static final int TAPS = 7;
    private static final DeveloperMode INSTANCE = new DeveloperMode();
    private DebugListener listener;
    private int count;
    private long lastTap;

    public static DeveloperMode getInstance() {
        return INSTANCE;
    }

    public void setDebugListener(DebugListener listener) {
        this.listener = listener;
    }

    public void countTap(boolean reset) {
        long now = System.currentTimeMillis();
        // A gap over 1000 ms starts again: taps at 0, 500 and 1600 ms count 1, 2, 1.
        count = reset || now - lastTap > 1000 ? 1 : count + 1;
        lastTap = now;
        if (count >= TAPS) {
            count = 0;
            if (listener != null) {
                listener.callback();
            }
        }
    }

    public interface DebugListener {
        void callback();
    }
}
