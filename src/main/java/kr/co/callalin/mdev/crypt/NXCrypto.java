/*
 * Signs data with HMAC-SHA256, taking both the key and the data as UTF-8 bytes.
 */
package kr.co.callalin.mdev.crypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class NXCrypto {

    /** HMAC-SHA256 of data under key, as lowercase hex. */
    public static String encodeHmacSha256ToHexString(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
            // %02x prints each signed byte as two unsigned hex digits (-1 becomes "ff"), so the
            // 32-byte MAC yields 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
