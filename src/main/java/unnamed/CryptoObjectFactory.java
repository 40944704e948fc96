/*
 * Wraps a cipher, such as CipherHelper's, in the BiometricPrompt.CryptoObject that a fingerprint
 * prompt takes.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

import javax.crypto.Cipher;

public final class CryptoObjectFactory {
    public static BiometricPrompt.CryptoObject create(Cipher cipher) {
        return new BiometricPrompt.CryptoObject(cipher);
    }
}
