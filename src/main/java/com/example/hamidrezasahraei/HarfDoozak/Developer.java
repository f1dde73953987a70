package com.example.hamidrezasahraei.HarfDoozak;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The about screen: who made the game, and a button back to the main menu.
 */
public class Developer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.developer);
        findViewById(R.id.Developer_back_btn).setOnClickListener(new DeveloperClickListener(this));
    }

    // the menu finished itself when it opened this screen, so open it again
    void handleButtonClick() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        handleButtonClick();
    }
}
