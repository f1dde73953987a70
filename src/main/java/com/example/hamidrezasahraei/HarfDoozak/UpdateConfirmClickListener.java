/*
 * Starts a view intent for this app's details link in the store app. The package name comes from
 * the Lose activity, reached through the submit listener. The dialog and which-button arguments
 * are not used.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// accepting the update prompt opens this app's page in the store
class UpdateConfirmClickListener implements DialogInterface.OnClickListener {

    final SubmitScoreClickListener submitHandler;
    UpdateConfirmClickListener(SubmitScoreClickListener c) {
        submitHandler = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent update = new Intent(Intent.ACTION_VIEW,
                Uri.parse("bazaar://details?id=" + submitHandler.lose.getPackageName()));
        update.setPackage("com.farsitel.bazaar");
        submitHandler.lose.startActivity(update);
    }
}
