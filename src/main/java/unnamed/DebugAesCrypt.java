/*
 * Keeps the key setup of the AES base class but logs and skips decryption, so response bodies
 * reach callers exactly as received.
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.toy.api.request.tools.crypt.NXToyAesCrypt;

public final class DebugAesCrypt extends NXToyAesCrypt {

    public DebugAesCrypt(byte[] key) {
        super(key);
    }

    // Returns the response body unchanged
    @Override
    public byte[] decrypt(byte[] data) {
        NXLog.debug("not decrypt response body " + data);
        return data;
    }
}
