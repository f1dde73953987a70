/*
 * Runnable that plays a 400 ms FlipOutX on the start button of the activity held by the given
 * HelpClickListener.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class SliderFlipOutStartTask implements Runnable {

    final HelpClickListener parent;

    SliderFlipOutStartTask(HelpClickListener l) {
        parent = l;
    }

    @Override
    public void run() {
        // Made visible first so that the flip-out is seen even if the button was hidden.
        parent.activity.startButton.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FlipOutX)
                .duration(400)
                .playOn(parent.activity.startButton);
    }
}
