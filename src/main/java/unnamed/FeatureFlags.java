/*
 * All three checks return true without reading any setting. isXiaozhiEnabled follows isEnabled, so
 * changing isEnabled changes both.
 */
package unnamed;

/**
 * Which of the app's variants run. Nothing in the app turns them off, so they are on: the new login hints, the
 * newer features (watermark camera, position reports, the Xiaozhi chat on the reminders tab) and, with that
 * chat, the Xiaozhi label of the home tab.
 */
public class FeatureFlags {
    /**
     * INSTANCE and Companion are one object; the checks are static and need neither.
     */
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    public static final FeatureFlags Companion = INSTANCE;

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isNewUi() {
        return true;
    }

    public static boolean isXiaozhiEnabled() {
        return isEnabled();
    }
}
