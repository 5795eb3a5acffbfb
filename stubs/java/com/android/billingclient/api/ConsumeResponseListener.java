// Stand-in for the Play Billing library's ConsumeResponseListener: the answer to consumeAsync(), called on the main looper.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
