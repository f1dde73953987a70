/*
 * Runnable that makes MainActivity's start button visible and then plays a 600 ms FlipInX on it,
 * so the button flips into view.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class StartButtonRevealRunnable implements Runnable {

    final MainActivity activity;
    StartButtonRevealRunnable(MainActivity main) {
        activity = main;
    }

    @Override
    public void run() {
        activity.startButton.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FlipInX)
                .duration(600)
                .playOn(activity.startButton);
    }
}
