/*
 * Shared constants for a hash structure: a rehash marker, preset boxes for null and true, a
 * default capacity of 16 and a hash seed. wrap returns the shared box for null or for a value
 * equal to Boolean.TRUE, so those cases never allocate, and a new ValueBox otherwise. unsupported
 * always throws, so throwUnsupported never returns.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class HashSentinels {

    @NotNull
    public static final NamedSymbol REHASH_SENTINEL = new NamedSymbol("REHASH");

    @NotNull
    public static final ValueBox NULL_VALUE = new ValueBox(null);
    @NotNull
    public static final ValueBox TRUE_VALUE = new ValueBox(true);

    public static final int DEFAULT_CAPACITY = 16;
    public static final int HASH_SEED = -0x61c88647;

    public static final NamedSymbol rehashSentinel() {
        return REHASH_SENTINEL;
    }

    public static final ValueBox wrapValue(Object o) {
        return wrap(o);
    }

    public static final Void throwUnsupported() {
        return unsupported();
    }

    /** Reuses the shared boxes for null and true. */
    public static final ValueBox wrap(Object o) {
        if (o == null) {
            return NULL_VALUE;
        }
        if (Equality.areEqual(o, Boolean.TRUE)) {
            return TRUE_VALUE;
        }
        return new ValueBox(o);
    }

    public static final Void unsupported() {
        throw new UnsupportedOperationException("not implemented");
    }
}
