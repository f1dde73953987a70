package com.example.hamidrezasahraei.HarfDoozak;

import android.os.Handler;
import android.view.View;

class HelpClickListener implements View.OnClickListener {

    final MainActivity activity;

    HelpClickListener(MainActivity main){
        activity = main;
    }

    @Override
    public void onClick(View v) {

        // Create a flipping effect on the buttons

        // This next chunk of code uses Handler to delay execution in order to animate the buttons.
        new Handler().postDelayed(new SliderFlipOutHelpTask(this), 300);
        new Handler().postDelayed(new SliderFlipOutStartTask(this), 600);
        new Handler().postDelayed(new SliderFlipOutLeaderboardTask(this), 900);
        new Handler().postDelayed(new SliderFlipOutAboutTask(this), 1200);
        new Handler().postDelayed(new SliderFlipOutBuyTask(this), 1500);
        new Handler().postDelayed(new OpenSliderTask(this), 1800);

    }
}
