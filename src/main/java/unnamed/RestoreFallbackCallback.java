/*
 * Once the owned purchases are handled, starts the server-side restore with the task's original
 * payload and listener.
 */
package unnamed;

class RestoreFallbackCallback implements NoPurchasesCallback {
    final RestoreTask task;

    RestoreFallbackCallback(RestoreTask task) {
        this.task = task;
    }

    @Override
    public void onNoPurchases() {
        RestoreHelper.requestRestore(this.task.payload, this.task.listener);
    }
}
