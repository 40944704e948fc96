package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class AtomicsKt extends AtomicsBase {
    @SinceVersion(version = "2.1")
    @NonNull2
    @InlineOnly
    public static final AtomicBoolean asAtomicBoolean(@NonNull2 AtomicBoolean ab) {
        Intrinsics.checkNotNullParameter(ab, "<this>");
        return ab;
    }

    @SinceVersion(version = "2.1")
    @NonNull2
    @InlineOnly
    public static final AtomicInteger asAtomicInteger(@NonNull2 AtomicInteger integer) {
        Intrinsics.checkNotNullParameter(integer, "<this>");
        return integer;
    }

    @SinceVersion(version = "2.1")
    @NonNull2
    @InlineOnly
    public static final AtomicLong asAtomicLong(@NonNull2 AtomicLong al) {
        Intrinsics.checkNotNullParameter(al, "<this>");
        return al;
    }

    @SinceVersion(version = "2.1")
    @NonNull2
    @InlineOnly
    public static final <T> AtomicReference<T> asAtomicReference(@NonNull2 AtomicReference<T> reference) {
        Intrinsics.checkNotNullParameter(reference, "<this>");
        return reference;
    }

    @SinceVersion(version = "2.1")
    @NonNull2
    @InlineOnly
    public static final AtomicBoolean asAtomicBooleanView(@NonNull2 AtomicBoolean ab) {
        Intrinsics.checkNotNullParameter(ab, "<this>");
        return ab;
    }

    @SinceVersion(version = "2.1")
    @NonNull2
    @InlineOnly
    public static final AtomicInteger asAtomicIntegerView(@NonNull2 AtomicInteger integer) {
        Intrinsics.checkNotNullParameter(integer, "<this>");
        return integer;
    }

    @SinceVersion(version = "2.1")
    @NonNull2
    @InlineOnly
    public static final AtomicLong asAtomicLongView(@NonNull2 AtomicLong al) {
        Intrinsics.checkNotNullParameter(al, "<this>");
        return al;
    }

    @SinceVersion(version = "2.1")
    @NonNull2
    @InlineOnly
    public static final <T> AtomicReference<T> asAtomicReferenceView(@NonNull2 AtomicReference<T> reference) {
        Intrinsics.checkNotNullParameter(reference, "<this>");
        return reference;
    }
}
