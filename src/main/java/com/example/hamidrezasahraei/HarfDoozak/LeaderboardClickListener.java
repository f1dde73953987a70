/*
 * On a click with a network connection, flips the five menu buttons out one after another and then
 * opens the leaderboard; without a connection it only shows a toast.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

class LeaderboardClickListener implements View.OnClickListener {
    final MainActivity   activity;

    LeaderboardClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable())
        {
            // animate
            Handler handler1 = new Handler();
            // Each Handler is made on the click's UI thread, so the tasks run there. Each delay
            // counts from this click, not from the task before, so the flips start 300 ms apart:
            // 300, 600, 900, 1200 and 1500 ms.
            handler1.postDelayed(new LeaderboardFlipOutLeaderboardTask(this),300);
            // animate
            Handler handler2 = new Handler();
            handler2.postDelayed(new LeaderboardFlipOutStartTask(this),600);
            // animate
            Handler handler3 = new Handler();
            handler3.postDelayed(new LeaderboardFlipOutAboutTask(this),900);
            // animate
            Handler handler4 = new Handler();
            handler4.postDelayed(new LeaderboardFlipOutBuyTask(this),1200);
            // animate
            Handler handler5 = new Handler();
            handler5.postDelayed(new LeaderboardFlipOutHelpTask(this),1500);
            // open leaderboard
            Handler handler6 = new Handler();
            // Posted for 1800 ms, 300 ms after the last flip starts.
            handler6.postDelayed(new OpenLeaderboardTask(this),1800);
        }
        else
            Toast.makeText(activity.getApplicationContext(),
                    "به اینترنت وصل نیستی جانم",
                    Toast.LENGTH_LONG).show();
    }
}
