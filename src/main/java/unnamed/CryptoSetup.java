/*
 * Generates, on first use, an AES key for CBC with PKCS7 padding under a fixed alias in the
 * Android key store; CipherHelper loads it by that alias. Because the key demands user
 * authentication, the key store refuses to use it until a check succeeds.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;

/** The AES key in the Android key store that binds a fingerprint check to a cipher. */
public final class CryptoSetup {
    public static final String KEY_STORE = "AndroidKeyStore";
    public static final String KEY_NAME = "erpmobile_fingerprint";

    /** Creates the key once; a key that is already there is kept. */
    public static void prepare() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        if (keyStore.containsAlias(KEY_NAME)) {
            return;
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        // No validity duration is set, so every use of the key needs its own authentication
        // through a CryptoObject.
        generator.init(new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
        generator.generateKey();
    }
}
