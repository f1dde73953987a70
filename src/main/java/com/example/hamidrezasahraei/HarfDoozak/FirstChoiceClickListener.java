package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;
import android.widget.Button;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Removes the letter in the first choice slot and shifts the remaining letters left.
 */
class FirstChoiceClickListener implements View.OnClickListener {

    /**
     * The game screen whose four choice slots, revealed buttons and current guess this listener
     * edits.
     */
    final Game game;

    FirstChoiceClickListener(Game g) {
        game = g;
    }

    /**
     * Slot 1 holds the first character of currentGuess. " ? " marks an empty slot, so clicking an
     * empty slot only refreshes the slot backgrounds.
     */
    @Override
    public void onClick(View v) {

        // ----------------------------------------------------------------------------------------
        // LETTERS
        // ----------------------------------------------------------------------------------------

        // if the slot holds a letter, give its button back to the alphabet
        // so that it can be clicked again

        if (!(game.firstLetterButton.getText().toString().equals(" ? "))) {

            // place the button back into the viewable alphabet
            Button b = game.guessButtons.remove(0);
            // guessButtons is read in slot order, so index 0 is the alphabet button whose
            // letter sat in slot 1.
            b.setClickable(true);
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(b);

            // move up the rest of the keys
            game.firstLetterButton.setText(game.secondLetterButton.getText().toString());
            // Each slot takes its right neighbour's text, so letters stay packed to the left; e.g.
            // "A B C ?" becomes "B C ? ?".
            game.secondLetterButton.setText(game.thirdLetterButton.getText().toString());
            game.thirdLetterButton.setText(game.fourthLetterButton.getText().toString());
            game.fourthLetterButton.setText(" ? ");

            //alter the users guess
            StringBuilder str = new StringBuilder(game.currentGuess);
            // Drops the same position from currentGuess, keeping it in step with the slots and
            // guessButtons.
            str.deleteCharAt(0);
            game.currentGuess = str.toString();
            game.guessLength--;
        }

        // ----------------------------------------------------------------------------------------
        // EMPTY SLOTS
        // ----------------------------------------------------------------------------------------

        // empty slots lose their animation and get the empty background

        if (game.firstLetterButton.getText().toString().equals(" ? ")) {
            // Runs after the shift, so a slot just emptied by it also loses its animation and
            // letter background.
            game.firstLetterButton.clearAnimation();
            game.firstLetterButton.setBackgroundResource(R.drawable.empty_choice_btn);
        }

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
