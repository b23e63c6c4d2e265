/*
 * Chains three asynchronous billing calls, each started from inside the previous callback:
 * connect, query the owned in-app purchases, then optionally query product details. Each path ends
 * in one call to SDHelper.postGetItemFinished. eventID is stored but not read in run.
 */
package v4;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;

import java.util.ArrayList;
import java.util.List;

import a2.BuyProductRunnable;

/**
 * Asks the billing service for the owned purchases and, when asked, the details of the listed
 * products, and hands both to postGetItemFinished (details null when not asked).
 */
public final class GetInventoryRunnable implements Runnable {
    public final SDActivity activity;
    public final int eventID;
    public final ArrayList<String> productIDs;
    public final boolean querySkuDetails;

    public GetInventoryRunnable(SDActivity activity, int eventID, ArrayList<String> productIDs, boolean querySkuDetails) {
        this.activity = activity;
        this.eventID = eventID;
        this.productIDs = productIDs;
        this.querySkuDetails = querySkuDetails;
    }

    @Override
    public void run() {
        // The same client reference is captured by every nested listener, so the connection,
        // purchase query and details query all run on it.
        final BillingClient billing = BuyProductRunnable.client(activity);
        billing.startConnection(new BillingClient.ConnectionListener() {
            public void onBillingSetupFinished(BillingResult result) {
                billing.queryPurchasesAsync(BillingClient.SkuType.INAPP, new BillingClient.PurchasesResponseListener() {
                    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                        // Each owned purchase is passed on as its raw JSON, in the order the
                        // service listed them; no purchases gives an empty array, not null.
                        final String[] owned = new String[purchases.size()];
                        for (int i = 0; i < owned.length; i++)
                            owned[i] = purchases.get(i).getOriginalJson();
                        // Details are skipped both when they were not asked for and when no
                        // product ids were given; null in the second argument stands for both
                        // cases.
                        if (!querySkuDetails || productIDs == null) {
                            SDHelper.postGetItemFinished(owned, null);
                            return;
                        }
                        // owned is final so this later callback can still send the purchases
                        // gathered above together with the details.
                        billing.querySkuDetailsAsync(productIDs, BillingClient.SkuType.INAPP, new BillingClient.SkuDetailsResponseListener() {
                            public void onSkuDetailsResponse(BillingResult result, List<String> details) {
                                // toArray with a zero-length array returns a new String[] sized to
                                // the list, e.g. three details give a length-3 array.
                                SDHelper.postGetItemFinished(owned, details.toArray(new String[0]));
                            }
                        });
                    }
                });
            }
        });
    }
}
