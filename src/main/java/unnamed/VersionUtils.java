/*
 * Checks the running SDK level: the biometric prompt from API 28 (P), the fingerprint API from API
 * 23 (M).
 */
package unnamed;

import android.os.Build;

/** Which fingerprint API the platform offers. */
public final class VersionUtils {
    public static boolean supportsBiometricPrompt() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean supportsFingerprint() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
