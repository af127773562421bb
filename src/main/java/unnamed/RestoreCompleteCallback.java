package unnamed;

/**
 * Told when a chain of restore flows has run out.
 */
interface RestoreCompleteCallback {
    void onComplete();
}
