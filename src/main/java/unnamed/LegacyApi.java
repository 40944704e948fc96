package unnamed;

public final class LegacyApi {
    @SinceVersion(version = "1.4")
    public static void markLegacy() {
    }
}
