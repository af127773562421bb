/*
 * Public static front end of the SDK and a BroadcastReceiver. start must run first: it stores the
 * api key, main activity and options in NxAndroidHelper, sets up logging, and then creates
 * NxActivityManager and NxConfigurationManager. The report methods build parameter maps and all
 * pass through reportCustomEvent into NxActivityManager.sendEvent. reportRevenue checks a billing
 * receipt Intent against a SKU details Bundle with the JSON helpers before it reads the price and
 * order fields. Received broadcasts go to NxAdapterManager through NxActivityManager.onReceive.
 */
package com.lanlevel.nxsignal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanlevel.nxsignal.config.NxConfigurationManager;
import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.utils.NxAndroidHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NxSignal extends BroadcastReceiver {

    private static final String logTag = "NxSignal";

    /**
     * The api key is stored before the null checks, so it stays set even when a null activity or
     * null options throws NullPointerException.
     */
    public static void start(Activity mainActivity, String apiKey,
                             NxSignalOptions options) {
        // NxAndroidHelper needs to be started before NxActivityManager
        NxAndroidHelper androidHelper = NxAndroidHelper.getInstance();

        androidHelper.setApiKey(apiKey);

        if (mainActivity == null) {
            NxLogger.fatal(logTag, "[start] Activity mainActivity can not be null!!!");
            throw new NullPointerException("Activity mainActivity can not be null!!!");
        }
        androidHelper.setMainActivity(mainActivity);

        if (options == null) {
            NxLogger.fatal(logTag, "[start] NxSignalOptions option can not be null!!!");
            throw new NullPointerException("NxSignalOptions option can not be null!!!");
        }
        androidHelper.setOptions(options);

        // The log level string and console flag come from the given options, the same object
        // NxAndroidHelper now holds.
        NxLogger.setCurrentLogLevelFromString(options.getLogLevel());
        NxLogger.setIsOutputLoggingToConsole(options.isOutputLoggingToConsole());

        // now pull in instance of NxActivityManager
        NxActivityManager.getInstance();

        // fires off NxConfigurationManager.getInstance()
        NxConfigurationManager.getInstance();
    }

    /**
     * Only the console-logging flag is copied into the options already held by NxAndroidHelper;
     * every other field of the argument is ignored.
     */
    public static void setOptions(NxSignalOptions options) {
        if (options == null) {
            NxLogger.fatal(logTag, "[setOptions] NxSignalOptions option can not be null!!!");
            throw new NullPointerException("NxSignalOptions option can not be null!!!");
        }
        NxAndroidHelper.getInstance().getOptions().setOutputLoggingToConsole(options.isOutputLoggingToConsole());
    }

    public static void setGlobalDefaultValues(Map<String, Object> globalDefaultValues) {
        NxActivityManager.getInstance().setDefaultValues(globalDefaultValues);
    }

    public static void reportLaunchEvent(NxLaunchType launchType) {
        reportLaunchEvent(launchType, null);
    }

    /**
     * Manual calls are ignored while auto-tracking is on, which is the NxSignalOptions default.
     * The extended parameters are copied, and then launch_type replaces any caller value under
     * that key.
     */
    public static void reportLaunchEvent(NxLaunchType launchType, Map<String, Object> extendedParameters) {
        NxLogger.verbose(logTag, "[reportLaunchEvent] Function called.");

        if (NxAndroidHelper.getInstance().getOptions().isAutoTrackLaunchEvents()) {
            NxLogger.warn(logTag, "[reportLaunchEvent] Auto-tracking of launch events already occurring. Ignoring manual launch event calls.");
            return;
        }

        Map<String, Object> parametersMap;

        if (extendedParameters != null) {
            parametersMap = new HashMap<>(extendedParameters);
        } else {
            parametersMap = new HashMap<>();
        }

        parametersMap.put("launch_type", launchType.toString());

        reportCustomEvent("launch_f", parametersMap, null);
    }

    public static void reportRevenue(Bundle skuDetails, Intent receipt) {
        reportRevenue(skuDetails, receipt, null);
    }

    /**
     * Returns early with an error log when either input is null or when no SKU entry matches the
     * receipt's productId.
     */
    public static void reportRevenue(Bundle skuDetails, Intent receipt,
                                     Map<String, Object> extendedParameters) {
        NxLogger.verbose(logTag, "[reportRevenue] Function called.");

        if (skuDetails == null) {
            NxLogger.error(logTag, "[reportRevenue] Bundle SKUs is null. Dropping revenue event.");
            return;
        }

        if (receipt == null) {
            NxLogger.error(logTag, "[reportRevenue] Intent receipt is null. Dropping revenue event.");
            return;
        }

        if (!receiptMatchesSkuDetails(receipt, skuDetails)) {
            NxLogger.error(logTag, "[reportRevenue] Provided Bundle of skuDetails did not match what was in the Intent receipt data. Dropping revenue event.");
            return;
        }

        // Holds the key currently being read, so the JSONException handler can name it in its log
        // message.
        String currentParameter = "";

        try {

            //Standard In App Billing parameter JSONObject
            currentParameter = "productId";
            // Parsing succeeds here because receiptMatchesSkuDetails has already read productId
            // from the same receipt.
            JSONObject inAppPurchaseDataJson = parseInAppPurchaseData(receipt);
            String productId = inAppPurchaseDataJson.getString(currentParameter);

            //Standard SKU details parameter JSONObject
            JSONObject skuJson = findSkuDetailsJson(productId, skuDetails);

            currentParameter = "price";
            String displayedPrice = skuJson.getString(currentParameter);

            currentParameter = "price_currency_code";
            String priceLocale = skuJson.getString(currentParameter);

            currentParameter = "orderId";
            String orderId = inAppPurchaseDataJson.getString(currentParameter);

            Map<String, Object> parametersMap = new HashMap<>();
            parametersMap.put("store_id", "Google Play");
            parametersMap.put("payment_type", "currency");
            parametersMap.put("displayed_price", displayedPrice);
            parametersMap.put("price_locale", priceLocale);
            parametersMap.put("iap_sku", productId);
            parametersMap.put("receipt_id", orderId);

            if (extendedParameters != null) {
                // Extended parameters are merged last, so they can override the standard revenue
                // fields.
                parametersMap.putAll(extendedParameters);
            }

            Map<String, Object> extrasDetailsIntentArray = new HashMap<>();
            // The raw Bundle, the Intent and the numeric price travel as extras, outside the event
            // parameters that are validated.
            extrasDetailsIntentArray.put("nx_revenue_sku_details", skuDetails);
            extrasDetailsIntentArray.put("nx_revenue_receipt", receipt);

            // The micros value is divided by one million; for example, "990000" becomes 0.99.
            double numericPrice = Double.parseDouble(skuJson.getString("price_amount_micros")) / 1000000;
            extrasDetailsIntentArray.put("numeric_price", numericPrice);

            reportCustomEvent("purchase_f", parametersMap, extrasDetailsIntentArray);

        } catch (JSONException e) {
            NxLogger.error(logTag, "[reportRevenue] Error extracting value from JSONObject with key "
                    + currentParameter + " Dropping revenue event.");
        }
    }

    //Checks if "productId" in the Intent receipt data matches a "productId" in the Bundle skuDetails.
    private static boolean receiptMatchesSkuDetails(Intent receipt, Bundle skuDetails) {

        // Returns true only when the receipt's productId is found, a DETAILS_LIST entry matches
        // it, and both ids are equal ignoring case; "Gem_Pack" matches "gem_pack". Any missing
        // piece leaves the result false.
        boolean result = false;
        String productIdFromReceipt = null;
        String productIdFromSkuDetails = null;

        JSONObject receiptDataJson = parseInAppPurchaseData(receipt);
        if (receiptDataJson != null) {
            try {
                productIdFromReceipt = receiptDataJson.getString("productId");
            } catch (JSONException e) {
                NxLogger.error(logTag, "[receiptDataMatchesSkuDetails] JSONObject of Intent receipt has no productId. " + e.getLocalizedMessage());
            }
        }

        if (productIdFromReceipt != null) {
            JSONObject skuJson = findSkuDetailsJson(productIdFromReceipt, skuDetails);
            if (skuJson != null) {
                try {
                    productIdFromSkuDetails = skuJson.getString("productId");
                } catch (JSONException e) {
                    NxLogger.error(logTag, "[receiptDataMatchesSkuDetails] JSONObject of retrieved sku from Bundle has no productId. " + e.getLocalizedMessage());
                }
            }
        }

        if (productIdFromReceipt != null && productIdFromSkuDetails != null) {
            result = productIdFromReceipt.equalsIgnoreCase(productIdFromSkuDetails);
        }

        return result;
    }

    /**
     * Returns null when the INAPP_PURCHASE_DATA extra is missing or is not valid JSON; each case
     * is logged.
     */
    private static JSONObject parseInAppPurchaseData(Intent receipt) {
        JSONObject inAppPurchaseDataJson = null;
        String inAppPurchaseData = receipt.getStringExtra("INAPP_PURCHASE_DATA");

        if (inAppPurchaseData == null) {
            NxLogger.error(logTag, "[getInAppPurchaseDataJson] Intent receipt has no INAPP_PURCHASE_DATA");
            return null;
        }

        try {
            inAppPurchaseDataJson = new JSONObject(inAppPurchaseData);
        } catch (JSONException je) {
            NxLogger.error(logTag, "[getInAppPurchaseDataJson] Error converting receipt string to JSONObject.");
        }

        return inAppPurchaseDataJson;
    }

    //skuDetailsJson from Bundle Iterator with matching product id
    private static JSONObject findSkuDetailsJson(String productId, Bundle skuDetails) {

        JSONObject skuJson = null;

        // Each entry is parsed as JSON. Entries that fail to parse or lack productId are logged
        // and skipped, and the first match ignoring case wins.
        ArrayList<String> skuDetailsList = skuDetails.getStringArrayList("DETAILS_LIST");

        if (skuDetailsList == null) {
            NxLogger.error(logTag, "[getSkuDetailsJson] SKUs bundle has no DETAILS_LIST array list.");
            return null;
        }

        for (String skuDetailsString : skuDetailsList) {
            try {
                JSONObject candidateJson = new JSONObject(skuDetailsString);
                String foundProductId = candidateJson.getString("productId");
                if (foundProductId.equalsIgnoreCase(productId)) {
                    skuJson = candidateJson;
                    break;
                }
            } catch (JSONException je) {
                NxLogger.error(logTag, "[getSkuDetailsJson] Error converting SKU string to JSONObject.");
            }
        }

        if (skuJson == null) {
            NxLogger.error(logTag, "[getSkuDetailsJson] SKUs bundle did not have any products that matched product ID " + productId);
        }

        return skuJson;
    }

    /**
     * A null econType drops the event. Currency type, amount, balance and source are put even when
     * null, and processEvent's clearNulls then removes them with a warning. These fixed fields
     * override same-named extended parameters.
     */
    public static void reportEconEvent(NxSignalEconType econType, String virtualCurrencyType, Long amount,
                                       Long balance, String source, String action, String target,
                                       Map<String, Object> extendedParameters) {
        NxLogger.verbose(logTag, "[reportEconEvent] Function called.");

        Map<String, Object> parametersMap;

        if (extendedParameters != null) {
            parametersMap = new HashMap<>(extendedParameters);
        } else {
            parametersMap = new HashMap<>();
        }

        if (econType == null) {
            NxLogger.error(logTag, "[reportEconEvent] Economy type given is not handled.");
            return;

        } else {
            parametersMap.put("econ_type", econType.toString());
        }

        parametersMap.put("virtual_currency_type", virtualCurrencyType);
        parametersMap.put("virtual_currency_amount", amount);
        parametersMap.put("virtual_currency_balance", balance);
        parametersMap.put("source", source);

        // action and target are added only when non-null, so an extended parameter under those
        // keys survives when they are null.
        if (action != null) {
            parametersMap.put("action", action);
        }

        if (target != null) {
            parametersMap.put("target", target);
        }

        reportCustomEvent("econ_f", parametersMap, null);
    }

    public static void reportCustomEvent(String eventName, Map<String, Object> eventParameters,
                                         Map<String, Object> extras) {
        // Only the name is checked here; the parameter and extra maps pass through unchanged.
        if (eventName == null || eventName.isEmpty()) {
            NxLogger.error(logTag, "[reportCustomEvent] Event type is null or an empty string. Dropping custom event.");
            return;
        }
        NxActivityManager.getInstance().sendEvent(eventName, eventParameters, extras);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NxActivityManager.onReceive(context, intent);
    }
}
