/*
 * Runs as the last step of the premium button sequence. It starts the purchase screen, then
 * finishes the main activity so Back does not return to the menu.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.content.Intent;

class OpenBuyPremiumTask implements Runnable{
    final BazaarClickListener listener;

    OpenBuyPremiumTask(BazaarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        Intent i = new Intent(listener.activity.getApplicationContext(), BuyPremium.class);
        listener.activity.startActivity(i);
        listener.activity.finish();
    }
}
