package com.example.hamidrezasahraei.HarfDoozak;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

class HintShowLetterListener implements View.OnClickListener {
    final Game game;
    final Dialog dialog;

    HintShowLetterListener(final Game game, final Dialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Shows the word's next letter by tapping a letter button that holds it and is not used
        // yet, so the slots, currentGuess and guessButtons change as on a player's tap.
        if (Game.coins >= game.hintShowLetterCost) {
            dialog.dismiss();
            for (Button b : new Button[]{game.upButton, game.rightButton, game.downButton,
                    game.leftButton}) {
                // A full guess (guessLength 4) has no next letter.
                if (game.guessLength < 4 && !game.guessButtons.contains(b) && b.getText()
                        .toString().equals(String.valueOf(Game.currentWord.charAt(game.guessLength)))) {
                    Game.coins -= game.hintShowLetterCost;
                    // Set before the tap, since a tap that completes the word reads it.
                    game.lettersRevealed = true;
                    b.performClick();
                    break;
                }
            }
        } else {
            Toast.makeText(game.getApplicationContext(),
                    "سکه هات کمه جانم،باید سکه بخری",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
