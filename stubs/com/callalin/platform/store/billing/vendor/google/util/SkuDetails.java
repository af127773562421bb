// Stand-in for the in-app billing v3 helper's SkuDetails: one product on sale.
package com.callalin.platform.store.billing.vendor.google.util;

public class SkuDetails {
    private final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + sku;
    }
}
