package kr.co.callalin.toy.api.request.tools.crypt;

/**
 * Encrypts request bodies before they are sent and decrypts response bodies.
 */
public interface NXToyCrypt {
    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
