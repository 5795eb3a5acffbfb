// Stand-in for the Play Billing library's BillingResult: just a response code
// (0 OK, 1 user canceled, 3 billing unavailable, 7 item already owned, 8 item not owned,
// -1 service disconnected).
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
