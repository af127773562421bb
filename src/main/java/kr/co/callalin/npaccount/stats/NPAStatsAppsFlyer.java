/*
 * Reports analytics to AppsFlyer through a single lazily created instance. getDefaultStats creates
 * it only when the manifest meta-data holds "AppsFlyerKey". If the package lookup fails or the key
 * is absent, it returns null and leaves the singleton unset, so a later call tries again. The
 * constructor starts tracking and sets the customer user id, and after that each NPAStats call
 * maps to an AppsFlyer event or setting.
 */
package kr.co.callalin.npaccount.stats;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class NPAStatsAppsFlyer implements NPAStats {

    private static volatile NPAStatsAppsFlyer instance = null;

    private String trackingKey = null;
    private Context context;
    private String customerUserId;

    /**
     * context and uid matter only on the call that creates the instance; later calls return that
     * instance unchanged.
     */
    static public NPAStatsAppsFlyer getDefaultStats(Context context, String uid) {
        if (instance == null) {
            synchronized (NPAStatsAppsFlyer.class) {
                if (instance == null) {
                    ApplicationInfo ai;
                    try {
                        ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        return null;
                    }
                    String key = ai.metaData == null ? null : ai.metaData.getString("AppsFlyerKey");
                    if (key == null) {
                        return null;
                    }
                    instance = new NPAStatsAppsFlyer(context, uid, key);

                }
            }
        }
        return instance;
    }

    private NPAStatsAppsFlyer(Context context, String uid, String key) {
        this.context = context;

        customerUserId = uid;

        trackingKey = key;

        // The context must be the Application object itself, or this cast throws
        // ClassCastException.
        Application app = ((Application) context);

        // The key comes from the "AppsFlyerKey" meta-data.
        AppsFlyerLib.getInstance().startTracking(app, key);
        AppsFlyerLib.getInstance().setCustomerUserId(uid);
    }

    @Override
    public void sendEvent(String category, String action, String label, String value) {
        if (trackingKey == null) {
            return;
        }

        if (category == null)
            category = "";

        String key = category + (action == null ? "" : action);

        // The value is appended to the label with a space, so label "login" and value "3" give
        // "login 3"; a null label becomes the text "null".
        if (value != null) {
            label = label + " " + value;
        }

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_param_1", label);

        // The AppsFlyer event name is the action alone, and the category is not sent.
        AppsFlyerLib.getInstance().trackEvent(this.context, action, eventValue);
    }

    @Override
    public void sendScreen(String action) {
        if (trackingKey == null) {
            return;
        }

        Map<String, Object> eventValue = new HashMap<String, Object>();
        // Screens are sent as af_content_view events, with the screen name in af_content_type.
        eventValue.put("af_content_type", action);

        AppsFlyerLib.getInstance().trackEvent(this.context, "af_content_view", eventValue);
    }

    @Override
    public void sendEcommerceTransaction(String transactionId, String affiliation, Double revenue, Double tax, Double shipping, String currencyCode) {
        if (trackingKey == null) {
            return;
        }
    }

    @Override
    public void sendEcommerceItem(String skuCode, String itemName, String itemCategory, String transactionId, Double itemPrice, Long itemCount, String currencyCode) {
        if (trackingKey == null) {
            return;

        }

        // The currency stays set on the shared AppsFlyer instance, and only the price goes into
        // the af_purchase event.
        AppsFlyerLib.getInstance().setCurrencyCode(currencyCode);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_price", itemPrice);

        AppsFlyerLib.getInstance().trackEvent(this.context, "af_purchase", eventValue);
    }

    @Override
    public void startSession() {
        if (trackingKey == null) {
            return;
        }
    }

    @Override
    public void endSession() {
        if (trackingKey == null) {
            return;
        }

    }

    @Override
    public void setUserID(String userID) {
        if (trackingKey == null) {
            return;
        }
        customerUserId = userID;
        AppsFlyerLib.getInstance().setCustomerUserId(userID);
    }

    @Override
    public void setOptout(boolean isOptout) {
        if (trackingKey == null) {
            return;
        }

        // true stops device tracking and false resumes it.
        AppsFlyerLib.getInstance().setDeviceTrackingDisabled(isOptout);
    }

    public void setApplicationContext(Context context) {
        // Changes only the context used by later trackEvent calls; tracking was already started
        // with the constructor's Application.
        this.context = context;
    }
}
