package unnamed;

/**
 * Told when no owned vendor purchase is left to replay in a restore.
 */
interface NoPurchasesCallback {
    void onNoPurchases();
}
