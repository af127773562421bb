/*
 * Handles the server's restore-stamp response. It parses "restore_stamps" into Consumed
 * transactions, replays a copy of them through RestoreHelper.restoreNext, and gives the original
 * list to the listener when the replay completes. An API error, a missing or empty array, or no
 * usable entries all end with onRestored receiving an empty list.
 */
package unnamed;

import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.api.StampApiError;
import com.callalin.platform.store.billing.api.StampApiRequest;
import com.callalin.platform.store.internal.Utility;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

class RestoreStampCallback implements StampApiRequest.Callback {
    RestoreResultListener listener;

    public RestoreStampCallback(RestoreResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject stampJSON) {
        LinkedList<Transaction> restoreTransactions = parseRestoreStamps(stampJSON);
        if ((restoreTransactions == null) || (restoreTransactions.size() == 0)) {
            listener.onRestored(new LinkedList());
        } else {
            // restoreNext empties the clone; restoreTransactions stays whole for
            // RestoreFinishCallback to report.
            LinkedList<Transaction> pendingTxs = (LinkedList) restoreTransactions.clone();
            RestoreHelper.restoreNext(pendingTxs, new RestoreFinishCallback(this, restoreTransactions));
        }
    }

    @Override
    public void onError(StampApiError error) {
        listener.onRestored(new LinkedList());
    }

    private LinkedList<Transaction> parseRestoreStamps(JSONObject restoreStampsResult) {
        LinkedList<Transaction> restoreTransactions = new LinkedList();

        JSONArray restoreStamps = restoreStampsResult.optJSONArray("restore_stamps");
        if ((restoreStamps == null) || (restoreStamps.length() == 0)) {
            return restoreTransactions;
        }

        for (int i = 0; i < restoreStamps.length(); i++) {
            // Array elements that are not JSON objects are skipped.
            JSONObject restoreTx = restoreStamps.optJSONObject(i);
            if (restoreTx == null) {
                continue;
            }

            // A missing tx_status falls back to NO_TX_STATUS, and such entries are skipped. Only
            // TX_STATUS_CONSUMED builds a transaction; any other status leaves it null, and the
            // entry is dropped.
            int txStatus = restoreTx.optInt("tx_status", RestoreHelper.NO_TX_STATUS);

            Transaction transaction = null;
            switch (txStatus) {
                case RestoreHelper.NO_TX_STATUS:
                    continue;
                case RestoreHelper.TX_STATUS_CONSUMED:
                    transaction = makeConsumedTransaction(restoreTx);
                    break;
            }
            if (transaction != null) {
                restoreTransactions.add(transaction);
            }
        }
        return restoreTransactions;
    }

    private Transaction makeConsumedTransaction(JSONObject info) {
        String stampId = info.optString("stamp_id");

        // An entry without a stamp id is logged and dropped, since the stamp id is the only data
        // the Consumed transaction carries.
        if (Utility.isNullOrEmpty(stampId)) {
            Logger.e(RestoreHelper.TAG, "In makeConsumedStateTransaction, Purchased Info invalid. info:" + info);
            return null;
        }

        return new Transaction(Transaction.State.Consumed, null, stampId, null, null, null, null, null);
    }
}
