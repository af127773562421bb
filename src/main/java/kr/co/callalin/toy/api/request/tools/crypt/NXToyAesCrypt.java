/*
 * Encrypts request bodies and decrypts reply bodies with AES in CBC mode. encrypt draws a fresh IV
 * from SecureRandom and prepends it to the ciphertext, and decrypt reads the IV back from the
 * first 16 bytes. Both go through run, which turns cipher errors into IllegalStateException.
 */
package kr.co.callalin.toy.api.request.tools.crypt;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with PKCS5 padding under a 16, 24 or 32 byte key. Each encrypted body starts with its
 * random 16-byte IV.
 */
public class NXToyAesCrypt implements NXToyCrypt {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    /**
     * The key length is not checked here; a wrong length only fails at cipher init inside run.
     */
    public NXToyAesCrypt(byte[] key) {
        this.key = new SecretKeySpec(key, "AES");
    }

    @Override
    public byte[] encrypt(byte[] data) {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        byte[] body = run(Cipher.ENCRYPT_MODE, iv, data, 0);
        // A 20-byte body pads to 32 ciphertext bytes, so the output is 48 bytes, with the IV in
        // bytes 0-15.
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
        System.arraycopy(body, 0, out, IV_LENGTH, body.length);
        return out;
    }

    @Override
    public byte[] decrypt(byte[] data) {
        // Input shorter than 16 bytes gives a zero-padded IV and a negative length, and doFinal
        // then throws IllegalArgumentException, which NXToyRequest reports as parse error 10002.
        return run(Cipher.DECRYPT_MODE, Arrays.copyOf(data, IV_LENGTH), data, IV_LENGTH);
    }

    private byte[] run(int mode, byte[] iv, byte[] data, int offset) {
        try {
            // A new Cipher on each call, so concurrent requests sharing this object share no
            // cipher state.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, key, new IvParameterSpec(iv));
            return cipher.doFinal(data, offset, data.length - offset);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
