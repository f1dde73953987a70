package com.example.hamidrezasahraei.HarfDoozak;

import android.util.Log;

import com.example.hamidrezasahraei.HarfDoozak.util.IabHelper;
import com.example.hamidrezasahraei.HarfDoozak.util.IabResult;
import com.example.hamidrezasahraei.HarfDoozak.util.Inventory;

/**
 * Checks whether the user owns the premium item and consumes it if so.
 */
class PremiumInventoryListener implements IabHelper.QueryInventoryFinishedListener {

    final BuyPremium premiumActivity;
    PremiumInventoryListener(BuyPremium p){
        premiumActivity=p;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

        Log.d("premium", "Query inventory finished.");

        // stop if the query failed
        if (result.isFailure()) {
            Log.d("premium", "Failed to query inventory: " + result);
            return;
        }

        Log.d("premium", "Query inventory was successful.");

        // consume the premium purchase if the user owns it
        premiumActivity.setupComplete = inventory.hasPurchase("premium");
        if (premiumActivity.setupComplete){
            premiumActivity.consumePurchase(inventory.getPurchase("premium"));
        }

        // Reports ownership found by this query, before the consume call completes.
        Log.d("premium", "User is " + (premiumActivity.setupComplete ? "PREMIUM" : "NOT PREMIUM"));
        Log.d("premium", "Initial inventory query finished; enabling main UI.");
    }
}
