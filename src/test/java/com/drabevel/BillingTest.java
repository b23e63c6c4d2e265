/*
 * Runs the purchase path with PaidBillingClient placed in the static BuyProductRunnable.client
 * field, so each purchase succeeds at once. The client that was there is kept before each test and
 * put back after it. The tests check the order of the engine callbacks, whether each product ends
 * up consumed or acknowledged, and when the inventory answer carries product details.
 */
package com.drabevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PaidBillingClient;
import com.drabevel.VTT.SDHelper;

import a2.BuyProductRunnable;
import engine.Engine;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The paid path, with the billing service set to take the payment by the test. */
public class BillingTest extends GameTestBase {
    private BillingClient unpaid;
    private PaidBillingClient paid;

    @Before
    public void payFromHere() {
        // Keeps the game's own client so that backToUnpaid can restore it. Otherwise the static
        // field would carry the paid client into later tests.
        unpaid = BuyProductRunnable.client(activity);
        paid = new PaidBillingClient(unpaid);
        BuyProductRunnable.client = paid;
    }

    @After
    public void backToUnpaid() {
        BuyProductRunnable.client = unpaid;
    }

    @Test
    public void paidContentIsProvidedThenConsumedOrAcknowledged() {
        // The second argument is true for "gems" and false for "skin". The asserts below expect
        // "gems" to be consumed and "skin" to be acknowledged.
        SDHelper.BuyProduct("gems", true);
        SDHelper.BuyProduct("skin", false);
        idle();
        // Only the last finish is checked: "skin", bought second, with 0.
        assertArrayEquals(new Object[] {"skin", 0}, Engine.last("nativeBuyItemFinished"));
        List<Object[]> provided = Engine.all("nativeIABProvideContent");
        assertEquals("gems", provided.get(0)[0]);
        // Content is provided in purchase order, so index 1 is "skin". Its element 1 is the
        // purchase token.
        assertEquals("token-skin", provided.get(1)[1]);
        // Consuming and acknowledging happen only after the game is told that the content was
        // delivered.
        SDHelper.onProvideContentFinished(new String[] {"gems", "skin"}, null);
        idle();
        assertEquals(List.of("token-gems"), paid.consumed);
        assertEquals(List.of("token-skin"), paid.acknowledged);
    }

    @Test
    public void inventoryHasDetailsOnlyWhenAskedForListedIds() {
        SDHelper.BuyProduct("skin", false);
        SDHelper.getInventoryAsync(1, new String[] {"skin", "hat"}, true);
        idle();
        Object[] inventory = Engine.last("nativeGetItemFinished");
        // Slot 0 holds the owned purchases (only "skin") and slot 1 holds the details. Both "skin"
        // and the unowned "hat" get details, because the paid client answers for any id.
        assertEquals(1, ((String[]) inventory[0]).length);
        assertEquals(2, ((String[]) inventory[1]).length);
        SDHelper.getInventoryAsync(1, new String[] {"skin"}, false);
        idle();
        // With false as the last argument no details are fetched, so slot 1 is null.
        assertNull(Engine.last("nativeGetItemFinished")[1]);
        SDHelper.getInventoryAsync(1, null, true);
        idle();
        // A null id list also gives null details, even when details were asked for.
        assertNull(Engine.last("nativeGetItemFinished")[1]);
    }
}
