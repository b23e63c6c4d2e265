/*
 * Answers the game's billing calls at once and always with an OK result, as if every payment went
 * through. launchBillingFlow builds a purchase for the product id, stores it in owned and passes
 * it straight to the listener taken from the game's own client. queryPurchasesAsync then reports
 * whatever is still in owned. consumeAsync drops the purchase with that token from owned, while
 * acknowledgePurchase only records the token, so the tests can see which of the two the game chose
 * for each product.
 */
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test-only: a billing service that takes the payment, so that the tests can run the paid path.
 * Bought products stay owned until consumed; product details are known for any id.
 */
public class PaidBillingClient extends BillingClient {
    /**
     * Keyed by product id and kept in purchase order, so queryPurchasesAsync lists purchases in
     * the order they were bought. Buying the same id twice replaces the earlier purchase.
     */
    public final Map<String, Purchase> owned = new LinkedHashMap<>();
    /**
     * Tokens are recorded in call order, so a test can compare the whole list, such as
     * ["token-gems"].
     */
    public final List<String> consumed = new ArrayList<>();
    public final List<String> acknowledged = new ArrayList<>();

    /** Answers the listener of the game's own billing client. */
    public PaidBillingClient(BillingClient unpaid) {
        // Taking the unpaid client's listener makes purchases from this client reach the same game
        // callback.
        super(unpaid.listener);
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, String sku) {
        try {
            // The token is "token-" plus the product id, so buying "skin" gives "token-skin",
            // which is the value the tests expect to see consumed or acknowledged.
            Purchase purchase = new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku + "\"}", "");
            owned.put(sku, purchase);
            List<Purchase> bought = new ArrayList<>();
            bought.add(purchase);
            // The listener hears the purchase before launchBillingFlow returns, so the game
            // handles it within the same call.
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), bought);
            return new BillingResult(BillingResponseCode.OK);
        } catch (org.json.JSONException e) {
            // The Purchase constructor can throw a checked JSONException, which is rethrown
            // unchecked because this method declares no checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        // skuType is not used. The list is a new ArrayList, so the caller can change it without
        // touching owned.
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(owned.values()));
    }

    @Override
    public void querySkuDetailsAsync(List<String> skus, String skuType, SkuDetailsResponseListener responseListener) {
        List<String> details = new ArrayList<>();
        for (String sku : skus)
            details.add("{\"productId\":\"" + sku + "\",\"price\":\"1.00\"}");
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    @Override
    public void consumeAsync(String purchaseToken, TokenResponseListener responseListener) {
        consumed.add(purchaseToken);
        // Removing through the values view also removes the map entry, so a consumed product no
        // longer appears in queryPurchasesAsync.
        owned.values().removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
        responseListener.onResponse(new BillingResult(BillingResponseCode.OK), purchaseToken);
    }

    @Override
    public void acknowledgePurchase(String purchaseToken, TokenResponseListener responseListener) {
        // owned is not changed here, so an acknowledged purchase is still reported by later
        // purchase queries.
        acknowledged.add(purchaseToken);
        responseListener.onResponse(new BillingResult(BillingResponseCode.OK), purchaseToken);
    }
}
