/*
 * Handles a click on the fourth guess slot. When the slot holds a letter, its alphabet button is
 * re-enabled and faded in, and both the slot and the guess lose their last letter.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;
import android.widget.Button;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class FourthChoiceClickListener implements View.OnClickListener {

    final Game game;

    FourthChoiceClickListener(Game g) {
        game = g;
    }

    @Override
    public void onClick(View v) {


        // ----------------------------------------------------------------------------------------
        // LETTERS
        // ----------------------------------------------------------------------------------------

        if (!(game.fourthLetterButton.getText().toString().equals(" ? "))) {

            // place the button back into the viewable alphabet
            Button b = game.guessButtons.remove(3);
            // b came from index 3 of guessButtons, which is the button whose letter sat in slot
            // four, because guessButtons follows slot order.
            b.setClickable(true);
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(b);

            b.setVisibility(View.VISIBLE);

            game.fourthLetterButton.setText(" ? ");

            // alter the users guess
            StringBuilder str = new StringBuilder(game.currentGuess);
            // No slot follows slot four, so only its character is dropped. currentGuess,
            // guessButtons and guessLength each shrink by one together.
            str.deleteCharAt(3);
            game.currentGuess = str.toString();
            game.guessLength--;
        }
    }
}
