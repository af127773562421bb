/*
 * Callback with the outcome of a GCM registration as an integer state.
 */
package kr.co.callalin.npaccount.listener;

public interface NPGCMListener {
    void onResult(int state);
}
