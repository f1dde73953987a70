package com.example.hamidrezasahraei.HarfDoozak;

import android.content.DialogInterface;

/**
 * Shows the coins that are left when the hint dialog closes.
 */
class HintDismissListener implements DialogInterface.OnDismissListener {
    final Game game;

    HintDismissListener(final Game game) {
        this.game = game;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        game.coinsText.setText(Integer.toString(Game.coins));
    }
}
