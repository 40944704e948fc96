package unnamed;

/** Holder of the inlined screen-start helpers; callers keep only a reference to its Companion. */
public final class GlobalHolder {
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    public static final Companion instance = Companion;

    public static final class Companion {
    }
}
