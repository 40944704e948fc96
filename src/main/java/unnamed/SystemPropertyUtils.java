/*
 * Calls the hidden SystemProperties.get(String, String) by reflection. Any reflective failure,
 * such as a missing class or method, returns def.
 */
package unnamed;

/** Reads an Android system property (android.os.SystemProperties), or def where it cannot be read. */
public final class SystemPropertyUtils {
    public static final SystemPropertyUtils INSTANCE = new SystemPropertyUtils();

    public String get(String key, String def) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, def);
            // A null result also falls back to def.
            return value != null ? (String) value : def;
        } catch (ReflectiveOperationException e) {
            return def;
        }
    }
}
