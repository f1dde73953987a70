/*
 * All guess state lives in Game: guessLength picks the slot, currentGuess holds the text and
 * guessButtons the used buttons. Each click updates all three before game.checkGuess(), so the
 * check sees the new letter.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Puts the letter from upButton (or the button a subclass returns) into the next empty guess
 * slot, then checks the guess.
 */
class GameSubmitClickListener implements View.OnClickListener {
    final Game game;

    GameSubmitClickListener(final Game game) {
        this.game = game;
    }

    /**
     * The letter button this listener serves; the right, down and left listeners return theirs.
     */
    Button button() {
        return game.upButton;
    }

    @Override
    public void onClick(View v) {
        // The zoom-out plays for 500 ms on the letter button; its text is still read below.
        YoYo.with(Techniques.ZoomOut).duration(500).playOn(button());
        String guessNewLetter = button().getText().toString();
        Animation floatAnimation = AnimationUtils.loadAnimation(game.getApplicationContext(),
                R.anim.floating);
        // guessLength 0 to 3 selects the first to fourth slot; at 4 or more no slot changes,
        // though the counter, the text and the button list still grow.
        if (game.guessLength == 0) {
            game.firstLetterButton.setText(guessNewLetter);
            game.firstLetterButton.setBackgroundResource(game.colorResource);
            game.firstLetterButton.startAnimation(floatAnimation);
        } else if (game.guessLength == 1) {
            game.secondLetterButton.setText(guessNewLetter);
            game.secondLetterButton.setBackgroundResource(game.colorResource);
            game.secondLetterButton.startAnimation(floatAnimation);
        } else if (game.guessLength == 2) {
            game.thirdLetterButton.setText(guessNewLetter);
            game.thirdLetterButton.setBackgroundResource(game.colorResource);
            game.thirdLetterButton.startAnimation(floatAnimation);
        } else if (game.guessLength == 3) {
            game.fourthLetterButton.setText(guessNewLetter);
            game.fourthLetterButton.setBackgroundResource(game.colorResource);
            game.fourthLetterButton.startAnimation(floatAnimation);
        }
        game.guessLength++;
        // Disabled so the same letter button cannot add its letter twice.
        button().setClickable(false);
        game.guessButtons.add(button());
        // E.g. currentGuess "ab" plus letter "c" gives "abc".
        game.currentGuess += guessNewLetter;
        game.checkGuess();
    }
}
