/*
 * Tests NPGcmUtil registration and how NXBaseGcmIntentService handles push intents, under
 * Robolectric. Registration is polled through the main looper until its callback reports a state.
 * Pushes are handled by calling onHandleIntent directly. Each outcome is read from the shadow
 * NotificationManager and from the latest wake lock.
 */
package kr.co.callalin.npaccount.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GcmTest {

    @Test
    public void registrationStoresIdAndReportsZero() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda write the state; -1 means no report has arrived yet.
        int[] state = {-1};
        NPGcmUtil.register(activity, s -> state[0] = s);
        // Waits up to 500 rounds of about 10 ms each, idling the main looper each time, until the
        // callback sets a state.
        for (int i = 0; i < 500 && state[0] == -1; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(0, state[0]);
        assertEquals("gcm-npaccount-push-com.callalin.npaccount", NPGcmUtil.getRegistrationId(activity));
    }

    @Test
    public void pushIntentPostsNotificationWithMessage() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName launcher = new ComponentName(context, Activity.class);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers Activity with a MAIN/LAUNCHER filter in the package manager before the push is
        // handled.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra(NXBaseGcmIntentService.KEY_MESSAGE, "Your crops are ready")
                .putExtra(NXBaseGcmIntentService.KEY_META, "{\"force\":true}")
                .putExtra(NXBaseGcmIntentService.KEY_SENDER, "3000000001");
        // The service is built and created, and then the push intent is passed straight to
        // onHandleIntent on this thread.
        Robolectric.buildIntentService(NXBaseGcmIntentService.class, push).create().get().onHandleIntent(push);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Your crops are ready", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(n.getSmallIcon().getResId() != 0);
        // The notification's group is the app's package name.
        assertEquals(context.getPackageName(), n.getGroup());
    }

    @Test
    public void foregroundPushNotForcedOrForAnotherGroupPostsNothing() {
        Intent plain = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra(NXBaseGcmIntentService.KEY_MESSAGE, "hi");
        // Copies plain's extras, then adds type "5" and a force flag in the meta.
        Intent otherGroup = new Intent(plain).putExtra(NXBaseGcmIntentService.KEY_TYPE, "5")
                .putExtra(NXBaseGcmIntentService.KEY_META, "{\"force\":true}");
        NXBaseGcmIntentService service = Robolectric.buildIntentService(NXBaseGcmIntentService.class).create().get();
        service.onHandleIntent(plain);
        // The ordered broadcast, delivered once the main looper is idled, leads to a started
        // service intent. That intent is then handled directly, just like plain.
        service.sendOrderedBroadcast(otherGroup, null);
        ShadowLooper.idleMainLooper();
        service.onHandleIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Neither push posts a notification: plain has no force meta, and otherGroup carries type
        // "5".
        assertEquals(0, shadowOf(nm).size());
        // The push for another group is dropped, but the wake lock it came with is released.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
