/*
 * Handles a click on the third guess slot. A held letter goes back to the alphabet, slot four's
 * letter moves into slot three, and the guess drops its third character. Then each slot showing "
 * ? " has its animation cleared and gets the empty background.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;
import android.widget.Button;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class ThirdChoiceClickListener implements View.OnClickListener {

    final Game game;

    ThirdChoiceClickListener(Game g) {
        game = g;
    }

    @Override
    public void onClick(View v) {

        // ----------------------------------------------------------------------------------------
        // LETTERS
        // ----------------------------------------------------------------------------------------

        if (!(game.thirdLetterButton.getText().toString().equals(" ? "))) {

            // place the button back into the viewable alphabet
            Button b = game.guessButtons.remove(2);
            // b came from index 2 of guessButtons, which is the button for slot three, since the
            // list, the slots and currentGuess keep the same order.
            b.setClickable(true);
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(b);

            // move up the rest of the keys
            game.thirdLetterButton.setText(game.fourthLetterButton.getText().toString());
            // Example: slots A,B,C,D with guess "ABCD". After the shift the slots read A,B,D,?,
            // and below, currentGuess becomes "ABD" with guessLength 3.
            game.fourthLetterButton.setText(" ? ");

            // alter the users guess
            StringBuilder str = new StringBuilder(game.currentGuess);
            str.deleteCharAt(2);
            game.currentGuess = str.toString();
            game.guessLength--;
        }

        // ----------------------------------------------------------------------------------------
        // EMPTY SLOTS
        // ----------------------------------------------------------------------------------------

        if (game.firstLetterButton.getText().toString().equals(" ? ")) {
            game.firstLetterButton.clearAnimation();
            game.firstLetterButton.setBackgroundResource(R.drawable.empty_choice_btn);
        }

        if (game.secondLetterButton.getText().toString().equals(" ? ")) {
            game.secondLetterButton.clearAnimation();
            game.secondLetterButton.setBackgroundResource(R.drawable.empty_choice_btn);
        }

        // Slot three is empty here either when it was already empty or when slot four was empty
        // before the shift.
        if (game.thirdLetterButton.getText().toString().equals(" ? ")) {
            game.thirdLetterButton.clearAnimation();
            game.thirdLetterButton.setBackgroundResource(R.drawable.empty_choice_btn);
        }

        if (game.fourthLetterButton.getText().toString().equals(" ? ")) {
            game.fourthLetterButton.clearAnimation();
            game.fourthLetterButton.setBackgroundResource(R.drawable.empty_choice_btn);
        }
    }
}
