/*
 * One shared holder carries a single string. All three static Companion fields point to the same
 * object, so any of them reaches the same value.
 */
package unnamed;

/**
 * Holder of the inlined screen-start helpers; callers keep only a reference to its Companion. Its one value is a
 * line that screens append to (home adds the app's version names).
 */
public final class GlobalHolder {
    /**
     * Companion, companion and instance are one object under three names.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    public static final Companion instance = Companion;
    private static final GlobalHolder HOLDER = new GlobalHolder();
    /**
     * The value starts as "" rather than null, so callers can append to it before anything has
     * been set.
     */
    private String value = "";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static final class Companion {
        public GlobalHolder getInstance() {
            return HOLDER;
        }
    }
}
