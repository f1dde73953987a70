/*
 * Runnable that loads the floating animation from R.anim and starts it on Lose's second letter
 * button; each run inflates a fresh Animation.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class LoseSecondFloatAnimation implements Runnable {

    final Lose lose;
    LoseSecondFloatAnimation(Lose l) {
        lose = l;
    }

    @Override
    public void run() {
        final Animation floating = AnimationUtils.loadAnimation(lose.getApplicationContext(), R.anim.floating);
        lose.secondLetterBtn.startAnimation(floating);
    }
}
