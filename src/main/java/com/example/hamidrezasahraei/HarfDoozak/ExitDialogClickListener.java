/*
 * Shows an alert dialog whose positive button leads back to the main menu, with one
 * ExitDialogButtonListener serving both buttons.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class ExitDialogClickListener implements View.OnClickListener {
    final Game game;

    ExitDialogClickListener(Game game) {
        this.game = game;
    }
    @Override
    public void onClick(View v) {
        // One listener for both buttons; it tells them apart by the which argument.
        DialogInterface.OnClickListener dialogClickListener = new ExitDialogButtonListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(game);
        builder.setMessage("میخوای بری منوی اصلی؟").setPositiveButton("آره",
                dialogClickListener).setNegativeButton("نه بابا", dialogClickListener).show();
    }
}
