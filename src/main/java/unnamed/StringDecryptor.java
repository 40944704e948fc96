/*
 * All four methods behave the same way: key is ignored and value is returned unchanged. Any of
 * them can stand in for another, and null stays null.
 */
package unnamed;

/**
 * The app's hidden-string helper. Its call sites hold the strings in a hidden form; nothing here decodes them:
 * each method hands back its first argument as it is.
 */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decrypt(String value, String key) {
        return value;
    }

    public static String decode(String value, String key) {
        return value;
    }

    public static String get(String value, String key) {
        return value;
    }

    public static String resolve(String value, String key) {
        return value;
    }
}
