/*
 * Handles the exit dialog's buttons: only the positive one opens MainActivity, finishes the game
 * and resets its static values.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.content.DialogInterface;
import android.content.Intent;

class ExitDialogButtonListener implements DialogInterface.OnClickListener {
    final ExitDialogClickListener parentListener;

    ExitDialogButtonListener(
            ExitDialogClickListener exitDialogClickListener) {
        parentListener = exitDialogClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button falls through, and the dialog closes on its own.
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                Intent intent = new Intent(parentListener.game, MainActivity.class);
                parentListener.game.startActivity(intent);
                parentListener.game.finish();
                // Static fields outlive the finished activity, so they are set back to their
                // starting values for the next game.
                Game.score = 0;
                Game.timeLeft = 20000;
                Game.timeDecrement = 100;
                break;
        }
    }
}
