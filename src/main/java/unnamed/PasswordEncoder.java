/*
 * encode XORs the UTF-8 bytes of text with the key's bytes, repeating the key, and returns the
 * result in Base64 without line breaks.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * How the login request carries the account and password: the UTF-8 bytes XOR the key's bytes (repeated),
 * in Base64. The key is a hidden string (blank here), which leaves the bytes as they are.
 */
public final class PasswordEncoder {
    public static String encode(String text, String key) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        // The length check guards against i % 0. With key "ab", data bytes 0, 1, 2 take 'a', 'b',
        // 'a'.
        for (int i = 0; k.length > 0 && i < data.length; i++) {
            // XOR is its own inverse, so repeating it with the same key on the Base64-decoded
            // bytes restores the text.
            data[i] ^= k[i % k.length];
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
