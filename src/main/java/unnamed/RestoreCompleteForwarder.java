/*
 * Ends the owned-purchase replay by calling the inventory stage's NoPurchasesCallback, which
 * continues to the server-side restore.
 */
package unnamed;

class RestoreCompleteForwarder implements RestoreCompleteCallback {
    final InventoryRestoreCallback parent;

    RestoreCompleteForwarder(InventoryRestoreCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        this.parent.callback.onNoPurchases();
    }
}
