/*
 * Starts the in-app purchase of the premium item when the purchase button is tapped. It uses the
 * billing helper and purchase listener held by the purchase screen. It checks network access first
 * and shows a long toast when there is none.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;
import android.widget.Toast;

class PremiumClickListener implements View.OnClickListener {
    final BuyPremium buyPremium;

    PremiumClickListener(BuyPremium premium) {
        this.buyPremium = premium;
    }

    @Override
    public void onClick(View v)
    {
        if (buyPremium.isNetworkAvailable())
        {
            // When the shared preferences already contain the premium key, the tap is ignored
            // without any message.
            if (!BuyPremium.prefs.contains("premium"))
            {
                try
                {
                    // Request code 1373 and the payload string go unchanged to the helper, and the
                    // result is delivered to the purchase listener.
                    buyPremium.iabHelper.launchPurchaseFlow(buyPremium,
                            "premium",
                            1373,
                            buyPremium.purchaseListener,
                            "payload-string");
                }
                catch (Exception e)
                {
                    // Any exception from starting the flow is caught and shown as a short toast,
                    // so the tap never crashes the screen.
                    Toast.makeText(buyPremium.getApplicationContext(),
                            "خطایی در اتصال رخ داد ، لطفا بعدا امتحان کنید", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
        else
            Toast.makeText(buyPremium.getApplicationContext(),
                    "به اینترنت متصل شوید لطفا", Toast.LENGTH_LONG).show();
    }
}
