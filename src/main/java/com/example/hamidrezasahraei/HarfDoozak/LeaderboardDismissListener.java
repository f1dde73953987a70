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
     * The back key handler sets isLoading before dismissing, so leaving the screen skips
     * populating the leaderboard.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

        // if the screen is not loading, then populate the leaderboard
        if (!leaderboard.isLoading) {
            leaderboard.populateLeaderboard();
        }
    }
}
