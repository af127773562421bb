/*
 * Fans out every NPAStats call to the registered trackers in the order they were added, so callers
 * deal with one object whatever backends are active. The single instance is created lazily under
 * the class lock.
 */
package kr.co.callalin.npaccount.stats;

import java.util.ArrayList;

public class NPAStatsManager implements NPAStats {

    private ArrayList<NPAStats> statsList = new ArrayList<NPAStats>();

    private static NPAStatsManager instance;

    static public NPAStatsManager getInstance() {
        synchronized (NPAStatsManager.class) {
            if (instance == null) {
                instance = new NPAStatsManager();
            }

            return instance;
        }
    }

    public void addStats(NPAStats stats) {

        // Duplicates are not filtered, so a tracker added twice receives every call twice.
        statsList.add(stats);
    }

    public void clearStats() {
        // After this, calls reach no tracker until addStats is called again.
        statsList.clear();
    }

    @Override
    public void sendEvent(String category, String action, String label, String value) {
        for (NPAStats stats : statsList) {
            // A tracker that throws ends the loop, so trackers after it miss the call.
            stats.sendEvent(category, action, label, value);
        }
    }

    @Override
    public void sendScreen(String action) {
        for (NPAStats stats : statsList) {
            stats.sendScreen(action);
        }
    }

    @Override
    public void sendEcommerceTransaction(String transactionId, String affiliation, Double revenue, Double tax, Double shipping, String currencyCode) {
        for (NPAStats stats : statsList) {
            stats.sendEcommerceTransaction(transactionId, affiliation, revenue, tax, shipping, currencyCode);
        }
    }

    @Override
    public void sendEcommerceItem(String skuCode, String itemName, String itemCategory, String transactionId, Double itemPrice, Long itemCount, String currencyCode) {
        // A Google tracker buffers the items sent here until the next sendEcommerceTransaction.
        for (NPAStats stats : statsList) {
            stats.sendEcommerceItem(skuCode, itemName, itemCategory, transactionId, itemPrice, itemCount, currencyCode);
        }
    }

    @Override
    public void startSession() {
        for (NPAStats stats : statsList) {
            stats.startSession();
        }
    }

    @Override
    public void endSession() {
        for (NPAStats stats : statsList) {
            stats.endSession();
        }
    }

    @Override
    public void setUserID(String userID) {
        for (NPAStats stats : statsList) {
            stats.setUserID(userID);
        }
    }

    @Override
    public void setOptout(boolean isOptout) {
        for (NPAStats stats : statsList) {
            stats.setOptout(isOptout);
        }
    }
}
