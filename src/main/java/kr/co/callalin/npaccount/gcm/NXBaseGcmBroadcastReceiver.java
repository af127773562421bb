/*
 * Sends each received GCM intent on to NXBaseGcmIntentService in this package through
 * startWakefulService, which holds a wake lock for the service, and then reports RESULT_OK.
 */
package kr.co.callalin.npaccount.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import kr.co.callalin.mdev.log.NXLog;

public class NXBaseGcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NXLog.debug("NXGcmNoti : onReceive");
        ComponentName comp = new ComponentName(context.getPackageName(), NXBaseGcmIntentService.class.getName());
        startWakefulService(context, intent.setComponent(comp));
        setResultCode(Activity.RESULT_OK);
    }
}
