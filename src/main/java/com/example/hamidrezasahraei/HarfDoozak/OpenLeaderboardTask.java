/*
 * Opens the leaderboard screen and finishes the main activity, so pressing Back from the
 * leaderboard does not return to the menu that launched it.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.content.Intent;

class OpenLeaderboardTask implements Runnable {

    final LeaderboardClickListener listener;

    OpenLeaderboardTask(LeaderboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        Intent i = new Intent(listener.activity.getApplicationContext(), Leaderboard.class);
        listener.activity.startActivity(i);
        listener.activity.finish();
    }
}
