/*
 * Click listener that hands every click straight to Lose.openBazaarRating, with no checks of its
 * own.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;

class LoseRateClickListener implements View.OnClickListener {

    final Lose lose;
    LoseRateClickListener(Lose l) {
        lose = l;
    }

    @Override
    public void onClick(View v) {
        lose.openBazaarRating();
    }
}
