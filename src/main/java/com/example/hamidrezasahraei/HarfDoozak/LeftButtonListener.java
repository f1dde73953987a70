package com.example.hamidrezasahraei.HarfDoozak;

import android.widget.Button;

/**
 * Does for leftButton what GameSubmitClickListener does for upButton.
 */
class LeftButtonListener extends GameSubmitClickListener {

    LeftButtonListener(final Game game) {
        super(game);
    }

    @Override
    Button button() {
        return game.leftButton;
    }
}
