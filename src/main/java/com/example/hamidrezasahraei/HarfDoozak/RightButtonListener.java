package com.example.hamidrezasahraei.HarfDoozak;

import android.widget.Button;

/**
 * Does for rightButton what GameSubmitClickListener does for upButton.
 */
class RightButtonListener extends GameSubmitClickListener {

    RightButtonListener(final Game game) {
        super(game);
    }

    @Override
    Button button() {
        return game.rightButton;
    }
}
