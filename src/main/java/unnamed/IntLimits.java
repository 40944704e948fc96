/*
 * Holds the int type's minimum, maximum, bit width and byte width as static constants, alongside a
 * single shared INSTANCE.
 */
package unnamed;

public final class IntLimits {

    @NotNullMarker
    public static final IntLimits INSTANCE = new IntLimits();

    public static final int MIN_VALUE = Integer.MIN_VALUE;

    public static final int MAX_VALUE = Integer.MAX_VALUE;

    public static final int SIZE_BITS = 32;

    public static final int SIZE_BYTES = 4;


    @SinceVersion(version = "1.3")
    public static void warmUp() {}

    @SinceVersion(version = "1.3")
    public static void release() {}
}
