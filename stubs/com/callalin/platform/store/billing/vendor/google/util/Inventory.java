// Stand-in for the in-app billing v3 helper's Inventory: the owned purchases and the asked products' details.
package com.callalin.platform.store.billing.vendor.google.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    final List<Purchase> purchases = new ArrayList<>();
    final List<SkuDetails> skuDetails = new ArrayList<>();

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(purchases);
    }

    public List<SkuDetails> getAllSkuDetails() {
        return new ArrayList<>(skuDetails);
    }
}
