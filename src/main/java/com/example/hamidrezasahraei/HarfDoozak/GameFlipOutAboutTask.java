/*
 * Shows the about button of the listener's activity, then flips it out with a 400 ms FlipOutX from
 * YoYo.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class GameFlipOutAboutTask implements Runnable {
    /**
     * Kept as is; the button is taken from its activity only when run() runs.
     */
    final StartClickListener   listener;

    GameFlipOutAboutTask(StartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run () {
        listener.activity.aboutButton.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FlipOutX).duration(400).playOn(listener.activity.aboutButton);
    }
}
