/*
 * Declares the calls a backend takes: events, screens, e-commerce transactions and their items,
 * session start and end, user ID and opt-out.
 */
package kr.co.callalin.npaccount.stats;

/**
 * A third-party statistics backend; NPAStatsManager passes each call to every registered one.
 */
public interface NPAStats {
    void sendEvent(String category, String action, String label, String value);

    void sendScreen(String action);

    /**
     * The boxed Double and Long parameters can carry null amounts.
     */
    void sendEcommerceTransaction(String transactionId, String affiliation, Double revenue, Double tax, Double shipping, String currencyCode);

    void sendEcommerceItem(String skuCode, String itemName, String itemCategory, String transactionId, Double itemPrice, Long itemCount, String currencyCode);

    void startSession();

    void endSession();

    void setUserID(String userId);

    void setOptout(boolean optout);
}
