/*
 * Runs the subscription purchase screen. An IabGateway built in onCreate loads product details and
 * hands them back through onProductsLoaded, which fills the monthly and yearly prices from list
 * entries 0 and 1 and checks existing purchases. The two plan layouts act as a radio pair through
 * the isSubscriptionMonthly and isSubscriptionYearly flags. The purchase button restores an owned
 * item, asks the gateway to reload when no products have arrived, or starts the billing flow for
 * the chosen plan. The gateway is released in onDestroy, and views come from the same map-backed
 * findCachedView lookup.
 */
package com.garvora.iptv;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import app.iptv.core.network.IabGateway;
import app.iptv.ViewIds;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.button.MaterialButton;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BuySubscriptionActivity extends AppCompatActivity implements IabGateway.ProductsListener {

	// The condition holds for every purchase, so any purchase passed in is consumed.
	private void acknowledgePurchase(Purchase purchase) {
		if (purchase.k() || !purchase.k()) {
			ConsumeParams acknowledgePurchaseParams =
					ConsumeParams.newBuilder().b(purchase.h()).build();
			// Consumption runs asynchronously; only a response code of 0 shows the confirmation
			// toast, and other results pass with no message.
			iabGateway.getBillingClient().consumeAsync(acknowledgePurchaseParams, new ConsumeResponseListener() {
				@Override
				public void onConsumeResponse(@NotNull BillingResult billingResult, @NotNull String purchaseToken) {
					if (billingResult.getResponseCode() == 0) {
						Toast.makeText(BuySubscriptionActivity.this, "Purchase acknowledge", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	private void launchBillingFlow(SkuDetails skuDetails) {
		BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
		BillingResult response = iabGateway.getBillingClient().launchBillingFlow(this, flowParams);
		// Taken together these tests pass only when the code is 7, so every other non-zero result
		// shows no message.
		if (response.getResponseCode() != 0 && response.getResponseCode() == 7 && response.getResponseCode() != -2) {
			Toast.makeText(this, "Google play services is not supported by your device", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Queries in-app purchases, and on the first one whose j() value equals some product's n()
	 * value, sets isAlreadyOwnedItem, hands that purchase to the gateway to restore, and stops.
	 * With an empty skuDetailsList nothing can match. The flag is never set back to false here, so
	 * once set it stays true for the life of the activity.
	 */
	private void checkAlreadyOwned() {
		Purchase.PurchasesResult purchasesResult = iabGateway.getBillingClient().queryPurchases(BillingClient.SkuType.INAPP);
		List<Purchase> purchases = purchasesResult.getPurchasesList();
		if (null != purchases) {
			for (Purchase purchase : purchases) {
				for (SkuDetails skuDetails : skuDetailsList) {
					if (TextUtils.equals(purchase.j(), skuDetails.n())) {
						isAlreadyOwnedItem = true;
						iabGateway.restorePurchase(purchase);
						return;
					}
				}
			}
		}
	}

	/**
	 * color is a color resource id resolved without a theme, for example R.color.colorLiteGray
	 * when products fail to load.
	 */
	private void setPurchaseButtonState(boolean enable, int color) {
		MaterialButton btnPurchase = (MaterialButton) findCachedView(ViewIds.btnPurchase);
		btnPurchase.setEnabled(enable);
		btnPurchase.setBackgroundColor(ResourcesCompat.getColor(getResources(), color, null));
	}

	/**
	 * Set to an empty list in onCreate so the purchase click can test isEmpty before products
	 * arrive, then replaced whole by each onProductsLoaded call.
	 */
	private List<? extends SkuDetails> skuDetailsList;
	/**
	 * Monthly is the default choice, which matches list entry 0.
	 */
	private boolean isSubscriptionMonthly = true;
	private boolean isSubscriptionYearly;
	private boolean isAlreadyOwnedItem;
	private IabGateway iabGateway;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscription);
		skuDetailsList = Collections.emptyList();
		iabGateway = new IabGateway(this, this);
		((RelativeLayout) findCachedView(ViewIds.subMonthlyLayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View p1) {
				isSubscriptionMonthly = true;
				isSubscriptionYearly = false;
				((RelativeLayout) findCachedView(ViewIds.subMonthlyLayout)).setBackgroundResource(R.drawable.shape_sub_selected);
				((RelativeLayout) findCachedView(ViewIds.subYearlyLayout)).setBackgroundResource(R.drawable.shape_sub_unselected);
			}
		});
		((RelativeLayout) findCachedView(ViewIds.subYearlyLayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View p1) {
				isSubscriptionMonthly = false;
				isSubscriptionYearly = true;
				((RelativeLayout) findCachedView(ViewIds.subMonthlyLayout)).setBackgroundResource(R.drawable.shape_sub_unselected);
				((RelativeLayout) findCachedView(ViewIds.subYearlyLayout)).setBackgroundResource(R.drawable.shape_sub_selected);
			}
		});
		((MaterialButton) findCachedView(ViewIds.btnPurchase)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View p1) {

				// Ownership is checked before the empty test, so with no products loaded nothing
				// can match and the click falls through to the reload branch.
				checkAlreadyOwned();
				if (isAlreadyOwnedItem) {
					Toast.makeText(BuySubscriptionActivity.this, "You have already taken the subscription", Toast.LENGTH_SHORT).show();
					return;
				}
				if (skuDetailsList.isEmpty()) {
					iabGateway.reload();
					Toast.makeText(BuySubscriptionActivity.this, "Something went wrong, please try again later.", Toast.LENGTH_SHORT).show();
					return;
				}

				// Index 0 is the monthly product and index 1 the yearly one, the same order used
				// to fill the prices.
				if (isSubscriptionMonthly) {
					launchBillingFlow(skuDetailsList.get(0));
				} else if (isSubscriptionYearly) {
					launchBillingFlow(skuDetailsList.get(1));
				}
			}
		});
		((ImageView) findCachedView(ViewIds.backButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				finish();
			}
		});

	}

	@Override
	public void onDestroy() {
		// Releases the gateway before the base class teardown runs.
		iabGateway.destroy();
		super.onDestroy();
	}

	@Override
	public void onProductsLoaded(@NotNull List<? extends SkuDetails> skuDetails) {
		skuDetailsList = skuDetails;
		// An empty list blanks both prices with three bullet entities, disables and greys the
		// purchase button, and reports the failure.
		if (skuDetails.isEmpty()) {
			TextView subMonthlyPrice = (TextView) findCachedView(ViewIds.subMonthlyPrice);
			subMonthlyPrice.setText(Html.fromHtml("&#8226;&#8226;&#8226;"));
			TextView subYearlyPrice = (TextView) findCachedView(ViewIds.subYearlyPrice);
			subYearlyPrice.setText(Html.fromHtml("&#8226;&#8226;&#8226;"));
			setPurchaseButtonState(false, R.color.colorLiteGray);
			Toast.makeText(BuySubscriptionActivity.this, "Some error occurred while retrieving billing information, try again later", Toast.LENGTH_SHORT).show();
		} else {
			TextView subMonthlyPrice = (TextView) findCachedView(ViewIds.subMonthlyPrice);
			subMonthlyPrice.setText(skuDetails.get(0).k());
			TextView subYearlyPrice = (TextView) findCachedView(ViewIds.subYearlyPrice);
			// Reading entry 1 requires a non-empty list to hold at least two products.
			subYearlyPrice.setText(skuDetails.get(1).k());
			// The ownership check runs again here so an owned plan is flagged as soon as products
			// arrive, before any button press.
			checkAlreadyOwned();

		}

	}

	private HashMap viewCache;

	// Looks up a view by id once and keeps it for later calls.
	public View findCachedView(int viewId) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View result = (View) this.viewCache.get(viewId);
		if (result == null) {
			result = this.findViewById(viewId);
			this.viewCache.put(viewId, result);
		}
		return result;
	}

	public void clearViewCache() {
		if (this.viewCache != null) {
			this.viewCache.clear();
		}
	}
}
