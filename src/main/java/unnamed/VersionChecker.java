/*
 * Splits both names on dots and compares them numerically part by part, padding the shorter with
 * zeros, so 1.2 equals 1.2.0 and 1.10 beats 1.9.
 */
package unnamed;

/** Compares dotted version names part by part: 1 when a is newer than b, -1 when older, 0 when the same. */
public final class VersionChecker {
    private VersionChecker() {
    }

    public static int compare(String a, String b) {
        // A null name counts as no parts, so compare(null, "0") is 0.
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long x = i < left.length ? parse(left[i]) : 0;
            long y = i < right.length ? parse(right[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * A part that isn't a whole number, such as "3b", counts as 0.
     */
    private static long parse(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
