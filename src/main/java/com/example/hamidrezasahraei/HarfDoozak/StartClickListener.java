/*
 * Handles the menu's start click. It makes all five buttons unclickable, then posts their flip-out
 * tasks 300 ms apart and finally a task that opens the game. Each posted task is given this
 * listener.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.os.Handler;
import android.view.View;

class StartClickListener implements View.OnClickListener {
    final MainActivity   activity;

    StartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Disabled first so that further taps during the 1.8 s sequence cannot post the tasks a
        // second time.
        activity.startButton.setClickable(false);
        activity.leaderboardButton.setClickable(false);
        activity.aboutButton.setClickable(false);
        activity.helpButton.setClickable(false);
        activity.buyButton.setClickable(false);
        // animate
        Handler handler1 = new Handler();
        // The order is start, leaderboard, about, buy, help, at 300, 600, 900, 1200 and 1500 ms.
        handler1.postDelayed(new GameFlipOutStartTask(this),300);
        // animate
        Handler handler2 = new Handler();
        handler2.postDelayed(new GameFlipOutLeaderboardTask(this),600);
        // animate
        Handler handler3 = new Handler();
        handler3.postDelayed(new GameFlipOutAboutTask(this),900);
        // animate
        Handler handler4 = new Handler();
        handler4.postDelayed(new GameFlipOutBuyTask(this),1200);
        // animate
        Handler handler5 = new Handler();
        handler5.postDelayed(new GameFlipOutHelpTask(this),1500);
        // open game
        Handler handler6 = new Handler();
        // At 1800 ms the game opens, 300 ms after the last flip-out begins.
        handler6.postDelayed(new OpenGameTask(this),1800);
    }
}
