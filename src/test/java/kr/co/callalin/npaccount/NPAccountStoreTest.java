/*
 * Exercises billing through NPAccount: enterToy initialising NexonStore, requestPayment whose
 * outcome depends on the static IabHelper.paid flag and on the user key, finishing and restoring
 * transactions, and the settlement screen. pay() wraps the printer listener so it can capture the
 * transaction's state at the moment the result is delivered. It then checks that state against
 * what the returned Transaction holds after settle. The test that sets IabHelper.paid resets it in
 * a finally block, so later tests see it false again.
 */
package kr.co.callalin.npaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.stub.StampServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.stubs.TestHost;
import kr.co.callalin.toy.android.ui.etc.NXToySettlementFundActivity;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyBillingResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

@RunWith(RobolectricTestRunner.class)
public class NPAccountStoreTest {
    private TestHost host;
    private NPAccount account;

    @Before
    public void start() throws Exception {
        host = new TestHost();
        account = host.account();
    }

    /** The transactions of the last result, which must carry the tag. */
    private List<Transaction> transactions(NXToyRequestType tag) {
        // Checking the tag first makes a wrong result fail as an assertion rather than as a
        // ClassCastException in the cast below.
        assertEquals(tag.getCode(), host.last().requestTag);
        return ((NXToyBillingResult) host.last()).result.billingTransactions;
    }

    /** The paid transaction with the state it had when the listener heard of it. */
    private Transaction pay(String user) throws Exception {
        NPListener printer = host.printer();
        // A one-element array lets the lambda record the state, since the lambda can only capture
        // effectively final locals.
        Transaction.State[] reported = new Transaction.State[1];
        account.requestPayment(host.top(), "gem.10", user, null, r -> {
            // The state is read inside the callback, before any later step can change the same
            // Transaction object.
            reported[0] = ((Transaction) ((NXToyBillingResult) r).result.billingTransactions.get(0)).getState();
            // Forwarding to the printer is what puts this result into host.results, where
            // transactions() reads it.
            printer.onResult(r);
        });
        host.settle();
        List<Transaction> paid = transactions(NXToyRequestType.BillingPayment);
        assertEquals(1, paid.size());
        // Equal states mean the Transaction did not change between delivery and the end of settle.
        assertEquals(reported[0], paid.get(0).getState());
        return paid.get(0);
    }

    @Test
    public void enterSetsUpStore() throws Exception {
        account.enterToy(host.top(), host.printer());
        host.settle();
        assertEquals(0, host.last().errorCode);
        assertEquals(NXToyRequestType.EnterToy.getCode(), host.last().requestTag);
        assertTrue(NexonStore.isInitialized());
    }

    @Test
    public void unpaidPurchaseEndsWithServiceErrorUndelivered() throws Exception {
        Transaction tx = pay("user.1");
        // With IabHelper.paid left false, the payment is expected to end as a user cancel: state
        // Canceled and no stamp token.
        assertEquals(Constants.ErrorCode.BillingVendorPurchaseUserCancel.getValue(), host.last().errorCode);
        assertEquals(Transaction.State.Canceled, tx.getState());
        assertNull(tx.getStampToken());
    }

    @Test
    public void paidPurchaseIsDeliveredAndFinishedLeavingNothingToRestore() throws Exception {
        IabHelper.paid = true;
        try {
            Transaction tx = pay("user.1");
            assertEquals(0, host.last().errorCode);
            assertEquals(Transaction.State.PaymentCompleted, tx.getState());

            account.finishTransaction(tx, host.printer());
            host.settle();
            assertEquals(0, host.last().errorCode);
            // Finishing the completed transaction leaves no transactions in the result.
            assertTrue(transactions(NXToyRequestType.BillingFinish).isEmpty());

            account.restore("user.1", host.printer());
            host.settle();
            assertEquals(0, host.last().errorCode);
            // Restoring for the same user then finds nothing pending.
            assertTrue(transactions(NXToyRequestType.BillingRestore).isEmpty());
        } finally {
            IabHelper.paid = false;
        }
    }

    @Test
    public void stampServerErrorReachesListenerAsItsCode() throws Exception {
        // A null user makes the stamp server's PARAMETER_INVALID arrive unchanged as the
        // listener's error code, with the transaction marked Failed.
        Transaction tx = pay(null);
        assertEquals(StampServer.PARAMETER_INVALID, host.last().errorCode);
        assertEquals(Transaction.State.Failed, tx.getState());
    }

    @Test
    public void settlementScreenResultComesBackThroughTheGame() throws Exception {
        // The price is passed as display text ("1,200"), not as a number.
        account.checkSettlementFund(host.top(), "Gem pack", "1,200", host.printer());
        host.settle();
        assertTrue(host.top() instanceof NXToySettlementFundActivity);
        host.tap("npsettlement_cancel", 0);
        host.settle();
        assertEquals(host.game, host.top());
        assertEquals(NXAuthPlugin.CODE_USER_CANCEL, host.last().errorCode);
        // Cancelling the screen returns to the game and reports the user-cancel code under the
        // GetPolicy tag.
        assertEquals(NXToyRequestType.GetPolicy.getCode(), host.last().requestTag);
    }
}
