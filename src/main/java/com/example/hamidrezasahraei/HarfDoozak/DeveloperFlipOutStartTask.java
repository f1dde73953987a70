/*
 * Shows the start button of the listener's activity and flips it out with FlipOutX for 400 ms.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class DeveloperFlipOutStartTask implements Runnable {
    final DevClickListener listener;

    DeveloperFlipOutStartTask(DevClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run () {
        // Made visible before the flip, so a button hidden earlier is drawn while it turns.
        listener.activity.startButton.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FlipOutX).duration(400).playOn(listener.activity.startButton);
    }
}
