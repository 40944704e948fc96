package unnamed;

import android.os.SystemClock;

/** The hidden debug entry: five quick taps (each within a second of the last), or one forced tap, trigger it. */
public final class DebugSwitch {
    public static final Companion Companion = new Companion();
    private static final DebugSwitch INSTANCE = new DebugSwitch();
    private static final int TAPS = 5;
    private OnTriggerListener listener;
    private int taps;
    private long lastTap;

    public interface OnTriggerListener {
        void onTrigger();
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        this.listener = listener;
        taps = 0;
    }

    public void tap(boolean force) {
        long now = SystemClock.uptimeMillis();
        taps = now - lastTap < 1000 ? taps + 1 : 1;
        lastTap = now;
        if ((force || taps >= TAPS) && listener != null) {
            taps = 0;
            listener.onTrigger();
        }
    }

    public static final class Companion {
        public DebugSwitch getInstance() {
            return INSTANCE;
        }
    }
}
