/*
 * Handles the developer button by queuing five button flip-out animations 300 ms apart and then,
 * 1800 ms after the tap, the developer screen. The queued tasks get this listener and reach the
 * main activity through its field.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.os.Handler;
import android.view.View;

class DevClickListener implements View.OnClickListener {
    final MainActivity   activity;

    DevClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // animate
        Handler handler1 = new Handler();
        handler1.postDelayed(new DeveloperFlipOutAboutTask(this),300);
        // animate
        Handler handler2 = new Handler();
        handler2.postDelayed(new DeveloperFlipOutStartTask(this),600);
        // animate
        Handler handler3 = new Handler();
        handler3.postDelayed(new DeveloperFlipOutLeaderboardTask(this),900);
        // animate
        Handler handler4 = new Handler();
        handler4.postDelayed(new DeveloperFlipOutBuyTask(this),1200);
        // animate
        Handler handler5 = new Handler();
        handler5.postDelayed(new DeveloperFlipOutHelpTask(this),1500);
        // open developer
        Handler handler6 = new Handler();
        // Opening comes last so the flip-outs have started before the main activity finishes.
        handler6.postDelayed(new OpenDeveloperTask(this),1800);


    }
}
