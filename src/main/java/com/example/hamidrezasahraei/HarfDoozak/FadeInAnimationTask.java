/*
 * Runs as a deferred step on the main screen. It reveals the help button with a 600 ms fade-in
 * from above and starts the caller-supplied animation on the start button.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;
import android.view.animation.Animation;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class FadeInAnimationTask implements Runnable {
    final MainActivity activity;
    final Animation animation;
    FadeInAnimationTask(MainActivity activity , Animation anim) {
        this.activity = activity;
        this.animation = anim;
    }

    @Override
    public void run () {
        // show help button and start animating the start button
        activity.helpButton.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeInDown)
                .duration(600)
                .playOn(activity.helpButton);
        activity.startButton.startAnimation(animation);
    }
}
