/*
 * Only forwards to TextHelper.orDefault. A null text becomes the default, while an empty text
 * stays empty.
 */
package unnamed;

/** TextHelper.orDefault under the name DeviceInfoConfirmListener uses. */
public final class StringDefaults {

    public static String orDefault(String text, String defaultValue) {
        return TextHelper.orDefault(text, defaultValue);
    }
}
