package kr.co.callalin.mdev.android.push.local;

/**
 * A local notice as it is stored.
 */
public class NPNotificationData {
    public int notificationID;
}
