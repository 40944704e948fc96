/*
 * Reads one boolean from a settings file whose name and key both come from StringDecryptor. A
 * missing key counts as not agreed.
 */
package unnamed;

/** Whether the user agreed to the privacy policy on the launch page (the flag that the launch page stores). */
public final class PrivacyStatus {
    private PrivacyStatus() {
    }

    public static boolean isAgreed() {
        return UserPrefs.getPreferences(AppContext.getContext(), StringDecryptor.decrypt("", ""))
                .getBoolean(StringDecryptor.decrypt("", ""), false);
    }
}
