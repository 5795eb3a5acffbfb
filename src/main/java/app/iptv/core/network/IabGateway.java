/*
 * Opens a billing connection as soon as it is built and queries the two product ids from build
 * config. It hands the listener their details in PRODUCT_IDS order, or an empty list when the
 * connection fails. Purchases reported by the billing client go through restorePurchase, which
 * sends them to the server with the stored access token and saves the subscription the server
 * returns. Call destroy when done: it ends the connection and stops later results from reaching
 * the listener.
 */
package app.iptv.core.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.data.dao.DataSource;
import app.data.model.ApiResponse;
import app.iptv.IptvBuildConfig;
import app.network.ApiService;
import app.network.RetrofitClient;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Connects to billing, loads the monthly and yearly products (in that order) for the listener, and
 * activates a purchase on the server.
 */
public final class IabGateway {
    public interface ProductsListener {
        void onProductsLoaded(List<? extends SkuDetails> skuDetails);
    }

    /**
     * The order here sets the delivery order, whatever order billing returns the products in.
     */
    private static final List<String> PRODUCT_IDS = Arrays.asList(
            IptvBuildConfig.MONTHLY_SUBSCRIPTION_ID, IptvBuildConfig.YEARLY_SUBSCRIPTION_ID);

    /**
     * Kept as the application context; restorePurchase builds its DataSource from it.
     */
    private final Context context;
    private final ProductsListener listener;
    private final BillingClient billingClient;
    /**
     * Set by destroy. deliver checks it, so results that arrive afterwards are dropped.
     */
    private boolean destroyed;

    public IabGateway(Context context, ProductsListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        billingClient = BillingClient.newBuilder(context)
                .setListener((billingResult, purchases) -> {
                    // Only a result with code 0 and a non-null list is acted on. Each purchase in
                    // that list is sent to the server separately.
                    if (billingResult.getResponseCode() == 0 && purchases != null) {
                        for (Purchase purchase : purchases) restorePurchase(purchase);
                    }
                })
                .enablePendingPurchases()
                .build();
        // Connecting here means the listener can be called at any time after construction, from a
        // billing callback.
        connect();
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    /** Loads the products again, reconnecting first when needed. */
    public void reload() {
        // Queries straight away on a ready connection. Otherwise connect queries once it succeeds,
        // or delivers an empty list if it fails.
        if (billingClient.isReady()) queryProducts();
        else connect();
    }

    public void destroy() {
        destroyed = true;
        billingClient.endConnection();
    }

    private void connect() {
        billingClient.startConnection(billingResult -> {
            // Any code other than 0 delivers an empty list, so each connect attempt still reaches
            // the listener unless destroy has run.
            if (billingResult.getResponseCode() == 0) queryProducts();
            else deliver(Collections.emptyList());
        });
    }

    private void queryProducts() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(PRODUCT_IDS)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            List<SkuDetails> ordered = new ArrayList<>();
            if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                // The outer loop over PRODUCT_IDS fixes the order, matched on n(). If billing
                // returns the second id's details before the first's, the list still puts the
                // first id first. An id with no match is left out, and a failed query gives an
                // empty list.
                for (String id : PRODUCT_IDS) {
                    for (SkuDetails details : skuDetailsList) {
                        if (id.equals(details.n())) ordered.add(details);
                    }
                }
            }
            deliver(ordered);
        });
    }

    private void deliver(List<SkuDetails> skuDetails) {
        if (!destroyed) listener.onProductsLoaded(skuDetails);
    }

    /** Asks the server to activate the purchase and stores the subscription it returns. */
    public void restorePurchase(Purchase purchase) {
        // A new DataSource for each call; it shares the single AppDatabase instance.
        DataSource dataSource = new DataSource(context);
        String token = dataSource.getAccessToken();
        // With no stored access token, nothing is sent and nothing is reported.
        if (token == null) return;
        JsonObject json = new JsonObject();
        // The body is a JSON object with the properties sku and purchaseToken, taken from the
        // purchase's j() and h().
        json.addProperty("sku", purchase.j());
        json.addProperty("purchaseToken", purchase.h());
        RequestBody body = RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
        RetrofitClient.Companion.getAuthorizedClient(token).create(ApiService.class)
                .activateSubscription(body)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                        ApiResponse apiResponse = response.body();
                        // Stores the subscription only when the call succeeded and the body
                        // carries one. Otherwise, and on failure below, the stored subscription is
                        // left as it was.
                        if (response.isSuccessful() && apiResponse != null && apiResponse.getSubscription() != null) {
                            dataSource.saveSubscription(apiResponse.getSubscription());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                    }
                });
    }
}
