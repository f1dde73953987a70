/*
 * Click listener that only forwards to Game.showHintDialog on the Game it was built with.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;

/**
 * Shows the hint dialog when clicked.
 */
class HintClickListener implements View.OnClickListener {

    final Game game;

    HintClickListener(Game g) {
        game = g;
    }

    @Override
    public void onClick(View v) {
          game.showHintDialog();
    }
}
