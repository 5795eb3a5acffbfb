/*
 * Holds one subscription record as immutable values whose names match the columns of the
 * subscription table. DataSource.isSubscriptionActive reads isActive, and IabGateway stores the
 * object the server returns.
 */
package app.data.model;

/** The user's subscription (table subscription). */
public class Subscription {
    private final String id;
    private final String orderId;
    private final String purchaseToken;
    private final int subscription;
    /**
     * Purchase and end dates are kept as text exactly as given and are never parsed here, so
     * comparing them is up to the caller.
     */
    private final String purchaseDate;
    private final String endDate;
    /**
     * In DataSource, a false value here and a missing Subscription both read as not active.
     */
    private final boolean isActive;
    private final String subscriptionToken;

    public Subscription(String id, String orderId, String purchaseToken, int subscription, String purchaseDate,
            String endDate, boolean isActive, String subscriptionToken) {
        this.id = id;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.subscription = subscription;
        this.purchaseDate = purchaseDate;
        this.endDate = endDate;
        this.isActive = isActive;
        this.subscriptionToken = subscriptionToken;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getSubscription() {
        return subscription;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getSubscriptionToken() {
        return subscriptionToken;
    }
}
