// Stand-in for the Play Billing library's BillingClientStateListener: the answer to startConnection(), called on the main looper.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
