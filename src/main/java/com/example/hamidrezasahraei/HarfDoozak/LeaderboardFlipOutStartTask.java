/*
 * Runnable posted from the leaderboard click: it makes the menu's start button visible and plays a
 * 400 ms FlipOutX on it, reaching the button through the listener's activity.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class LeaderboardFlipOutStartTask implements Runnable {
    final LeaderboardClickListener listener;

    LeaderboardFlipOutStartTask(LeaderboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run () {
        listener.activity.startButton.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FlipOutX).duration(400).playOn(listener.activity.startButton);
    }
}
