/*
 * Runnable that plays a 400 ms FlipOutX on the help button of the activity held by the given
 * HelpClickListener.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class SliderFlipOutHelpTask implements Runnable {

     final HelpClickListener parent;

    SliderFlipOutHelpTask(HelpClickListener l) {
        parent = l;
    }

    @Override
    public void run() {
        // Made visible first so that the flip-out is seen even if the button was hidden.
        parent.activity.helpButton.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FlipOutX)
                .duration(400)
                .playOn(parent.activity.helpButton);
    }
}
