/*
 * Receives the result of consuming a purchase through IabHelper. On success it shows a toast,
 * stores the premium flag through BuyPremium's static preferences editor, sets the static
 * isPremium, and turns the buy button into a green, unclickable label; the result is logged either
 * way.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.util.Log;
import android.widget.Toast;

import com.example.hamidrezasahraei.HarfDoozak.util.IabHelper;
import com.example.hamidrezasahraei.HarfDoozak.util.IabResult;
import com.example.hamidrezasahraei.HarfDoozak.util.Purchase;

class PremiumConsumeListener implements IabHelper.OnConsumeFinishedListener {
    final BuyPremium premium;

    PremiumConsumeListener(BuyPremium product) {
        premium = product;
    }
    @Override
    public void  onConsumeFinished(Purchase purchase, IabResult
            result) {
        if (result.isSuccess()) {
            Toast.makeText(premium, "شما کاربر ویژه شدید!", Toast.LENGTH_LONG).show();
        }
        Log.d("premium", "NATIJE masraf: "+result.getMessage()+result.getResponse());
        if (result.isSuccess()) {
            BuyPremium.prefsEditor.putBoolean("premium", true);
            BuyPremium.isPremium = true;
            // commit() writes synchronously, so the read-back logged below already sees the stored
            // flag.
            BuyPremium.prefsEditor.commit();
            premium.buyButton.setBackgroundResource(R.drawable.green_button);
            premium.buyButton.setText("شما کاربر ویژه هستید");
            premium.buyButton.setClickable(false);
        }
        Log.d("premium", String.valueOf(BuyPremium.prefs.getBoolean("premium", false)));
    }
}
