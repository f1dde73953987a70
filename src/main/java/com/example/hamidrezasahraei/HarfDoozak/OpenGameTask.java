/*
 * Opens the game screen and then finishes the main activity, so the menu is not left underneath on
 * the back stack.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.content.Intent;

class OpenGameTask implements Runnable {

    final StartClickListener   listener;

    OpenGameTask(StartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent i = new Intent(listener.activity.getApplicationContext(), Game.class);
        listener.activity.startActivity(i);
        listener.activity.finish();
    }
}
