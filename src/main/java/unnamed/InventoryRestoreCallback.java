/*
 * First stage of restore. It takes the owned purchases from an inventory query and turns each one
 * whose developer payload yields a stamp id into a VendorPurchased Transaction. It then replays
 * them one at a time through RestoreHelper.restoreNext. Both an empty inventory and a finished
 * replay end by calling the NoPurchasesCallback, which moves on to the server-side restore.
 */
package unnamed;

import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.VendorPurchase;
import com.callalin.platform.store.internal.Utility;

import java.util.LinkedList;
import java.util.List;

final class InventoryRestoreCallback implements BillingVendorManager.IABQueryInventoryCallback {
    /**
     * Invoked directly when nothing is owned, and through RestoreCompleteForwarder after the
     * replay finishes.
     */
    final NoPurchasesCallback callback;

    InventoryRestoreCallback(NoPurchasesCallback callback) {
        this.callback = callback;
    }

    @Override // com.callalin.platform.store.billing.vendor.BillingVendorManager.IABQueryInventoryCallback
    public void onResult(List<VendorPurchase> purchasableObjects) {
        Logger.d(RestoreHelper.TAG, "In restorePayment, Restore purchases size:" + purchasableObjects.size());
        if (purchasableObjects.size() == 0) {
            this.callback.onNoPurchases();
            return;
        }

        LinkedList<Transaction> pendingTxs = new LinkedList();
        for (int losCnt = 0; losCnt < purchasableObjects.size(); losCnt++) {
            VendorPurchase vendorPayment = purchasableObjects.get(losCnt);

            // Purchases whose payload gives no stamp id are logged and left out, so they never
            // reach a TransactionFlow.
            String stampId = RestoreHelper.getStampIdFromPayload(vendorPayment.getDeveloperPayload());
            if (Utility.isNullOrEmpty(stampId)) {
                Logger.e(RestoreHelper.TAG, "In restorePayment, stampId is null in payload. skipped restore.");
            } else {
                pendingTxs.add(new Transaction(Transaction.State.VendorPurchased, vendorPayment.getSku(), stampId, null, null, null,
                        vendorPayment.getPurchaseData(), null));
            }
        }
        RestoreHelper.restoreNext(pendingTxs, new RestoreCompleteForwarder(this));
    }
}
