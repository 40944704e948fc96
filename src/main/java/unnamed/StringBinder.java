/*
 * The value is fixed at construction and read back unchanged through the field or getValue.
 */
package unnamed;

import android.os.Binder;

/** Carries a string (the print JSON) in an intent's bundle as a binder, past the size limit of extras. */
public class StringBinder extends Binder {
    public final String value;

    public StringBinder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
