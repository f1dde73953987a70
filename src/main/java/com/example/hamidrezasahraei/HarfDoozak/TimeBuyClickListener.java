/*
 * Buys extra time with coins from the static Game.coins: when the balance covers
 * game.hintTimeCost, the dialog closes, time is added up to the 20000 cap and the cost is
 * deducted; otherwise a toast is shown and the dialog stays open.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class TimeBuyClickListener implements View.OnClickListener {
    final Game game;
    final Dialog dialog;

    TimeBuyClickListener(final Game game, final Dialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // A balance exactly equal to the cost is enough.
        if (Game.coins >= game.hintTimeCost) {
            dialog.dismiss();
            // Adds hintTimeSeconds*1000 to timeLeft, capped at 20000. For example, 3000 + 15*1000
            // gives 18000, and 9000 + 15*1000 gives 20000.
            if (Game.timeLeft + (game.hintTimeSeconds * 1000) >= 20000) {
                Game.timeLeft = 20000;
            } else {
                Game.timeLeft += (game.hintTimeSeconds * 1000);
            }
            Game.coins -= game.hintTimeCost;
        } else {
            Toast.makeText(game.getApplicationContext(),
                    "سکه هات کمه جانم،باید سکه بخری",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
