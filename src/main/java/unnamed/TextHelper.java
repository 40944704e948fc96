/*
 * Replaces only null. An empty string is returned as it is.
 */
package unnamed;

public final class TextHelper {

    /** The text, or the default when it is null. */
    public static String orDefault(String text, String defaultValue) {
        return text == null ? defaultValue : text;
    }
}
