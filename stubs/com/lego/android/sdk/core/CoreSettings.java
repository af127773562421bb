// Stand-in for the LEGO ID SDK's CoreSettings: settings every later request uses.
package com.lego.android.sdk.core;

public class CoreSettings {
    public static String EXPERIENCE;
    public static int TIME_OUT_CONNECTION;
    public static int TIME_OUT_SOCKET;
}
