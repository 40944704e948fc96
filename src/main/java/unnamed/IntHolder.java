/*
 * Wraps one public mutable int, plus a resolved text constant.
 */
package unnamed;

public class IntHolder {

    public static final String DEFAULT_TEXT = StringResolver.resolve("", "");

    public int value;
    public IntHolder(int value) {
        this.value = value;
    }
}
