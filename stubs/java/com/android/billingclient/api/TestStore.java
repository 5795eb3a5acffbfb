// Stand-in for the Play store behind the Play Billing library (see BillingClient stand-in).
// It starts with NO products and NO purchases; only a test's own call adds either. In memory only.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TestStore {
    static final Map<String, String> products = new LinkedHashMap<>();   // sku -> price
    static final List<Purchase> purchases = new ArrayList<>();

    private TestStore() {
    }

    public static synchronized void addProduct(String sku, String price) {
        products.put(sku, price);
    }

    public static synchronized void addPurchase(String sku, String purchaseToken) {
        purchases.add(new Purchase(sku, purchaseToken, false));
    }

    public static synchronized void clear() {
        products.clear();
        purchases.clear();
    }
}
