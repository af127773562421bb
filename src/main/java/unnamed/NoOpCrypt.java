/*
 * Identity crypt: encrypt and decrypt both return the array they receive, unaltered.
 */
package unnamed;

import kr.co.callalin.toy.api.request.tools.crypt.NXToyCrypt;

public final class NoOpCrypt implements NXToyCrypt {

    @Override
    public byte[] encrypt(byte[] data) {
        return data;
    }

    @Override
    public byte[] decrypt(byte[] data) {
        return data;
    }
}
