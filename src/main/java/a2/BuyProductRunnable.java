/*
 * Starts Google Play purchases and keeps their results until the engine confirms delivery. Every
 * instance shares one lazily built BillingClient, and its purchase listener serves every run. For
 * that reason run() first records the product in pendingProductID and its consumable flag in
 * consumables. The listener files each purchase in provided by SKU and queues its delivery on the
 * GL thread. finishProvided later takes purchases out of provided and reads consumables to choose
 * between consuming and acknowledging.
 */
package a2;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the purchase flow for a product. A purchase that went through is handed to the engine
 * (onIABProvideContent) and kept until the engine calls onProvideContentFinished, which consumes a
 * consumable and acknowledges the rest; the outcome goes to postBuyItemFinished.
 */
public final class BuyProductRunnable implements Runnable {
    public static BillingClient client;
    /**
     * Purchases by SKU, from the listener, until finishProvided removes them; a second purchase of
     * the same SKU replaces the first.
     */
    public static final Map<String, Purchase> provided = new HashMap<>();
    /**
     * Maps a product ID to the flag given to run(); an ID that was never run reads as not
     * consumable in finishProvided.
     */
    public static final Map<String, Boolean> consumables = new HashMap<>();
    /**
     * Product of the latest run(), used to report an update that carries no purchases; each run
     * overwrites it.
     */
    public static String pendingProductID;

    public final Activity activity;
    public final Context context;
    public final String productID;
    public final boolean isConsumable;

    public BuyProductRunnable(Activity activity, Context context, String productID, boolean isConsumable) {
        this.activity = activity;
        this.context = context;
        this.productID = productID;
        this.isConsumable = isConsumable;
    }

    /**
     * Synchronized so that concurrent first calls build only one client; it is built on the
     * application context, so the client does not hold the caller's activity.
     */
    public static synchronized BillingClient client(Context context) {
        if (client == null)
            client = BillingClient.newBuilder(context.getApplicationContext()).setListener(new BillingClient.PurchasesUpdatedListener() {
                public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
                    // A non-OK code, or OK with a null list, files nothing and is reported against
                    // pendingProductID with the result's code.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                        SDHelper.postBuyItemFinished(result.getResponseCode(), pendingProductID);
                        return;
                    }
                    for (final Purchase purchase : purchases) {
                        // Filed before the GL runnable is queued, so the purchase is already in
                        // provided when the engine gets the content and answers through
                        // finishProvided.
                        provided.put(purchase.getSku(), purchase);
                        ((SDActivity) SDHelper.activity).queueGlRunnable(new Runnable() {
                            public void run() {
                                SDHelper.onIABProvideContent(purchase.getSku(), purchase.getPurchaseToken(), purchase.getOriginalJson());
                            }
                        });
                        SDHelper.postBuyItemFinished(BillingClient.BillingResponseCode.OK, purchase.getSku());
                    }
                }
            }).build();
        return client;
    }

    @Override
    public void run() {
        final BillingClient billing = client(context);
        // Both records are written before connecting, because the shared listener reads
        // pendingProductID when the flow ends.
        pendingProductID = productID;
        consumables.put(productID, isConsumable);
        billing.startConnection(new BillingClient.ConnectionListener() {
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    billing.launchBillingFlow(activity, productID);
                else
                    SDHelper.postBuyItemFinished(result.getResponseCode(), productID);
            }
        });
    }

    /** The engine has given the content: consume the consumables, acknowledge the rest. */
    public static void finishProvided(Context context, String[] productIDs) {
        BillingClient billing = client(context);
        BillingClient.TokenResponseListener done = new BillingClient.TokenResponseListener() {
            public void onResponse(BillingResult result, String purchaseToken) {
            }
        };
        for (String productID : productIDs) {
            // remove makes a repeated call for the same ID do nothing; IDs with no filed purchase
            // are skipped.
            Purchase purchase = provided.remove(productID);
            if (purchase == null)
                continue;
            // Only a stored true consumes; any other purchase is acknowledged unless it already
            // is, and then nothing is sent.
            if (Boolean.TRUE.equals(consumables.get(productID)))
                billing.consumeAsync(purchase.getPurchaseToken(), done);
            else if (!purchase.isAcknowledged())
                billing.acknowledgePurchase(purchase.getPurchaseToken(), done);
        }
    }
}
