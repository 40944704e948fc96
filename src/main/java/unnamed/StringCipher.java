/*
 * decrypt ignores key and returns value unchanged, so the output always equals the input, null
 * included.
 */
package unnamed;

/**
 * The app's hidden-string helper under another name. Its call sites hold the strings in a hidden form; nothing
 * here decodes them: it hands back its first argument as it is.
 */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decrypt(String value, String key) {
        return value;
    }
}
