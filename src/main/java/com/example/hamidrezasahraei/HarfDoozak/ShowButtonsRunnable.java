/*
 * Reveals the four letter buttons: each is made visible and then flipped in over 500 ms, all four
 * animations starting together.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class ShowButtonsRunnable implements Runnable {
    final Game game;

    ShowButtonsRunnable(final Game game) {
        this.game = game;
    }
    @Override
    public void run() {
        game.upButton.setVisibility(View.VISIBLE);
        game.rightButton.setVisibility(View.VISIBLE);
        game.downButton.setVisibility(View.VISIBLE);
        game.leftButton.setVisibility(View.VISIBLE);
        // Visibility is set before the animations so they play on views that are shown.
        YoYo.with(Techniques.FlipInX).duration(500).playOn(game.upButton);
        YoYo.with(Techniques.FlipInX).duration(500).playOn(game.rightButton);
        YoYo.with(Techniques.FlipInX).duration(500).playOn(game.downButton);
        YoYo.with(Techniques.FlipInX).duration(500).playOn(game.leftButton);
    }
}
