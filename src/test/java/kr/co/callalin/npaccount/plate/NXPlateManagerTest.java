/*
 * Tests NXPlateManager's plate and customer-service screens under Robolectric, with requests sent
 * to a local ToyAccountServer. setUp points requests at the server, starts logging, creates the
 * prefs, and logs in as a guest on a fresh session so the later requests run signed in. Each
 * screen is reached by capturing the intent that the host or the previous screen started and
 * building that activity from it. List items are fetched through the adapter's views and clicked.
 * Results from showPlate reach plateResults through the listener it is given.
 */
package kr.co.callalin.npaccount.plate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.stubs.ToyAccountServer;
import kr.co.callalin.toy.android.ui.baseplate.NXToyCustomerServiceActivity;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPlateActivity;
import kr.co.callalin.toy.android.ui.board.NXToyNCSActivity;
import kr.co.callalin.toy.android.ui.board.NXToyNoticeActivity;
import kr.co.callalin.toy.android.ui.etc.NXToyCouponActivity;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plates and customer service as the game opens them through NXPlateManager, against the
 * stand-in account server.
 */
@RunWith(RobolectricTestRunner.class)
public class NXPlateManagerTest {
    private ToyAccountServer server;
    private Activity host;
    /**
     * Filled by the listener passed to showPlate. The coupon test checks that it gets only one
     * entry across two plates.
     */
    private final List<NXToyResult> plateResults = new ArrayList<NXToyResult>();

    @Before
    public void setUp() throws Exception {
        server = new ToyAccountServer().start(0);
        NXToyRequestType.setServerURL(server.getURL());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        NPMapWrapper.loggingStart(host, "svc");
        // The returned instance is unused; the call is made so the prefs exist before the session
        // and manager are used.
        NPCommonPrefCtl.getInstance(host, null);
        NXToySessionManager sessionManager = NXToySessionManager.getInstance(RuntimeEnvironment.getApplication());
        // A new empty session is set before the guest login.
        sessionManager.setSession(new NXToySession());
        NXToyLoginRequest login = NXToyRequestUtil.create(NXToyRequestType.LoginWithGuest, sessionManager);
        login.set("", "", 9999);
        login.exec();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Tries up to 100 times, 50 ms apart (about five seconds), idling the main looper before
        // each check. It throws AssertionError if nothing was started.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once if the captured intent targets a different activity class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Button item(Activity activity, int id, int position) {
        AdapterView<?> list = activity.findViewById(id);
        // Passing a null convertView builds a fresh row. The row is either the Button itself or a
        // ViewGroup whose first child is the Button.
        View view = list.getAdapter().getView(position, null, list);
        return (Button) (view instanceof Button ? view : ((ViewGroup) view).getChildAt(0));
    }

    private NXToyPlateActivity showPlate() throws InterruptedException {
        // Shows the plate from the host; the listener appends each result to plateResults.
        NXPlateManager.getInstance(host).showPlate(host, 0, null, plateResults::add);
        return open(NXToyPlateActivity.class, nextStarted(host));
    }

    @Test
    public void plateShowsItsItemsAndAnItemOpensItsScreen() throws Exception {
        NXToyPlateActivity plate = showPlate();
        // The title "Service" comes from the server's plate data.
        assertEquals("Service", ((TextView) plate.findViewById(R.id.tvPlateTitle)).getText().toString());

        Button notice = item(plate, R.id.plateItems, 0);
        notice.performClick();

        assertEquals("Notice", notice.getText().toString());
        // The item at position 0 is Notice, and clicking it starts NXToyNoticeActivity.
        Intent next = shadowOf(plate).getNextStartedActivity();
        assertEquals(NXToyNoticeActivity.class.getName(), next.getComponent().getClassName());
    }

    private String registerCoupon(NXToyPlateActivity plate, String pin) throws InterruptedException {
        // Position 3 of the plate list opens the coupon screen.
        item(plate, R.id.plateItems, 3).performClick();
        NXToyCouponActivity coupon = open(NXToyCouponActivity.class, shadowOf(plate).getNextStartedActivity());
        ((EditText) coupon.findViewById(R.id.etCouponPin)).setText(pin);
        // Clearing the shadow dialogs means getLatestAlertDialog only sees a dialog raised by this
        // registration.
        ShadowAlertDialog.reset();
        coupon.findViewById(R.id.btnCouponRegister).performClick();
        // Waits up to about five seconds until the coupon screen finishes or a dialog appears.
        for (int i = 0; i < 100 && !coupon.isFinishing() && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns "closed" when the coupon was accepted; otherwise it returns the refusal dialog's
        // title.
        return coupon.isFinishing() ? "closed" : shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void couponPinIsAcceptedOnceThenRefused() throws Exception {
        NXToyPlateActivity plate = showPlate();
        // A pin made of a single space is refused with the enter-a-number dialog.
        assertEquals("Please enter a coupon number.", registerCoupon(plate, " "));

        // The first use of the pin closes the coupon screen. The plate then reports error code 0
        // and finishes.
        assertEquals("closed", registerCoupon(plate, "WELCOME2026"));
        assertEquals(0, plateResults.get(0).errorCode);
        assertTrue(plate.isFinishing());

        // The same pin on a new plate is refused with the server's title. plateResults is
        // unchanged, so the refusal never reaches the plate's listener.
        assertEquals("coupon already used", registerCoupon(showPlate(), "WELCOME2026"));
        assertEquals(1, plateResults.size());
    }

    @Test
    public void customerServiceListsTheServersItems() throws Exception {
        NXPlateManager.getInstance(host).showCustomerService(host);
        NXToyCustomerServiceActivity cs = open(NXToyCustomerServiceActivity.class, nextStarted(host));

        AdapterView<?> list = cs.findViewById(R.id.customerServiceList);
        assertEquals(4, list.getAdapter().getCount());
        Button question = item(cs, R.id.customerServiceList, 2);
        assertEquals("Ask a question", question.getText().toString());

        question.performClick();
        Intent next = shadowOf(cs).getNextStartedActivity();
        assertEquals(NXToyNCSActivity.class.getName(), next.getComponent().getClassName());
        // The url extra must start with the page server's /cc path and a client_id query. The url
        // itself is passed as the assertion message so a failure shows it.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith(NXToyRequestType.getPageServerURL() + "/cc?client_id="));

        // FAQ opens with its item's title, as from the plate
        item(cs, R.id.customerServiceList, 0).performClick();
        // Position 0 is FAQ, and its title travels in the "title" extra.
        next = shadowOf(cs).getNextStartedActivity();
        assertEquals("FAQ", next.getStringExtra("title"));
    }
}
