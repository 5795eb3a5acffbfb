// Stand-in for the Play Billing library's SkuDetailsResponseListener: the answer to querySkuDetailsAsync(), called on the main looper.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
