/*
 * The main menu starts the app-wide music service and gives each of its five buttons a click
 * listener that holds this activity. It then posts five reveal tasks 300 ms apart. The listeners
 * and tasks reach the buttons through the package-visible fields. isPackageInstalled and
 * isNetworkAvailable are helpers for them.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.Button;

/**
 * The main menu. Its five buttons start hidden and are revealed one after another; each opens a
 * screen once the buttons have flipped out.
 */
public class MainActivity extends Activity {

    /**
     * These fields are filled in onCreate before any listener or posted task can run, because both
     * read them through this activity.
     */
    Button startButton;
    Button leaderboardButton;
    Button aboutButton;
    Button helpButton;
    Button buyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // background music for the whole app
        startService(new Intent(this, MusicService.class));

        startButton = findViewById(R.id.Main_start_btn);
        leaderboardButton = findViewById(R.id.Main_leaderboard_btn);
        aboutButton = findViewById(R.id.Main_about_btn);
        helpButton = findViewById(R.id.Main_help_btn);
        buyButton = findViewById(R.id.Main_buy_btn);

        startButton.setOnClickListener(new StartClickListener(this));
        leaderboardButton.setOnClickListener(new LeaderboardClickListener(this));
        aboutButton.setOnClickListener(new DevClickListener(this));
        helpButton.setOnClickListener(new HelpClickListener(this));
        buyButton.setOnClickListener(new BazaarClickListener(this));

        // reveal the buttons one after another
        Handler handler = new Handler();
        // The reveals start at 300, 600, 900, 1200 and 1500 ms. The second task is given the
        // floating animation, which is loaded here.
        handler.postDelayed(new StartButtonRevealRunnable(this), 300);
        handler.postDelayed(new FadeInAnimationTask(this,
                AnimationUtils.loadAnimation(this, R.anim.floating)), 600);
        handler.postDelayed(new FadeInDownTask(this), 900);
        handler.postDelayed(new FadeInLeftTask(this), 1200);
        handler.postDelayed(new FadeInRightTask(this), 1500);
    }

    /**
     * Asks the package manager for the package's info with no flags. NameNotFoundException means
     * no such package is installed, so the method returns false.
     */
    boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Delegates to NetworkState, which is false when there is no active network or it is not
     * connected.
     */
    boolean isNetworkAvailable() {
        return NetworkState.isAvailable(this);
    }
}
