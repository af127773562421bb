/*
 * Robolectric tests drive the settlement-fund activity against a local ToyAccountServer. setUp
 * points request URLs at the server, starts analytics logging and installs a new session. It then
 * fetches the purchase policy and opens the activity with the item name, the price and the policy
 * terms as JSON extras. Each test enters a birth year and month through pickAndConfirm and
 * confirms it. It then uses await to wait for the background work to end, and checks which screen
 * the activity starts for a result, or that a toast shows when the server is down. tearDown stops
 * the server after each test.
 */
package kr.co.callalin.toy.android.ui.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.callalin.npaccount.R;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.stubs.ToyAccountServer;
import kr.co.callalin.toy.api.request.NXToyGetPolicyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyPolicyResult;
import kr.co.callalin.toy.session.NXToySession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NXToySettlementFundTest {
    private ToyAccountServer server;
    private NXToySettlementFundActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new ToyAccountServer().start(0);
        // This is set before the policy request below runs, so that request and the activity's own
        // requests reach this server.
        NXToyRequestType.setServerURL(server.getURL());
        NPMapWrapper.loggingStart(Robolectric.buildActivity(Activity.class).setup().get(), "svc");
        NXToySessionManager sessionManager = NXToySessionManager.getInstance(RuntimeEnvironment.getApplication());
        sessionManager.setSession(new NXToySession());

        // The purchase policy and the intent as PolicyResultListener makes them for code 2502.
        NXToyGetPolicyRequest request = NXToyRequestUtil.create(NXToyRequestType.GetPolicy, sessionManager);
        request.setType(NXToyGetPolicyRequest.TYPE_POLICY_PURCHASE);
        // A one-element array lets the lambda store the result. The assertion right after exec
        // reads it at once, so this setup needs exec to call the listener before it returns, or
        // policy[0] is still null.
        NXToyPolicyResult[] policy = new NXToyPolicyResult[1];
        request.setListener(r -> policy[0] = (NXToyPolicyResult) r);
        request.exec();
        // The terms passed to the activity come from this first policy entry, so setup stops here
        // if the server's first purchase policy is not code 2502.
        assertEquals(2502, policy[0].result.policy.get(0).code);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXToySettlementFundActivity.class);
        intent.putExtra("itemName", "Gem pack");
        intent.putExtra("itemPrice", "1,200");
        // The terms travel as a JSON string. The confirm screen later shows them as the two lines
        // checked in adultConfirmsItemAndScreenReturnsOk.
        intent.putExtra("policyTerms", NXJsonUtil.toJsonString(policy[0].result.policy.get(0).terms));
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked at once.
        activity = Robolectric.buildActivity(NXToySettlementFundActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each round sleeps 10 ms and then idles the main looper, which runs whatever the background
     * work posted to it. Without the idle call the condition could never turn true. Giving up
     * after 500 rounds, about 5 seconds, leaves the final assert to fail the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Picks the date in the date picker, then confirms it in the check dialog. */
    private void pickAndConfirm(int year, int month) {
        activity.findViewById(R.id.npsettlement_date).performClick();
        // Clicking the date field opens the custom picker, which is fetched as the latest dialog
        // shown.
        NXToyDatePickerDialog picker = (NXToyDatePickerDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.npdatepicker_year)).setValue(year);
        ((NumberPicker) picker.findViewById(R.id.npdatepicker_month)).setValue(month);
        picker.findViewById(R.id.npdatepicker_confirm).performClick();
        assertFalse(picker.isShowing());
        // The field shows the picked date in the form year 年, then month 月, so 1990 and 3 give
        // "1990年 3月".
        assertEquals(year + "年 " + month + "月", ((TextView) activity.findViewById(R.id.npsettlement_date)).getText().toString());

        activity.findViewById(R.id.npsettlement_confirm).performClick();
        // Accepting the check dialog starts the work that the tests then wait for.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void adultConfirmsItemAndScreenReturnsOk() throws Exception {
        assertEquals("Gem pack", ((TextView) activity.findViewById(R.id.npsettlement_item_name)).getText().toString());
        pickAndConfirm(1990, 3);

        ShadowActivity shadow = shadowOf(activity);
        // The next screen is started only after the asynchronous check ends, so the test polls
        // rather than reading it at once.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(NXToySettlementFundItemConfirmActivity.class.getName(), started.intent.getComponent().getClassName());
        // The activity must start the item confirm screen with exactly this request code.
        assertEquals(38950, started.requestCode);

        // The confirm screen is built from the very intent the first activity started, so it sees
        // the extras exactly as they were passed on.
        NXToySettlementFundItemConfirmActivity confirm = Robolectric.buildActivity(NXToySettlementFundItemConfirmActivity.class, started.intent).setup().get();
        assertEquals("Settlement fund\nMonthly limit applies.", ((TextView) confirm.findViewById(R.id.npsettlement_terms)).getText().toString());
        confirm.findViewById(R.id.npsettlement_confirm).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled to run what the dialog click posted, before the test checks that the
        // screen finished with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // The result is handed back the way the system would deliver it. The first activity must
        // then finish with RESULT_OK as well.
        shadow.receiveResult(started.intent, shadowOf(confirm).getResultCode(), null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void minorGetsLimitConfirmScreen() throws Exception {
        // A birth year twelve years before the current one makes the user a minor, which sends
        // them to the limit confirm screen instead of the item confirm screen.
        pickAndConfirm(Calendar.getInstance().get(Calendar.YEAR) - 12, 1);

        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NXToySettlementFundConfirmActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Gem pack", started.getStringExtra("itemName"));
    }

    @Test
    public void serverErrorShowsToastAndStartsNothing() throws Exception {
        // The server is stopped before the date is confirmed, so the check request cannot reach
        // it.
        server.stop();
        pickAndConfirm(1990, 3);

        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // After the error the progress dialog must be hidden again, and no screen may have been
        // started.
        assertFalse(NXToySettlementFundActivity.getProgressDialog(activity).isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
    }
}
