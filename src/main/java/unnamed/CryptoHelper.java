/*
 * Static facade over EncryptionUtils and DecryptionUtils with no state of its own. Each operation
 * comes in two forms: one takes a CryptoKey and passes on its getBytes() result, the other takes
 * the key bytes directly. Encrypt and hash calls go to EncryptionUtils, while decrypt and sign
 * calls go to DecryptionUtils. Data and any iv or salt arguments are forwarded unchanged, and no
 * checking happens here, so validation and error behaviour come from the delegate.
 */
package unnamed;

public class CryptoHelper {
    /**
     * The CryptoKey forms dereference key before delegating, so a null CryptoKey throws
     * NullPointerException here rather than reaching the helper.
     */
    public static String encryptStringWithKey(String str, CryptoKey key) {
        return EncryptionUtils.encryptString(str, key.getBytes());
    }

    public static String encryptStringWithBytes(String str, byte[] key) {
        return EncryptionUtils.encryptString(str, key);
    }

    public static byte[] encryptBytesWithKey(byte[] data, CryptoKey key, byte[] iv) {
        return EncryptionUtils.encryptBytes(data, key.getBytes(), iv);
    }

    public static byte[] encryptBytesWithBytes(byte[] data, byte[] key, byte[] iv) {
        return EncryptionUtils.encryptBytes(data, key, iv);
    }

    public static byte[] decryptBytesWithKey(byte[] data, CryptoKey key, byte[] iv) {
        return DecryptionUtils.decryptBytes(data, key.getBytes(), iv);
    }

    public static byte[] decryptBytesWithBytes(byte[] data, byte[] key, byte[] iv) {
        return DecryptionUtils.decryptBytes(data, key, iv);
    }

    public static String decryptStringWithKey(String str, CryptoKey key) {
        return DecryptionUtils.decryptString(str, key.getBytes());
    }

    public static String decryptStringWithBytes(String str, byte[] key) {
        return DecryptionUtils.decryptString(str, key);
    }

    public static String hashStringWithKey(String str, CryptoKey key) {
        return EncryptionUtils.hashString(str, key.getBytes());
    }

    public static String hashStringWithBytes(String str, byte[] key) {
        return EncryptionUtils.hashString(str, key);
    }

    public static byte[] hashBytesWithKey(byte[] data, CryptoKey key, byte[] salt) {
        return EncryptionUtils.hashBytes(data, key.getBytes(), salt);
    }

    public static byte[] hashBytesWithBytes(byte[] data, byte[] key, byte[] salt) {
        return EncryptionUtils.hashBytes(data, key, salt);
    }

    /**
     * Signing is routed through DecryptionUtils, not EncryptionUtils, so changes to signing
     * behaviour belong there.
     */
    public static byte[] signBytesWithKey(byte[] data, CryptoKey key, byte[] salt) {
        return DecryptionUtils.signBytes(data, key.getBytes(), salt);
    }

    public static byte[] signBytesWithBytes(byte[] data, byte[] key, byte[] salt) {
        return DecryptionUtils.signBytes(data, key, salt);
    }

    public static String signStringWithKey(String str, CryptoKey key) {
        return DecryptionUtils.signString(str, key.getBytes());
    }

    public static String signStringWithBytes(String str, byte[] key) {
        return DecryptionUtils.signString(str, key);
    }
}
