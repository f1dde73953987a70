/*
 * Handles a click on the second guess slot. If the slot holds a letter, that letter goes back to
 * the alphabet, the later slots shift left and the guess string shrinks to match. Afterwards each
 * slot showing " ? " has its animation cleared and gets the empty background, since shifting can
 * leave slots three and four empty.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;
import android.widget.Button;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class SecondChoiceClickListener implements View.OnClickListener {

    final Game game;

    SecondChoiceClickListener(Game g) {
        game = g;
    }

    @Override
    public void onClick(View v) {

        // ----------------------------------------------------------------------------------------
        // LETTERS
        // ----------------------------------------------------------------------------------------

        if (!(game.secondLetterButton.getText().toString().equals(" ? "))) {

            // place the button back into the viewable alphabet
            Button b = game.guessButtons.remove(1);
            // b came from index 1 of guessButtons, which matches slot two because guessButtons,
            // the slots and currentGuess share one order.
            b.setClickable(true);
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(b);

            // move up the rest of the keys
            game.secondLetterButton.setText(game.thirdLetterButton.getText().toString());
            // Example: slots A,B,C,? with guess "ABC" and guessButtons [a,b,c]. Removing index 1
            // re-enables b, the slots become A,C,?,? and currentGuess becomes "AC" with
            // guessLength 2.
            game.thirdLetterButton.setText(game.fourthLetterButton.getText().toString());
            game.fourthLetterButton.setText(" ? ");

            // alter the users guess
            StringBuilder str = new StringBuilder(game.currentGuess);
            str.deleteCharAt(1);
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

        // Slot two can only be empty here if slot three was empty before the shift.
        if (game.secondLetterButton.getText().toString().equals(" ? ")) {
            game.secondLetterButton.clearAnimation();
            game.secondLetterButton.setBackgroundResource(R.drawable.empty_choice_btn);
        }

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
