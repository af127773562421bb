/*
 * String checks: isNull treats null and the empty string alike, and isValidEmail rejects null and
 * otherwise matches the whole string against one precompiled address pattern.
 */
package kr.co.callalin.mdev.util;

import java.util.regex.Pattern;

public class NXStringUtil {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isNull(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotNull(String s) {
        return !isNull(s);
    }

    public static boolean isValidEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }
}
