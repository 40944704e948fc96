package unnamed;

public final class NoOpHelper {

    /** Performs no operation */
    public static void noOp() {
        // Intentionally blank
    }
}
