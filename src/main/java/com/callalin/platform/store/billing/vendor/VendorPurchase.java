package com.callalin.platform.store.billing.vendor;

import android.util.Base64;

import com.callalin.platform.store.billing.vendor.google.util.Purchase;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase owned at the billing vendor. Its purchase data, as the stamp server takes it, is the
 * base64 of a JSON object with the product id, the vendor receipt and its signature.
 */
public class VendorPurchase {

    private final Purchase purchase;
    private final String purchaseData;

    public VendorPurchase(Purchase purchase) throws JSONException {
        this.purchase = purchase;
        JSONObject receipt = new JSONObject(purchase.getOriginalJson());
        JSONObject data = new JSONObject();
        data.put("product_id", receipt.getString("productId"));
        data.put("receipt", purchase.getOriginalJson());
        data.put("signature", purchase.getSignature());
        this.purchaseData = Base64.encodeToString(data.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    Purchase getPurchase() {
        return purchase;
    }

    public String getSku() {
        return purchase.getSku();
    }

    public String getDeveloperPayload() {
        return purchase.getDeveloperPayload();
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    @Override
    public String toString() {
        return "VendorPurchase{sku:" + getSku() + ", developerPayload:" + getDeveloperPayload() + "}";
    }
}
