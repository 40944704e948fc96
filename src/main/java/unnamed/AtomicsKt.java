/*
 * Static helpers, each of which checks that its argument is not null and returns the very same
 * atomic object. The result is the argument itself, not a copy or a wrapper, so reads and writes
 * through either reference change one shared value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;

public class AtomicsKt extends AtomicsBase {
    /**
     * A null argument fails in the Kotlin intrinsic check before anything is returned; the name
     * "<this>" marks the parameter as an extension receiver.
     */
    @SinceVersion(version = "2.1")
    @NotNull
    @InlineOnly
    public static final AtomicBoolean asAtomicBoolean(@NotNull AtomicBoolean ab) {
        Intrinsics.checkNotNullParameter(ab, "<this>");
        return ab;
    }

    @SinceVersion(version = "2.1")
    @NotNull
    @InlineOnly
    public static final AtomicInteger asAtomicInteger(@NotNull AtomicInteger integer) {
        Intrinsics.checkNotNullParameter(integer, "<this>");
        return integer;
    }

    @SinceVersion(version = "2.1")
    @NotNull
    @InlineOnly
    public static final AtomicLong asAtomicLong(@NotNull AtomicLong al) {
        Intrinsics.checkNotNullParameter(al, "<this>");
        return al;
    }

    @SinceVersion(version = "2.1")
    @NotNull
    @InlineOnly
    public static final <T> AtomicReference<T> asAtomicReference(@NotNull AtomicReference<T> reference) {
        Intrinsics.checkNotNullParameter(reference, "<this>");
        return reference;
    }

    /**
     * The View variants have the same bodies as the four methods above, so either form can be
     * called with the same effect.
     */
    @SinceVersion(version = "2.1")
    @NotNull
    @InlineOnly
    public static final AtomicBoolean asAtomicBooleanView(@NotNull AtomicBoolean ab) {
        Intrinsics.checkNotNullParameter(ab, "<this>");
        return ab;
    }

    @SinceVersion(version = "2.1")
    @NotNull
    @InlineOnly
    public static final AtomicInteger asAtomicIntegerView(@NotNull AtomicInteger integer) {
        Intrinsics.checkNotNullParameter(integer, "<this>");
        return integer;
    }

    @SinceVersion(version = "2.1")
    @NotNull
    @InlineOnly
    public static final AtomicLong asAtomicLongView(@NotNull AtomicLong al) {
        Intrinsics.checkNotNullParameter(al, "<this>");
        return al;
    }

    @SinceVersion(version = "2.1")
    @NotNull
    @InlineOnly
    public static final <T> AtomicReference<T> asAtomicReferenceView(@NotNull AtomicReference<T> reference) {
        Intrinsics.checkNotNullParameter(reference, "<this>");
        return reference;
    }
}
