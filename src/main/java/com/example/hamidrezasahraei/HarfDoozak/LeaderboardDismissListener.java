package com.example.hamidrezasahraei.HarfDoozak;

import android.content.DialogInterface;

/**
 * This class handles the dismissing of the leaderboard dialog
 */
class LeaderboardDismissListener implements DialogInterface.OnDismissListener {

    final Leaderboard leaderboard;

    LeaderboardDismissListener(Leaderboard ld) {
        leaderboard = ld;
    }

    /**
     * The back key handler sets leftWhileLoading before dismissing, so leaving the screen skips
     * populating the leaderboard.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

        // unless the screen was left while loading, populate the leaderboard
        if (!leaderboard.leftWhileLoading) {
            leaderboard.populateLeaderboard();
        }
    }
}
