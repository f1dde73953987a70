package com.example.hamidrezasahraei.HarfDoozak;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.beltenor.app42.paas.sdk.android.App42API;
import com.beltenor.app42.paas.sdk.android.game.ScoreBoardService;

import java.util.ArrayList;

/**
 * Loads the top 100 scores behind a progress dialog, then lists them.
 */
public class Leaderboard extends Activity {

    // filled by LeaderboardScoreCallback, highest score first
    ArrayList<String> names = new ArrayList<String>();
    ArrayList<String> scores = new ArrayList<String>();
    ProgressDialog progressDialog;
    // set when the screen is left while loading, so the list is not filled
    boolean leftWhileLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaderboard_screen);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("در حال دریافت جدول رده بندی...");
        progressDialog.setOnKeyListener(new LeaderboardBackKeyListener(this));
        progressDialog.setOnDismissListener(new LeaderboardDismissListener(this));
        progressDialog.show();

        // the same scoreboard the scores are submitted to
        App42API.initialize(getApplicationContext(), "YOUR_APP42_API_KEY", "YOUR_APP42_SECRET_KEY");
        App42API.setDbName("Users");
        ScoreBoardService service = App42API.buildScoreBoardService();
        service.getTopScores("Harfdoozak", 100, new LeaderboardScoreCallback(this));
    }

    void populateLeaderboard() {
        String[] titles = names.toArray(new String[names.size()]);
        String[] descriptions = scores.toArray(new String[scores.size()]);
        // the first three rows carry no number, so they get their own icons
        int[] topIcons = {R.drawable.rank_first, R.drawable.rank_second, R.drawable.rank_third};
        Integer[] icons = new Integer[titles.length];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = i < 3 ? topIcons[i] : R.drawable.rank_other;
        }
        ListView list = findViewById(R.id.Leaderboard_list);
        list.setAdapter(new RankListAdapter(this, titles, icons, descriptions));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
