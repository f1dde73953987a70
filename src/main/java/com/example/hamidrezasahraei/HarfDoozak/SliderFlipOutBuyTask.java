/*
 * Runnable posted from the help click: it makes the menu's buy button visible and plays a 400 ms
 * FlipOutX on it, reaching the button through the listener's activity.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class SliderFlipOutBuyTask implements Runnable {
    final HelpClickListener   listener;

    SliderFlipOutBuyTask(HelpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run () {
        listener.activity.buyButton.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FlipOutX).duration(400).playOn(listener.activity.buyButton);
    }
}
