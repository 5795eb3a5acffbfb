// Stand-in for the Play Billing library's BillingClient, talking to the in-memory TestStore instead
// of Google Play. The store starts with no products and no purchases (tests add them through
// TestStore). launchBillingFlow never charges: it answers 3 (billing unavailable) and the
// PurchasesUpdatedListener hears 3 with no purchases. All callbacks are posted to the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_NOT_OWNED = 8;
    private static final int SERVICE_DISCONNECTED = -1;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean isReady() {
        return connected;
    }

    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        post(() -> listener.onBillingSetupFinished(new BillingResult(OK)));
    }

    public void endConnection() {
        connected = false;
    }

    /** Answers the store's products among the requested skus, in the requested order. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!connected) {
            post(() -> listener.onSkuDetailsResponse(new BillingResult(SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        synchronized (TestStore.class) {
            for (String sku : params.getSkusList()) {
                String price = TestStore.products.get(sku);
                if (price != null) found.add(new SkuDetails(sku, price));
            }
        }
        post(() -> listener.onSkuDetailsResponse(new BillingResult(OK), found));
    }

    /** Never charges: answers billing unavailable, and the listener hears the same with no purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (purchasesUpdatedListener != null) {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BILLING_UNAVAILABLE), null));
        }
        return new BillingResult(BILLING_UNAVAILABLE);
    }

    /** The store's purchases; a null list when not connected. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!connected) return new Purchase.PurchasesResult(null);
        synchronized (TestStore.class) {
            return new Purchase.PurchasesResult(new ArrayList<>(TestStore.purchases));
        }
    }

    /** Removes the purchase with that token from the store: 0 when it was there, 8 (not owned) if not. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        boolean removed = false;
        if (connected) {
            synchronized (TestStore.class) {
                removed = TestStore.purchases.removeIf(p -> p.h() != null && p.h().equals(token));
            }
        }
        int code = !connected ? SERVICE_DISCONNECTED : removed ? OK : ITEM_NOT_OWNED;
        post(() -> listener.onConsumeResponse(new BillingResult(code), token));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
