/*
 * Stand-in for the store's in-app billing helper: no store can be reached here, so it answers
 * unpaid. Setup succeeds, the inventory holds nothing and a purchase flow ends without a
 * purchase. Only a test's own call to recordPurchase makes the store hold a purchase.
 */
package com.example.hamidrezasahraei.HarfDoozak.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    // what the store holds for the player: empty unless a test records a purchase
    static final Inventory store = new Inventory();

    /**
     * Tests only: the store takes it that the player has paid for this sku.
     */
    public static void recordPurchase(String sku) {
        store.purchases.put(sku, new Purchase(sku));
    }

    public IabHelper(Context context) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), store);
    }

    /**
     * The store's payment screen is not there: the flow ends at once, with the purchase only if
     * the store holds one for this sku.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        Purchase purchase = store.getPurchase(sku);
        if (purchase == null) {
            listener.onIabPurchaseFinished(new IabResult(1, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
        }
    }

    // no flow waits for a result from another activity
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    // a consumed purchase leaves the store, so it can be bought again
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        if (store.purchases.remove(purchase.getSku()) != null) {
            listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
        } else {
            listener.onConsumeFinished(purchase, new IabResult(8, "Item not owned: " + purchase.getSku()));
        }
    }

    public void dispose() {
    }
}
