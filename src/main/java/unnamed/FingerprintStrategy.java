/*
 * An implementation is chosen and then driven through the same three calls, and when
 * canAuthenticate returns false it has already told the callback the reason.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/** One way to check a fingerprint: the system BiometricPrompt or FingerprintManager with the app's dialog. */
public interface FingerprintStrategy {
    /** False (after telling callback why) when there is no sensor or no enrolled finger. */
    boolean canAuthenticate(Context context, FingerprintCallback callback);

    void authenticate(Activity activity, VerificationOptions options, FingerprintCallback callback);

    void cancel();
}
