/*
 * decode ignores key and returns value itself, so a null input gives a null output.
 */
package unnamed;

/**
 * A sibling of {@link StringDecryptor}: its call sites hold the strings in a hidden form; nothing here decodes
 * them: it hands back its first argument as it is.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value, String key) {
        return value;
    }
}
