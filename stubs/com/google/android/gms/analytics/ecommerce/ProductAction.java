// Stands in for Google Play services' com.google.android.gms.analytics.ecommerce.ProductAction.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses the Play services field keys; its toString, a map such as {pa=purchase, ti=T1}, is the one
 * value HitBuilders stores under &pa.
 */
public class ProductAction {
    public static final String ACTION_PURCHASE = "purchase";
    private final Map<String, String> fields = new HashMap<>();

    public ProductAction(String action) {
        fields.put("pa", action);
    }

    public ProductAction setTransactionId(String id) {
        fields.put("ti", id);
        return this;
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        fields.put("ta", affiliation);
        return this;
    }

    public ProductAction setTransactionRevenue(double revenue) {
        fields.put("tr", Double.toString(revenue));
        return this;
    }

    public ProductAction setTransactionTax(double tax) {
        fields.put("tt", Double.toString(tax));
        return this;
    }

    public ProductAction setTransactionShipping(double shipping) {
        fields.put("ts", Double.toString(shipping));
        return this;
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
