// Stand-in for Tapjoy's Tapjoy: tracked events are logged, there being no Tapjoy server to take
// them.
package com.tapjoy;

import android.util.Log;

import java.util.Arrays;

/**
 * Each tracked event only becomes one info line tagged Tapjoy in the Android log, such as
 * trackEvent [shop, buy, 3], where Tapjoy's SDK sends these events to its servers.
 */
public class Tapjoy {

    private static void track(Object... event) {
        Log.i("Tapjoy", "trackEvent " + Arrays.toString(event));
    }

    public static void trackEvent(String name) {
        track(name);
    }

    public static void trackEvent(String name, long value) {
        track(name, value);
    }

    public static void trackEvent(String category, String name, long value) {
        track(category, name, value);
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2) {
        track(category, name, parameter1, parameter2);
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2, long value) {
        track(category, name, parameter1, parameter2, value);
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2,
            String valueName, long value) {
        track(category, name, parameter1, parameter2, valueName, value);
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2,
            String value1Name, long value1, String value2Name, long value2) {
        track(category, name, parameter1, parameter2, value1Name, value1, value2Name, value2);
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2,
            String value1Name, long value1, String value2Name, long value2, String value3Name, long value3) {
        track(category, name, parameter1, parameter2, value1Name, value1, value2Name, value2, value3Name, value3);
    }
}
