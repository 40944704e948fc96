/*
 * createCipher first makes sure the key exists through CryptoSetup.prepare, then loads it from the
 * Android key store by alias and sets up an AES/CBC/PKCS7 cipher for encryption with it.
 */
package unnamed;

import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/** A cipher on the fingerprint key (see CryptoSetup), ready to hand to a fingerprint check. */
public class CipherHelper {

    public Cipher createCipher() throws Exception {
        CryptoSetup.prepare();
        KeyStore keyStore = KeyStore.getInstance(CryptoSetup.KEY_STORE);
        keyStore.load(null);
        SecretKey key = (SecretKey) keyStore.getKey(CryptoSetup.KEY_NAME, null);
        Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/"
                + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        // The key requires user authentication, so this cipher can only encrypt after the
        // fingerprint check it is handed to succeeds.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher;
    }
}
