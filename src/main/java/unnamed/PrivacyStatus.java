package unnamed;

import com.prinenex.erpmobile.app.PrineNexApp;

/** Whether the user agreed to the privacy policy on the launch page (the flag that the launch page stores). */
public final class PrivacyStatus {
    private PrivacyStatus() {
    }

    public static boolean isAgreed() {
        return PrineNexApp.getAppInstance().getSharedPreferences(StringDecryptor.decrypt("", ""), 0)
                .getBoolean(StringDecryptor.decrypt("", ""), false);
    }
}
