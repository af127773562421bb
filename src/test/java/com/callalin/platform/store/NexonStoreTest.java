/*
 * Runs the store's initialize, payment, verify, restore and finish calls against a local HTTP
 * server, one per test. Every call answers through a callback, so each test parks the answer in an
 * AtomicReference. await pumps the Robolectric main looper until that answer appears. setUp points
 * the store at the server and requires initialization to succeed. tearDown clears the billing
 * helper flag and disposes the store before stopping the server.
 */
package com.callalin.platform.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.stub.StampServer;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NexonStoreTest {
    private final StampServer server;
    private Activity activity;

    public NexonStoreTest() throws Exception {
        server = new StampServer();
    }

    @Before
    public void setUp() throws Exception {
        server.start(0);
        NexonStore.setServerScheme("http");
        // The domain uses whatever port the server reports after starting.
        NexonStore.setServerDomain("127.0.0.1:" + server.getPort());
        NexonStore.setClientId("client.1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> done = new AtomicReference<>();
        // A null error maps to "ok", so the assertion below compares either "ok" or the error
        // itself.
        NexonStore.initialize(activity, error -> done.set(error == null ? "ok" : error));
        assertEquals("ok", await(done));
    }

    @After
    public void tearDown() {
        // Reset so a payment flag set by one test doesn't reach the next.
        IabHelper.paid = false;
        NexonStore.dispose();
        server.stop();
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // 1000 rounds of idling plus a 5 ms sleep wait roughly 5 seconds. On timeout null is
        // returned, and the caller then fails on it.
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        return ref.get();
    }

    @Test
    public void initializeWithoutClientIdFailsAndStaysUninitialized() throws Exception {
        // dispose undoes the initialization from setUp, so initialize really runs again without a
        // client id.
        NexonStore.dispose();
        NexonStore.setClientId(null);
        AtomicReference<NexonStore.Error> failed = new AtomicReference<>();
        NexonStore.initialize(activity, failed::set);
        assertEquals(Constants.ErrorCode.StoreInitializeFailError.getValue(), await(failed).code);
        assertFalse(NexonStore.isInitialized());
    }

    @Test
    public void deliveredPurchaseIsVerifiedAndRestoredUntilFinished() throws Exception {
        // The flag is set before requestPayment so this payment completes; tearDown sets it back
        // to false.
        IabHelper.paid = true;
        AtomicReference<Transaction> paid = new AtomicReference<>();
        Billing.requestPayment("gem.10", "user.1", new JSONObject().put("level", 3), activity, paid::set);
        Transaction tx = await(paid);
        assertNull(tx.getError());
        assertEquals(Transaction.State.PaymentCompleted, tx.getState());
        assertEquals("gem.10", tx.getProductId());

        AtomicReference<Object> verified = new AtomicReference<>();
        // Verification takes the stamp token from the payment and the same product id.
        Billing.verify(tx.getStampToken(), "gem.10", error -> verified.set(error == null ? "ok" : error));
        assertEquals("ok", await(verified));

        AtomicReference<List<Transaction>> restored = new AtomicReference<>();
        Billing.restore("user.1", restored::set);
        List<Transaction> pending = await(restored);
        // Restore for the same user returns the one completed but unfinished purchase, under a new
        // stamp token.
        assertEquals(1, pending.size());
        assertEquals(Transaction.State.PaymentCompleted, pending.get(0).getState());
        assertNotEquals(tx.getStampToken(), pending.get(0).getStampToken());

        AtomicReference<Transaction> finished = new AtomicReference<>();
        // Finishing uses the restored token, not the original one.
        Billing.finish(pending.get(0).getStampToken(), finished::set);
        assertEquals(Transaction.State.Finished, await(finished).getState());
    }
}
