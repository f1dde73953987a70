/*
 * Starts a new Game activity from the Lose screen and finishes Lose, so pressing back in the new
 * game skips it.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.content.Intent;
import android.view.View;

class StartGameClickListener implements View.OnClickListener {

    final Lose lose;
    StartGameClickListener(Lose l) {
        lose = l;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(lose, Game.class);
        lose.startActivity(intent);
        lose.finish();
    }
}
