package kr.co.callalin.mdev.android.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NXTelephonyUtil {

    /** The device's own number as the SIM gives it; needs the phone permission. */
    public static String getPhoneNumber(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
    }
}
