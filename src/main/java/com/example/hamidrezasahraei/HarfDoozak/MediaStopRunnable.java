/*
 * Starts the next round by clearing the choice buttons and guess length, then calls
 * game.startRound() and stops and releases the player.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.media.MediaPlayer;

class MediaStopRunnable implements Runnable {
    final Game game;
    final MediaPlayer player;

    MediaStopRunnable(final Game game, final MediaPlayer player) {
        this.game = game;
        this.player = player;
    }
    @Override
    public void run() {
        game.resetChoiceButtons();
        game.guessLength = 0;
        game.startRound();
        // After release() the player cannot be used again.
        player.stop();
        player.release();
    }
}
