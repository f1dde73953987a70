/*
 * Shows the end-of-round results from the launching intent's extras and resets Game's static score
 * and timer values. It colours and animates the round's four letters, and wires the play-again,
 * main-menu, rate and submit buttons to listeners. It binds to the store's update-check service
 * for as long as the screen lives and may show a rating prompt whose choice is kept in shared
 * preferences. The listeners are handed this activity, which is why its fields and helpers are
 * package-visible.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.updatecheck.service.UpdateCheckService;

/**
 * The screen shown when the time runs out, filled from the extras Game.tick() puts.
 */
public class Lose extends Activity {

    // score, name and e-mail of the submission
    String score;
    String playerName;
    String playerEmail;
    /**
     * Filled from the "coins" extra; it is 0 when the extra is absent.
     */
    int coins;
    // -1 while no update is known, so a phone without the store can still submit
    long updateVersionCode = -1;
    UpdateCheckService updateCheckService;
    UpdateCheckServiceConnection updateConnection;

    Button firstLetterBtn;
    Button secondLetterBtn;
    Button thirdLetterBtn;
    Button fourthLetterBtn;

    CheckBox skipCheckBox;
    EditText nameField;
    EditText emailField;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lose_screen);

        Intent intent = getIntent();
        score = intent.getStringExtra("item");
        String word = intent.getStringExtra("word");
        coins = intent.getIntExtra("coins", 0);
        // Used as the letter buttons' background resource; with the default 0,
        // setBackgroundResource removes the background instead.
        int color = intent.getIntExtra("color", 0);

        // Game's state is static and still holds the lost game, so the next game starts fresh.
        Game.score = 0;
        // Set before any new round reads Game, so play-again starts from a zero score, 20000 on
        // the timer and a decrement of 100.
        Game.timeLeft = 20000;
        Game.timeDecrement = 100;

        ((TextView) findViewById(R.id.Lose_score_text)).setText("امتیاز: " + score);
        ((TextView) findViewById(R.id.Lose_possibles_text)).setText("تعداد کلمات قابل دوخت: "
                + intent.getStringExtra("possibles"));
        ((TextView) findViewById(R.id.Lose_best_text)).setText("بهترین امتیاز: "
                + intent.getStringExtra("item2"));
        ((TextView) findViewById(R.id.Lose_coins_text)).setText("سکه ها: " + coins);

        firstLetterBtn = findViewById(R.id.Lose_firstLetter_btn);
        secondLetterBtn = findViewById(R.id.Lose_secondLetter_btn);
        thirdLetterBtn = findViewById(R.id.Lose_thirdLetter_btn);
        fourthLetterBtn = findViewById(R.id.Lose_fourthLetter_btn);

        // the word's letters in the round's colour
        Button[] letterButtons = {firstLetterBtn, secondLetterBtn, thirdLetterBtn, fourthLetterBtn};
        // Needs a word of at least four characters: a shorter one makes charAt throw
        // StringIndexOutOfBoundsException, and a missing "word" extra is null and throws
        // NullPointerException.
        for (int i = 0; i < letterButtons.length; i++) {
            letterButtons[i].setText(String.valueOf(word.charAt(i)));
            letterButtons[i].setBackgroundResource(color);
        }

        // the letters start floating one after another
        Handler handler = new Handler();
        // The Handler is created on the main thread, so the tasks run there. The delays step by
        // 200 ms, so the fourth letter starts at 800 ms, 600 ms after the first.
        handler.postDelayed(new LoseFirstFloatAnimation(this), 200);
        handler.postDelayed(new LoseSecondFloatAnimation(this), 400);
        handler.postDelayed(new LoseThirdFloatAnimation(this), 600);
        handler.postDelayed(new LoseFourthFloatAnimation(this), 800);

        // Each listener gets this activity so it can reach the fields and methods here.
        findViewById(R.id.Lose_playAgain_btn).setOnClickListener(new StartGameClickListener(this));
        findViewById(R.id.Lose_mainMenu_btn).setOnClickListener(new ReturnToMainClickListener(this));
        findViewById(R.id.Lose_rate_btn).setOnClickListener(new LoseRateClickListener(this));
        findViewById(R.id.Lose_submit_btn).setOnClickListener(new SubmitScoreClickListener(this));

        // ask the store whether an update exists
        updateConnection = new UpdateCheckServiceConnection(this);
        // setPackage limits the bind to the store's package; Android refuses to bind a service
        // from an implicit intent that names no package.
        Intent updateCheck = new Intent("com.farsitel.bazaar.service.UpdateCheckService.BIND");
        updateCheck.setPackage("com.farsitel.bazaar");
        // BIND_AUTO_CREATE creates the service while the binding lasts.
        bindService(updateCheck, updateConnection, Context.BIND_AUTO_CREATE);

        // the rating prompt, unless the player asked not to see it again
        if (!"checked".equals(getSharedPreferences("MyPrefsFile1", MODE_PRIVATE).getString("skipMessage", ""))) {
            // Reached on a first run too: the key is absent there, getString returns "" and the
            // prompt shows. skipCheckBox is assigned only here, so it stays null when the prompt
            // is skipped.
            View promptView = getLayoutInflater().inflate(R.layout.rating_prompt, null);
            skipCheckBox = promptView.findViewById(R.id.skipCheckBox);
            new AlertDialog.Builder(this)
                    .setView(promptView)
                    .setMessage("از بازی خوشت اومد؟ تو بازار بهش امتیاز بده")
                    .setPositiveButton("باشه", new SkipMessagePrefSaveAndRateListener(this))
                    .setNegativeButton("بعدا", new SkipMessagePrefSaver(this))
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService in onCreate and releases the connection when the screen goes
        // away.
        unbindService(updateConnection);
    }

    // opens this app's rating page in the store
    void openBazaarRating() {
        // setPackage sends this link only to the store app. If that app is missing, startActivity
        // throws ActivityNotFoundException.
        Intent rating = new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=" + getPackageName()));
        rating.setPackage("com.farsitel.bazaar");
        startActivity(rating);
    }

    boolean isNetworkAvailable() {
        // This is true only when there is an active network that also reports itself connected.
        return NetworkState.isAvailable(this);
    }
}
