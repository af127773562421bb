/*
 * Handles GCM registration through static state. register reads the sender ID from the manifest
 * meta-data key "GCMSenderID" and starts a registration check on a new thread, and
 * registerInBackground runs the registering task. The GoogleCloudMessaging client, the current
 * registration ID and the sender ID sit in static fields that those tasks read and set through the
 * accessors. The stored ID is kept in the private "NPGCM" preferences along with the app version
 * code it was saved under.
 */
package kr.co.callalin.npaccount.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.listener.NPGCMListener;

import unnamed.GcmRegisterTask;
import unnamed.GcmRegistrationCheckTask;

public class NPGcmUtil {

    private static final String KEY_SENDER_ID = "GCMSenderID";
    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";

    private static GoogleCloudMessaging gcm;
    /**
     * Starts as an empty string, not null, so notifyRegistered logs nothing after the colon until
     * an ID is set.
     */
    private static String regid = "";
    private static String senderId;

    public static void register(Activity activity, NPGCMListener listener) {
        Context context = activity.getApplicationContext();
        // Read before the check thread starts, so getSenderId already has a value there; it is
        // null when the meta-data or the key is missing.
        senderId = readSenderId(context);
        new Thread(new GcmRegistrationCheckTask(context, activity, listener)).start();
    }

    public static void registerInBackground(Context context, NPGCMListener listener) {
        new GcmRegisterTask(context, listener).execute(new Void[0]);
    }

    public static GoogleCloudMessaging getGcm() {
        return gcm;
    }

    public static void setGcm(GoogleCloudMessaging value) {
        gcm = value;
    }

    public static String getRegistrationId() {
        return regid;
    }

    public static void setRegistrationId(String value) {
        regid = value;
    }

    /**
     * Unlike the no-argument overload, this reads the persisted value and gives "" when nothing
     * was stored.
     */
    public static String getRegistrationId(Context context) {
        return getGcmPreferences(context).getString(PROPERTY_REG_ID, "");
    }

    public static String getSenderId() {
        return senderId;
    }

    public static void notifyRegistered() {
        NXLog.debug("NPGCM registered : " + regid);
    }

    /**
     * The app version code is saved with the ID, and commit writes synchronously before returning.
     */
    public static void storeRegistrationId(Context context, String value) {
        getGcmPreferences(context).edit()
                .putString(PROPERTY_REG_ID, value)
                .putInt(PROPERTY_APP_VERSION, getAppVersion(context))
                .commit();
    }

    public static SharedPreferences getGcmPreferences(Context context) {
        return context.getSharedPreferences("NPGCM", Context.MODE_PRIVATE);
    }

    public static int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure for the app's own package is rethrown unchecked.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private static String readSenderId(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            // meta.get is used instead of getString because Android stores a numeric meta-data
            // value as a number, and getString would then give null; String.valueOf turns it back
            // into text.
            Object o = meta == null ? null : meta.get(KEY_SENDER_ID);
            return o == null ? null : String.valueOf(o);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
