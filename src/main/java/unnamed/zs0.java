package unnamed;

/**
 * The app's hidden-string helper. Its call sites hold the strings in a hidden form; nothing here decodes them:
 * each method hands back its first argument as it is.
 */
public final class zs0 {
    private zs0() {
    }

    public static String a(String value, String key) {
        return value;
    }
}
