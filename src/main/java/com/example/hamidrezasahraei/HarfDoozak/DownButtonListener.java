package com.example.hamidrezasahraei.HarfDoozak;

import android.widget.Button;

/**
 * Does for downButton what GameSubmitClickListener does for upButton.
 */
class DownButtonListener extends GameSubmitClickListener {

    DownButtonListener(final Game game) {
        super(game);
    }

    @Override
    Button button() {
        return game.downButton;
    }
}
