// Stand-in for the Play Billing library's SkuDetails: n() sku, k() formatted price.
// Products only come from TestStore.addProduct().
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String price;

    public SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    /** Sku. */
    public String n() {
        return sku;
    }

    /** Price. */
    public String k() {
        return price;
    }
}
