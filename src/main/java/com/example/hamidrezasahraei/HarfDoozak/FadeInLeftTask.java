/*
 * Runs as a deferred step that reveals the leaderboard button. It sets the button visible before a
 * 600 ms fade-in from the left, so the animation shows from its first frame. It must run on the UI
 * thread.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class FadeInLeftTask implements Runnable {
    final MainActivity activity;

    FadeInLeftTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run () {
        // show leaderboard button
        activity.leaderboardButton.setVisibility(View.VISIBLE);
        // fade it in from the left
        YoYo.with(Techniques.FadeInLeft)
                .duration(600)
                .playOn(activity.leaderboardButton);
    }
}
