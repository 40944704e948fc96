/*
 * Converts signed integer types to the unsigned-byte form by keeping their low eight bits and
 * passing them to UnsignedByte.of.
 */
package unnamed;

public final class UByteConversionsKt {
    @ExperimentalMarker(markerClass = {kotlin.c.class})
    @InlineFunction
    @SinceVersion(version = "1.5")
    public static final byte ubyteFromByte(byte b) {
        return UnsignedByte.of(b);
    }

    @ExperimentalMarker(markerClass = {kotlin.c.class})
    @InlineFunction
    @SinceVersion(version = "1.5")
    public static final byte ubyteFromInt(int i) {
        // The cast drops the higher bits, so 300 becomes 44 and -1 keeps all eight bits set.
        return UnsignedByte.of((byte) i);
    }

    @ExperimentalMarker(markerClass = {kotlin.c.class})
    @InlineFunction
    @SinceVersion(version = "1.5")
    public static final byte ubyteFromLong(long value) {
        // A long narrows the same way, so 256L gives 0.
        return UnsignedByte.of((byte) value);
    }

    @ExperimentalMarker(markerClass = {kotlin.c.class})
    @InlineFunction
    @SinceVersion(version = "1.5")
    public static final byte ubyteFromShort(short s) {
        return UnsignedByte.of((byte) s);
    }
}
