/*
 * Back-key handler for the leaderboard's loading dialog: it flags the exit, closes the dialog and
 * returns to MainActivity.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

class LeaderboardBackKeyListener implements DialogInterface.OnKeyListener {

    final Leaderboard leaderboard;

    LeaderboardBackKeyListener(Leaderboard l) {
        leaderboard = l;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //Back Key Pressed
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Set before dismiss() because dismissing runs LeaderboardDismissListener, which
            // checks this flag and then skips populating the leaderboard.
            leaderboard.leftWhileLoading = true;
            leaderboard.progressDialog.dismiss();
            Intent main = new Intent(leaderboard, MainActivity.class);
            leaderboard.startActivity(main);
            leaderboard.finish();
        }
        return true; //Capture key event and stop its propagation
    }
}
