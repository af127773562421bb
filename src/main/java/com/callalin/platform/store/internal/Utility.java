/*
 * Static helpers for random version-4 UUID strings, a test that is true for null or zero-length
 * strings, and base64 decoding into UTF-8 text.
 */
package com.callalin.platform.store.internal;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Utility {

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String base64DecodeStr(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
