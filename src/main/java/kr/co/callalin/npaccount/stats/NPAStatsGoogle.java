/*
 * Reports to Google Analytics with one instance per tracking ID, kept in the static trackers map
 * and guarded by the class lock. getDefaultStats takes the ID from the "GoogleAnalyticsID"
 * manifest meta-data. getStats(context, key) creates or returns the instance for an explicit ID,
 * while getStats(key) only looks one up and returns null if none was created. Every hit sends the
 * stored user id as &uid. Ecommerce works in two phases: sendEcommerceItem buffers products, and
 * sendEcommerceTransaction sends them all in one purchase hit and empties the buffer.
 */
package kr.co.callalin.npaccount.stats;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NPAStatsGoogle implements NPAStats {

    /**
     * Created on first access by any of the factories, and keyed by tracking ID.
     */
    public static Map<String, NPAStatsGoogle> trackers;

    private Tracker tracker;
    private String userId;
    /**
     * The last item added by sendEcommerceItem, cleared along with the buffer when a transaction
     * is sent.
     */
    public Product savedProduct;
    private final List<Product> savedProducts = new ArrayList<Product>();
    private Context context;

    static public NPAStatsGoogle getDefaultStats(Context context) {
        synchronized (NPAStatsGoogle.class) {
            if (trackers == null) {
                trackers = new HashMap<String, NPAStatsGoogle>();
            }
            ApplicationInfo ai;
            try {
                ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            String key = ai.metaData == null ? null : ai.metaData.getString("GoogleAnalyticsID");
            if (key == null) {
                return null;
            }

			NPAStatsGoogle instance = trackers.get(key);
			if (instance == null) {
	            instance = new NPAStatsGoogle(context, key);
	            trackers.put(key, instance);
			}

            return instance;
        }
    }

    static public NPAStats getStats(Context context, String key) {
        synchronized (NPAStatsGoogle.class) {
            if (trackers == null) {
                trackers = new HashMap<String, NPAStatsGoogle>();
            }

            NPAStatsGoogle instance = trackers.get(key);
            if (instance == null) {
                instance = new NPAStatsGoogle(context, key);
                trackers.put(key, instance);
            }

            return instance;
        }
    }

    static public NPAStats getStats(String key) {
        synchronized (NPAStatsGoogle.class) {
            if (trackers == null) {
                trackers = new HashMap<String, NPAStatsGoogle>();
            }

            return trackers.get(key);
        }
    }

    private NPAStatsGoogle(Context context, String key) {
        this.context = context;
        this.tracker = GoogleAnalytics.getInstance(context).newTracker(key);
        // The log level is set on the GoogleAnalytics singleton, so it applies to all trackers.
        GoogleAnalytics.getInstance(context).getLogger().setLogLevel(Logger.LogLevel.INFO);

    }


    @Override
    public void sendEvent(String category, String action, String label, String value) {
        // userId stays null until setUserID is called.
        tracker.set("&uid", userId);

        try {
            // A numeric value such as "12" is sent as 12. Null or non-numeric text such as "abc"
            // throws here, and the catch sends the event with value 0 instead.
            long longValue = Long.parseLong(value);

            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(longValue)
                    .build());
        } catch (Exception e) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(0)
                    .build());
        }
    }

    @Override
    public void sendScreen(String action) {

        tracker.set("&uid", userId);

        tracker.setScreenName(action);

        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void sendEcommerceTransaction(String transactionId, String affiliation, Double revenue, Double tax, Double shipping, String currencyCode) {

        tracker.set("&uid", userId);

        // Call sendEcommerceItem for each product first, because the products buffered since the
        // last transaction are attached here.
        ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                .setTransactionId(transactionId)
                .setTransactionAffiliation(affiliation)
                .setTransactionRevenue(revenue)
                .setTransactionTax(tax)
                .setTransactionShipping(shipping);

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .setProductAction(productAction);
        for (Product product : savedProducts) {
            builder.addProduct(product);
        }
        savedProducts.clear();
        savedProduct = null;

        // The screen name stays set on the tracker, so later hits that set no new screen name also
        // carry "transaction".
        tracker.setScreenName("transaction");
        tracker.send(builder.build());
    }

    @Override
    public void sendEcommerceItem(String skuCode, String itemName, String itemCategory, String transactionId, Double itemPrice, Long itemCount, String currencyCode) {

        tracker.set("&uid", userId);

        // itemCount must be non-null, because unboxing it for the quantity throws otherwise.
        savedProduct = new Product()
                .setName(itemName)
                .setId(skuCode)
                .setCategory(itemCategory)
                .setPrice(itemPrice)
                .setQuantity(itemCount.intValue());
        savedProducts.add(savedProduct);
        // The currency is set on the tracker, not on the product, so the last item's currency
        // applies to the whole transaction hit.
        tracker.set("&cu", currencyCode);
    }

    @Override
    public void startSession() {

    }

    @Override
    public void endSession() {

    }

    @Override
    public void setUserID(String userID) {
        userId = userID;
    }

    @Override
    public void setOptout(boolean isOptout) {
        // Opt-out is app-wide and affects every tracker in the map, not just this one.
        GoogleAnalytics.getInstance(context).setAppOptOut(isOptout);
    }
}
