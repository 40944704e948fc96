/*
 * Decrypts AES data in place in counter mode, passing each ciphertext chunk to a MAC first. The
 * constructor checks the password against the stored verifier and builds the engine and MAC from
 * one derived key. Later decrypt calls share the block counter, and getMacBytes closes the MAC
 * after them.
 */
package unnamed;

import java.util.Arrays;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.enums.AesKeyStrength;

public class AesDecryptor implements Decrypter {
    public AesEngine aesEngine;
    public MacCalculator mac;
    public int blockCounter;
    public byte[] counterBlock;
    public byte[] keyStream;

    public AesDecryptor(NativeBridgeHelper aesExtraData, char[] password, byte[] salt, byte[] passwordVerifier, boolean useUtf8ForPassword) throws ZipException {
        this.blockCounter = 1;
        this.counterBlock = new byte[16];
        this.keyStream = new byte[16];
        initialize(salt, passwordVerifier, password, aesExtraData, useUtf8ForPassword);
    }

    public byte[] getMacBytes(int length) {
        byte[] doFinal = this.mac.doFinal(length);
        return doFinal;
    }

    @Override
    public int decrypt(byte[] data, int offset, int length) throws ZipException {
        int nonce = offset;
        while (nonce < offset + length) {
            // Chunks are 16 bytes with a shorter last one: length 40 gives chunks of 16, 16 and 8
            // and moves the counter from 1 to 4. A short chunk throws away the rest of its key
            // stream, so only the final call over a stream may pass a length that is not a
            // multiple of 16.
            int temp =  nonce + 16 <= offset + length ? 16 : (offset + length) - nonce;
            // CTR mode: authenticate the ciphertext, then XOR it with the encrypted counter block
            this.mac.update(data, nonce, temp);
            AesKeyUtil.prepareCounterBlock(this.counterBlock, this.blockCounter);
            this.aesEngine.encryptBlock(this.counterBlock, this.keyStream);
            for (int i2 = 0; i2 < temp; i2++) {
                data[nonce + i2] = (byte) (this.keyStream[i2] ^ data[nonce + i2]);
            }
            this.blockCounter++;
            nonce += 16;
        }
        return length;
    }

  public final void initialize(byte[] salt, byte[] passwordVerifier, char[] password, NativeBridgeHelper aesExtraData, boolean useUtf8ForPassword) throws ZipException {
        if (password == null || password.length <= 0) {
            throw new ZipException("empty or null password provided for AES decryption", ZipException.Type.WRONG_PASSWORD);
        }
      AesKeyStrength aesKeyStrength = aesExtraData.getAesKeyStrength();
      byte[] byteArray = AesKeyUtil.deriveKey(salt, password, aesKeyStrength, useUtf8ForPassword);
        // This check runs before the engine and MAC exist, so a wrong password leaves no cipher
        // state behind.
        if (!Arrays.equals(passwordVerifier, AesKeyUtil.derivePasswordVerifier(byteArray, aesKeyStrength))) {
            throw new ZipException("Wrong Password", ZipException.Type.WRONG_PASSWORD);
        }
        this.aesEngine = AesKeyUtil.createAesEngine(byteArray, aesKeyStrength);
        this.mac = AesKeyUtil.createMac(byteArray, aesKeyStrength);
    }
}
