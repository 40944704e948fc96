/*
 * One shared instance, reached through Companion.getInstance(), posts the current time in
 * milliseconds as the event payload, so observers learn when the clear happened.
 */
package unnamed;

/** Tells the app's observers (channel "cacheCleared") that the user cleared the caches. */
public final class CacheClearNotifier {
    public static final Companion Companion = new Companion();
    private static final CacheClearNotifier INSTANCE = new CacheClearNotifier();

    public void notifyCleared() {
        EventTracker.channel("cacheCleared").post(System.currentTimeMillis());
    }

    public static final class Companion {
        public CacheClearNotifier getInstance() {
            return INSTANCE;
        }
    }
}
