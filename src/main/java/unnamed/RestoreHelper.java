/*
 * Coordinates a two-stage purchase restore. restore posts a RestoreTask, which first queries owned
 * vendor purchases and replays those carrying a stamp id. It then requests restore stamps from the
 * server, replays the consumed ones, and passes them to the RestoreResultListener. restoreNext
 * drives both replays in sequence: it pops one Transaction and starts a TransactionFlow whose
 * callback calls restoreNext again, until the queue is empty.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.api.RestoreRequest;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.internal.Utility;

import java.util.LinkedList;

import org.json.JSONObject;

public class RestoreHelper {
    static final String TAG = RestoreHelper.class.getName();

    static final int NO_TX_STATUS = -18937;
    static final int TX_STATUS_CONSUMED = 30;

    RestoreHelper() {}

    public static void restore(String stampIdPayload, RestoreResultListener restoreResultListener) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        // Posting to the main looper starts the whole chain on the UI thread, whatever thread
        // called restore.
        uiHandler.post(new RestoreTask(stampIdPayload, restoreResultListener));
    }

    static void queryOwnedPurchases(NoPurchasesCallback callback) {
        BillingVendorManager.getInstance().queryInventory(new InventoryRestoreCallback(callback));
    }

    static void restoreNext(LinkedList<Transaction> pendingTxs, RestoreCompleteCallback completion) {
        if ((pendingTxs == null) || pendingTxs.isEmpty()) {
            completion.onComplete();
            return;
        }
        // pop takes from the head and shrinks the caller's list; a caller that still needs the
        // full list afterwards must pass a copy.
        Transaction restoreTransaction = pendingTxs.pop();
        TransactionFlow flow = new TransactionFlow(restoreTransaction);
        flow.start(new RestoreChainCallback(pendingTxs, completion));
    }

    static void requestRestore(String stampIdPayload, RestoreResultListener restoreResultListener) {
        RestoreRequest.request(stampIdPayload, new RestoreStampCallback(restoreResultListener));
    }

    /**
     * The payload is treated as base64-encoded JSON; a null payload, a decode or parse failure, or
     * a missing "stamp_id" key all return null.
     */
    static String getStampIdFromPayload(String payload) {
        String stampId = null;
        if (payload != null) {
            try {
                String decodedStr = Utility.base64DecodeStr(payload);

                JSONObject infoJSON = new JSONObject(decodedStr);
                stampId = infoJSON.getString("stamp_id");
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "In getStampIdFromPayload, exception:" + e.toString());
            }
        }

        return stampId;
    }
}
