/*
 * Opens the slider screen and then finishes the main activity. The intent comes from the
 * application context but starts through the activity.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.content.Intent;

class OpenSliderTask implements Runnable {

    final HelpClickListener   listener;

    OpenSliderTask(HelpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run () {
        Intent intent = new Intent(listener.activity.getApplicationContext(), Slider.class);
        listener.activity.startActivity(intent);
        listener.activity.finish();

    }
}
