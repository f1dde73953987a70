package com.example.hamidrezasahraei.HarfDoozak;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

/**
 * Gates score submission. No pending update, a network, the score and the coins must all pass
 * before the dialog opens.
 */
class SubmitScoreClickListener implements View.OnClickListener {

    final Lose lose;

    SubmitScoreClickListener(Lose l) {
        lose = l;
    }

    @Override
    public void onClick(View v) {

        // only submit when no update is pending
        if (lose.updateVersionCode == -1) {

            // if there is internet ...
            if (lose.isNetworkAvailable()) {

                // and if the user got a decent score ...
                if (Integer.valueOf(lose.score) >= 25) {

                    // as well a decent number of coins ...
                    if (lose.coins >= 150) {

                        // create the custom dialog that will accept the players submission
                        final Dialog dialog = new Dialog(lose);
                        dialog.setContentView(R.layout.submit_score);
                        // Kept on lose so SubmitScoreDialogListener can read the fields when the
                        // dialog button is pressed.
                        lose.nameField = dialog.findViewById(R.id.Submit_Name);
                        lose.emailField = dialog.findViewById(R.id.Submit_email);
                        lose.submitButton = dialog.findViewById(R.id.Submit_submitBtn);
                        dialog.setTitle("ثبت امتیاز در جدول رده بندی");

                        // submit the score when the dialog's button is pressed
                        lose.submitButton.setOnClickListener(new SubmitScoreDialogListener(this, dialog));

                        // Finally, show the dialog
                        dialog.show();

                    } else {
                        // Let the user know that they don't have enough coins
                        Toast.makeText(lose.getApplicationContext(), "تعداد سکه هات باید بالای ۱۵۰تا باشه", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Let the user know that their score is too low
                    Toast.makeText(lose.getApplicationContext(), "باید امتیازت بالای ۲۵ باشه جیگر!", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Let the user know that there is no connectivity available
                Toast.makeText(lose.getApplicationContext(), "به اینترنت وصل نیستی دوست عزیز", Toast.LENGTH_SHORT).show();
            }
        } else {

            // there is a new update! ask the user to update
            DialogInterface.OnClickListener updateClickListener = new NoOpDialogClickListener(this);
            AlertDialog.Builder alert = new AlertDialog.Builder(lose);
            alert.setMessage("یک به روز رسانی برای برنامه موجوده ، باید بری تو برنامه ی بازار آپدیتم کنی!")
                    .setPositiveButton("با کمال میل", new UpdateConfirmClickListener(this))
                    .setNegativeButton("حسش نیست", updateClickListener)
                    .show();
        }
    }
}
