/*
 * Runs as a deferred step that makes the buy button visible and then fades it in from above over
 * 600 ms. It changes views, so it must run on the UI thread.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class FadeInDownTask implements Runnable {
    final MainActivity activity;

    FadeInDownTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run () {
        // show buy button
        activity.buyButton.setVisibility(View.VISIBLE);
        // fade it in from above
        YoYo.with(Techniques.FadeInDown)
                .duration(600)
                .playOn(activity.buyButton);
    }
}
