// Stand-in for the in-app billing v3 helper's Purchase: the billing service's purchase JSON and its signature.
package com.callalin.platform.store.billing.vendor.google.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final String sku;
    private final String developerPayload;

    /**
     * Reads only productId and developerPayload; the helper's Purchase also takes an item type and
     * reads the token.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.sku = json.optString("productId");
        this.developerPayload = json.optString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo:" + originalJson;
    }
}
