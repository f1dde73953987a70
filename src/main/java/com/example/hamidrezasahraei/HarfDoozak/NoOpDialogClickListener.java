/*
 * Negative-button handler for the update prompt that SubmitScoreClickListener builds.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.content.DialogInterface;

// declining the update prompt does nothing
class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    final SubmitScoreClickListener submitHandler;
    NoOpDialogClickListener(SubmitScoreClickListener c){
        submitHandler = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Every value of which reaches the default case and returns, and the AlertDialog closes
        // itself after the button click.
        switch (which){
            default:
                return;
        }
    }
}
