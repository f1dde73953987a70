package com.example.hamidrezasahraei.HarfDoozak;

import android.os.Handler;
import android.view.View;

class MainAnimationClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainAnimationClickListener(MainActivity main){
        activity = main;
    }

    @Override
    public void onClick(View v) {

        // Create a flipping effect on the buttons

        // This next chunk of code uses Handler to delay execution in order to animate the buttons.
        new Handler().postDelayed(new MainFlipOutERunnable(this), 300);
        new Handler().postDelayed(new MainFlipOutBRunnable(this), 600);
        new Handler().postDelayed(new MainFlipOutCRunnable(this), 900);
        new Handler().postDelayed(new FlipOutFTask(this), 1200);
        new Handler().postDelayed(new FlipOutDTask(this), 1500);
        new Handler().postDelayed(new OpenSliderTask(this), 1800);

    }
}
