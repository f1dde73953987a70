package com.example.hamidrezasahraei.HarfDoozak;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class HintSkipWordListener implements View.OnClickListener {
    final Game game;
    final Dialog dialog;

    HintSkipWordListener(final Game game, final Dialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Starts a new round with the next word; the score does not change.
        if (Game.coins >= game.hintSkipWordCost) {
            dialog.dismiss();
            Game.coins -= game.hintSkipWordCost;
            // startRound starts a new timer, so the running one is cancelled first.
            Game.timer.cancel();
            // nextWord refills the word pool by the score, which a skip leaves alone, so the
            // skipped word's row is given back to the pool.
            game.wordPool.add(game.wordCursor.getPosition());
            game.lettersRevealed = false;
            game.resetChoiceButtons();
            game.startRound();
        } else {
            Toast.makeText(game.getApplicationContext(),
                    "سکه هات کمه جانم،باید سکه بخری",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
