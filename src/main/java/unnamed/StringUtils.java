/*
 * Static string helpers with no state.
 */
package unnamed;

public class StringUtils {
    public static String[] split(String text, String separator) {
        // The separator is quoted so it matches literally, and limit -1 keeps trailing empty
        // strings. For example, "a|b|" gives ["a","b",""].
        return text.split(java.util.regex.Pattern.quote(separator), -1);
    }

    public static String defaultIfNull(String text, String defaultValue) {
        return TextHelper.orDefault(text, defaultValue);
    }
}
