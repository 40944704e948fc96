/*
 * Returns true until the flag that PrivacyStatus reads is true, so a missing flag means the
 * agreement is still to be agreed.
 */
package unnamed;

import android.content.Context;

/** Whether the privacy agreement is still to be agreed (the policy pages are then shown before the app). */
public final class PrivacyUtils {
    public static final PrivacyUtils INSTANCE = new PrivacyUtils();

    public boolean shouldShowAgreement(Context context) {
        return !PrivacyStatus.isAgreed();
    }
}
