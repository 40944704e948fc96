package unnamed;

import android.os.SystemClock;

/** Double-click guard: a click within 500 ms of the last accepted one is a fast click. */
public final class ClickUtils {

    public static final long INTERVAL = 500L;

    /**
     * Starts at -INTERVAL, so the very first click is never fast, even just after boot while
     * elapsedRealtime is under 500.
     */
    private static long lastClickTime = -INTERVAL;

    /** True for a fast (repeated) click, which the caller ignores; else records this click. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so changing the clock cannot skip the guard; a rejected
        // click does not restart the interval.
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
