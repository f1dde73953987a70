/*
 * Runs when billing setup completes and starts the asynchronous inventory query, using the
 * inventory listener of the purchase screen.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.util.Log;

import com.example.hamidrezasahraei.HarfDoozak.util.IabHelper;
import com.example.hamidrezasahraei.HarfDoozak.util.IabResult;

class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {
    final BuyPremium buyPremium;

    SetupFinishedListener(BuyPremium premium) {
        this.buyPremium = premium;
    }
    @Override
    public void onIabSetupFinished(IabResult result) {
        Log.d("premium", "Setup finished.");

        // A failed setup is only logged. The inventory query below is still issued either way.
        if (!result.isSuccess())
        {
            Log.d("premium", "Problem setting up In-app Billing: " + result);
        }
        buyPremium.iabHelper.queryInventoryAsync(buyPremium.inventoryListener);
    }
}
