/*
 * Stand-in for Google Play Billing (members the project calls only). It answers unpaid: the
 * connection works, nothing is owned, no product details are known, and every purchase flow ends
 * with BILLING_UNAVAILABLE without a purchase. Consume and acknowledge answer ITEM_NOT_OWNED.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Every listener is called synchronously before the calling method returns, whereas Google Play
 * Billing answers later. launchBillingFlow takes a product id instead of flow parameters, and
 * product details come as a list of strings rather than detail objects.
 */
public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface PurchasesUpdatedListener { void onPurchasesUpdated(BillingResult result, List<Purchase> purchases); }
    public interface ConnectionListener { void onBillingSetupFinished(BillingResult result); }
    public interface PurchasesResponseListener { void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases); }
    public interface SkuDetailsResponseListener { void onSkuDetailsResponse(BillingResult result, List<String> details); }
    public interface TokenResponseListener { void onResponse(BillingResult result, String purchaseToken); }

    protected final PurchasesUpdatedListener listener;

    protected BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }

    public void startConnection(ConnectionListener connectionListener) {
        connectionListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<Purchase>());
    }

    public void querySkuDetailsAsync(List<String> skus, String skuType, SkuDetailsResponseListener responseListener) {
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<String>());
    }

    public BillingResult launchBillingFlow(Activity activity, String sku) {
        BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    public void consumeAsync(String purchaseToken, TokenResponseListener responseListener) {
        responseListener.onResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED), purchaseToken);
    }

    public void acknowledgePurchase(String purchaseToken, TokenResponseListener responseListener) {
        responseListener.onResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED), purchaseToken);
    }
}
