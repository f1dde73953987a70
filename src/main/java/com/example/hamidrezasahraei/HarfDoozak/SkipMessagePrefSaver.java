/*
 * Dialog button handler that saves the state of Lose's skip checkbox in the MyPrefsFile1
 * preferences under "skipMessage". Unlike SkipMessagePrefSaveAndRateListener, it does not open the
 * rating page.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class SkipMessagePrefSaver implements DialogInterface.OnClickListener {

    final Lose lose;

    SkipMessagePrefSaver(Lose l) {
        lose = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Save the state of the checkbox
        String skipMessage = (lose.skipCheckBox.isChecked()) ? "checked" : "NOT checked";

        // Write the data into the SharedPrefs file
        SharedPreferences.Editor shareDataPrefEditor =
                lose.getSharedPreferences("MyPrefsFile1", Context.MODE_PRIVATE).edit();
        shareDataPrefEditor.putString("skipMessage", skipMessage);
        // commit() writes synchronously on this thread, and its boolean result is not checked.
        shareDataPrefEditor.commit();
    }
}
