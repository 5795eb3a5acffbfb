// Stand-in for the Play Billing library's Purchase: k() acknowledged flag, h() purchase token,
// j() sku. Purchases only come from TestStore.addPurchase(); nothing is ever charged.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final boolean acknowledged;

    public Purchase(String sku, String purchaseToken, boolean acknowledged) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    /** Whether the purchase is acknowledged. */
    public boolean k() {
        return acknowledged;
    }

    /** Purchase token. */
    public String h() {
        return purchaseToken;
    }

    /** Sku. */
    public String j() {
        return sku;
    }

    public static final class PurchasesResult {
        private final List<Purchase> purchasesList;

        public PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        /** Null when the client is not connected. */
        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
