/*
 * Handles a tap on the premium purchase button of the main screen. If a given app package is
 * installed, it queues five button flip-out animations and then opens the purchase screen, each at
 * a fixed delay counted from the tap. If not, it shows a long toast instead. The queued tasks
 * receive this listener and reach the activity through its field.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

class BazaarClickListener implements View.OnClickListener {
    final MainActivity   activity;

    BazaarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the package check fails nothing is scheduled, so the menu buttons stay in place.
        if (activity.isPackageInstalled("com.farsitel.bazaar"))
        {
            // animate
            Handler handler1 = new Handler();
            handler1.postDelayed(new BuyPremiumFlipOutBuyTask(this),300);
            // animate
            Handler handler2 = new Handler();
            handler2.postDelayed(new BuyPremiumFlipOutStartTask(this),600);
            // animate
            Handler handler3 = new Handler();
            handler3.postDelayed(new BuyPremiumFlipOutLeaderboardTask(this),900);
            // animate
            Handler handler4 = new Handler();
            handler4.postDelayed(new BuyPremiumFlipOutAboutTask(this),1200);
            // animate
            Handler handler5 = new Handler();
            handler5.postDelayed(new BuyPremiumFlipOutHelpTask(this),1500);
            // open premium purchase
            Handler handler6 = new Handler();
            // At 1800 ms the purchase screen opens, 300 ms after the last flip-out is queued.
            handler6.postDelayed(new OpenBuyPremiumTask(this),1800);
        }
        else
            Toast.makeText(activity.getApplicationContext(),
                    "باید برنامه ی کافه بازار روی گوشیت نصب باشه",
                    Toast.LENGTH_LONG).show();
    }
}
