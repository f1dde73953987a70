/*
 * Receives the billing helper's purchase result. Failures are only logged. A successful purchase
 * of the premium item shows a short toast and is passed to the purchase screen to be consumed.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.util.Log;
import android.widget.Toast;

import com.example.hamidrezasahraei.HarfDoozak.util.IabHelper;
import com.example.hamidrezasahraei.HarfDoozak.util.IabResult;
import com.example.hamidrezasahraei.HarfDoozak.util.Purchase;

class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    final BuyPremium premium;

    PurchaseFinishedListener(BuyPremium premium) {
        this.premium = premium;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        if (result.isFailure()) {
            Log.d("premium", "Error purchasing: " + result);
            return;
        } else if (info.getSku().equals("premium")) {
            Toast.makeText(premium,"خرید موفق",Toast.LENGTH_SHORT).show();
            premium.consumePurchase(info);
        }
    }
}
