/*
 * Logs the outcome of a score save. On success it writes one info line for each score in the
 * returned game, with the game name, value and user name. On failure it writes one error line with
 * the exception's message.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.util.Log;

import com.beltenor.app42.paas.sdk.android.App42CallBack;

/**
 * Receives the result of saving a score. It runs on the SDK's worker thread, so it only logs.
 */
class SaveScoreCallback implements App42CallBack {

    final SubmitScoreDialogListener dialogListener;

    SaveScoreCallback(SubmitScoreDialogListener l) {
        dialogListener = l;
    }

    @Override
    public void onSuccess(Object response) {
        // This casts to the SDK's Game type, not the app's Game; a response of any other type
        // throws ClassCastException.
        com.beltenor.app42.paas.sdk.android.game.Game game = (com.beltenor.app42.paas.sdk.android.game.Game) response;
        for (int i = 0; i < game.getScoreList().size(); i++) {
            Log.i("SaveScore", "saved " + game.getName() + " score " + game.getScoreList().get(i).getValue()
                    + " of " + game.getScoreList().get(i).getUserName());
        }
    }

    @Override
    public void onException(Exception ex) {
        Log.e("SaveScore", "saving the score failed: " + ex.getMessage());
    }
}
