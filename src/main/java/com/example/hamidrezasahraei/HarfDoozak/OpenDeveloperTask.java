/*
 * Runs as the last step of the developer button sequence. It opens the developer screen and then
 * finishes the main activity, taking it off the back stack.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.content.Intent;

class OpenDeveloperTask implements Runnable {

    final DevClickListener listener;

    OpenDeveloperTask(DevClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // The intent is built from the application context but launched through the activity, so
        // no new-task flag is needed.
        Intent i = new Intent(listener.activity.getApplicationContext(), Developer.class);
        listener.activity.startActivity(i);
        listener.activity.finish();
    }
}
