/*
 * Opens MainActivity from the Lose screen, then finishes Lose so the back key does not lead back
 * to it.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.content.Intent;
import android.view.View;

class ReturnToMainClickListener implements View.OnClickListener {

    final Lose lose;
    ReturnToMainClickListener(Lose l) {
        lose = l;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(lose, MainActivity.class);
        lose.startActivity(intent);
        lose.finish();
    }
}
