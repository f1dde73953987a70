package com.example.hamidrezasahraei.HarfDoozak;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the app's music in a loop for as long as the service runs.
 */
public class MusicService extends Service {

    MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        startMusic();
    }

    void startMusic() {
        player = MediaPlayer.create(this, R.raw.music);
        player.setLooping(true);
        player.setOnErrorListener(new MusicErrorListener(this));
        player.start();
    }

    // a player that failed cannot go on: release it and start the music again on a new one
    void onError(MediaPlayer mp, int what, int extra) {
        mp.release();
        startMusic();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MusicBinder(this);
    }

    @Override
    public void onDestroy() {
        player.stop();
        player.release();
        super.onDestroy();
    }
}
