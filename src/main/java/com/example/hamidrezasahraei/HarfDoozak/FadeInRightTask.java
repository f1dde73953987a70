/*
 * Runs as a deferred step that reveals the about button. It makes the button visible, then plays a
 * 600 ms fade-in from the right, so the fade is seen from the start. It must run on the UI thread.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class FadeInRightTask implements Runnable {
    final MainActivity activity;

    FadeInRightTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run () {
        // show about button
        activity.aboutButton.setVisibility(View.VISIBLE);
        // fade it in from the right
        YoYo.with(Techniques.FadeInRight)
                .duration(600)
                .playOn(activity.aboutButton);
    }
}
