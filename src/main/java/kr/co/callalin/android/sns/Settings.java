/*
 * Reads the app's client credentials from manifest meta-data and derives a key hash from the app's
 * signing certificate, caching both in static fields that the request classes read while building
 * parameters. initialize runs both loaders and must run before the getters return anything but
 * their empty-string defaults. A field keeps its last value when a loader exits early.
 */
package kr.co.callalin.android.sns;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kr.co.callalin.mdev.log.NXLog;

public class Settings {

    public static final String NX_ONE_ID_CLIENT_ID_META_KEY = "NX_ONE_ID_CLIENT_ID";
    public static final String NX_ONE_ID_CLIENT_SECRET_META_SECRET = "NX_ONE_ID_CLIENT_SECRET";

    private static volatile String clientId = "";
    private static volatile String clientSecret = "";
    private static volatile String packageName = "";
    private static volatile String hashKey = "";


    public synchronized static void initialize(Context context) {
        loadMetaInfo(context);
        loadApplicationSignature(context);
    }

    /**
     * If the package lookup fails, the stack trace is printed and the earlier values stay; a
     * meta-data key missing from the manifest makes the Bundle lookup return null.
     */
    public static void loadMetaInfo(Context context) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Settings.clientId = app.metaData.getString(NX_ONE_ID_CLIENT_ID_META_KEY);
            Settings.clientSecret = app.metaData.getString(NX_ONE_ID_CLIENT_SECRET_META_SECRET);
            Settings.packageName = app.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each early return below leaves hashKey unchanged.
     */
    public static void loadApplicationSignature(Context context) {
        if (context == null) {
            return;
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return;
        }

        String packageName = context.getPackageName();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null || signatures.length == 0) {
            return;
        }

        MessageDigest md;
        try {
            md = java.security.MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            return;
        }

        // Only the first signature is hashed. The 20-byte SHA-1 digest becomes 27 URL-safe Base64
        // characters without padding, using '-' and '_' in place of '+' and '/'. Because the wrap
        // flag is not set, Android also appends a newline.
        md.update(packageInfo.signatures[0].toByteArray());
        hashKey = Base64.encodeToString(md.digest(), Base64.NO_PADDING | Base64.URL_SAFE);
        NXLog.info("hash key:" + hashKey);
    }


    public static String getClientId() {
        return clientId;
    }

    public static String getClientSecret() {
        return clientSecret;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getHashKey() {
        return hashKey;
    }


}
