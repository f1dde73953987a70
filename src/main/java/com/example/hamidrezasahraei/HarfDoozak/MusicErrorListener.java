/*
 * Forwards media player errors to the music service's own error handler.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.media.MediaPlayer;

class MusicErrorListener implements MediaPlayer.OnErrorListener
{
    final MusicService service;

    MusicErrorListener(MusicService service) {
        this.service = service;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // The service's player is passed, not mp. Returning true marks the error as handled, so
        // the completion listener is not called.
        service.onError(service.player, what, extra);
        return true;

    }
}
