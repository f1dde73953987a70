package com.example.hamidrezasahraei.HarfDoozak;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class SkipMessagePrefSaveAndRateListener implements DialogInterface.OnClickListener {

    final Lose lose;

    SkipMessagePrefSaveAndRateListener(Lose l) {
        lose = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Save the state of the checkbox and open bazaar
        String skipMessage = (lose.skipCheckBox.isChecked()) ? "checked" : "NOT checked";

        // Write the data into the SharedPrefs file
        SharedPreferences.Editor shareDataPrefEditor =
                lose.getSharedPreferences("MyPrefsFile1", Context.MODE_PRIVATE).edit();
        shareDataPrefEditor.putString("skipMessage", skipMessage);
        // Committed before the rating page opens, so the choice is saved even if this screen is
        // left.
        shareDataPrefEditor.commit();

        // then open the rating page
        lose.openBazaarRating();
    }
}
