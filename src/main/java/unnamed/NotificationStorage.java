/*
 * Keeps local notification data and a receiver class name in private SharedPreferences files.
 * Notifications are stored per repository name, one JSON string per entry, keyed by the
 * notification ID in decimal, so saving the same ID again replaces the entry. Every write commits
 * synchronously and ignores whether the commit succeeded.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import java.util.Map;
import java.util.Set;

import kr.co.callalin.mdev.android.push.local.NPNotificationData;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;

public class NotificationStorage {
    /**
     * Package-private constructor; all methods are static.
     */
    NotificationStorage() {
    }

    public static void saveReceiverClassName(Context context, String className) {
        // Mode 0 is MODE_PRIVATE, and the file and the key share the same name.
        SharedPreferences pref = context.getSharedPreferences("RECV_CLASS_NAME", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("RECV_CLASS_NAME", className);
        edit.commit();
    }

    public static String getReceiverClassName(Context context) {
        SharedPreferences pref = context.getSharedPreferences("RECV_CLASS_NAME", 0);
        // Returns an empty string when no name has been saved.
        String className = pref.getString("RECV_CLASS_NAME", "");
        return className;
    }

    public static void saveNotification(Context context, NPNotificationData notification, String repositoryName) {
        SharedPreferences pref = context.getSharedPreferences(repositoryName, 0);
        SharedPreferences.Editor edit = pref.edit();
        // ID 7 is stored under the key "7", with the whole object as JSON for its value.
        edit.putString(notification.notificationID + "", NXJsonUtil.toJsonString(notification));
        edit.commit();
    }

    public static void removeNotification(Context context, int id, String repositoryName) {
        SharedPreferences pref = context.getSharedPreferences(repositoryName, 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.remove(id + "");
        edit.commit();
    }

    public static void clearNotifications(Context context, String repositoryName) {
        SharedPreferences pref = context.getSharedPreferences(repositoryName, 0);
        SharedPreferences.Editor edit = pref.edit();
        // Removes every entry in this repository's file, not only the notifications saved through
        // this class.
        edit.clear();
        edit.commit();
    }

    public static SparseArray<NPNotificationData> loadNotifications(Context context, String repositoryName) {
        SharedPreferences pref = context.getSharedPreferences(repositoryName, 0);
        SparseArray<NPNotificationData> data = new SparseArray<>();
        Map<String, ?> all = pref.getAll();
        Set<String> keySet = all.keySet();
        for (String key : keySet) {
            NXLog.debug("AlramID " + key);
            NPNotificationData object;
            try {
                // An entry that fails to parse is kept as null under its ID rather than skipped.
                object = NXJsonUtil.fromObject(pref.getString(key, "{}"), NPNotificationData.class);
            } catch (Exception e) {
                e.printStackTrace();
                object = null;
            }
            // Keys are read back as integers, matching how saveNotification writes them; for
            // example, key "7" becomes index 7.
            data.put(Integer.parseInt(key), object);
        }
        return data;
    }

    public static NPNotificationData loadNotification(Context context, String repositoryName, String ID) {
        SharedPreferences pref = context.getSharedPreferences(repositoryName, 0);
        NPNotificationData object = null;
        try {
            NXLog.debug("ID:" + ID + " " + pref.getString(ID, "{}"));
            // A missing ID falls back to parsing "{}", and any exception leaves the result null.
            object = NXJsonUtil.fromObject(pref.getString(ID, "{}"), NPNotificationData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
