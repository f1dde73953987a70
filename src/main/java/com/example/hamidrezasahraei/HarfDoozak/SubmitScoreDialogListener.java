package com.example.hamidrezasahraei.HarfDoozak;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.beltenor.app42.paas.sdk.android.App42API;
import com.beltenor.app42.paas.sdk.android.game.ScoreBoardService;
import com.beltenor.app42.paas.sdk.android.util.Base64;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitScoreDialogListener implements View.OnClickListener {

    final SubmitScoreClickListener submitListener;
    final Dialog dialog;

    SubmitScoreDialogListener(SubmitScoreClickListener l, Dialog d) {
        submitListener = l;
        dialog = d;
    }

    @Override
    public void onClick(View v) {

        // initiate the App42 API
        App42API.initialize(submitListener.lose.getApplicationContext(), "YOUR_APP42_API_KEY", "YOUR_APP42_SECRET_KEY");

        // read the entered name and e-mail
        submitListener.lose.playerName = submitListener.lose.nameField.getText().toString();
        submitListener.lose.playerEmail = submitListener.lose.emailField.getText().toString();

        // If we don't have any data, we should let the user know
        if ((submitListener.lose.playerName == null || submitListener.lose.playerName.equals("")) || (submitListener.lose.playerEmail == null || submitListener.lose.playerEmail.equals(""))) {

            Toast.makeText(submitListener.lose.getApplicationContext(), "نمیتونی فیلد رو خالی بذاری فدات شم", Toast.LENGTH_LONG).show();
            dialog.dismiss();

            // otherwise, we add the score and bye bye
        } else {

            // getBytes() uses the platform default charset. LeaderboardScoreCallback decodes this
            // value back for display.
            String b64name = Base64.encodeBytes(submitListener.lose.playerName.getBytes());
            // lose.score must be a plain number string, as SubmitScoreClickListener already
            // required.
            BigDecimal score = new BigDecimal(submitListener.lose.score);

            // attach the encoded name and the e-mail as JSON
            JSONObject jsonData = new JSONObject();

            // A JSON failure is only printed. The score is still saved.
            try {
                jsonData.put("name", b64name);
                jsonData.put("email", submitListener.lose.playerEmail);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // save the score together with the JSON data
            App42API.setDbName("Users");
            ScoreBoardService service = App42API.buildScoreBoardService();
            service.addJSONObject("Email", jsonData);

            // The encoded name serves as both the scoreboard user name and the JSON "name". The
            // save runs asynchronously, so the toast below shows before the result arrives.
            service.saveUserScore("Harfdoozak", b64name, score, new SaveScoreCallback(this));

            dialog.dismiss();
            Toast.makeText(submitListener.lose.getApplicationContext(), "امتیازت ثبت شد ، برو ببین تو صدتا هستی یا نه", Toast.LENGTH_LONG).show();
        }
    }
}
