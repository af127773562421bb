/*
 * Static helpers for the SDK: null filtering of maps, recursive JSON-to-Java conversion, and
 * device and network checks that read the main activity kept by NxAndroidHelper.
 */
package com.lanlevel.nxsignal.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.lanlevel.nxsignal.logging.NxLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NxUtils {

    private static final String TAG = "NxUtils";

    /**
     * Returns a copy of the map without its null values; their keys go into nullKeys. A null map
     * gives an empty map.
     */
    public static Map clearNulls(Map map, List nullKeys) {
        // Example: {a=1, b=null} gives {a=1} and appends b to nullKeys; nullKeys is added to,
        // never cleared, and must be non-null whenever a null value occurs.
        Map result = new HashMap();
        if (map != null) {
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                if (value == null) {
                    nullKeys.add(key);
                } else {
                    result.put(key, value);
                }
            }
        }
        return result;
    }

    public static boolean isOnline() {
        // Throws NullPointerException if no main activity has been set in NxAndroidHelper.
        Context context = NxAndroidHelper.getInstance().getMainActivity().getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null info, which counts as offline, as does a missing
        // connectivity service.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isUnity() {
        try {
            // Only the presence of the Unity player class on the classpath is checked.
            Class.forName("com.unity3d.player.UnityPlayer");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Blocks; call off the main thread. Null when the advertising id can't be had.
     */
    public static String getAdvertisingId() {
        try {
            Context context = NxAndroidHelper.getInstance().getMainActivity().getApplicationContext();
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            NxLogger.warn(TAG, "[getAdvertisingId] " + e.getMessage());
            return null;
        }
    }

    public static Map<String, Object> convertJSONObjectToMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Nested objects and arrays convert recursively: {"a":[1,{"b":null}]} becomes a map
            // from a to a list holding 1 and a map from b to null.
            map.put(key, convertJSONValue(json.get(key)));
        }
        return map;
    }

    private static Object convertJSONValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return convertJSONObjectToMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convertJSONValue(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null; other values such as strings, numbers and booleans
        // pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }

    public static boolean isPhone() {
        int size = NxAndroidHelper.getInstance().getMainActivity().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Small, normal and undefined (0) layout sizes count as a phone; large and extra-large do
        // not.
        return size < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getStackTraceAsString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
