package com.example.hamidrezasahraei.HarfDoozak;

import android.app.Activity;

/**
 * Finishes an activity on its UI thread; tick() calls this from the timer thread.
 */
class ActivityFinisher implements Runnable {
    final Activity activity;

    ActivityFinisher(final Activity activity) {
        this.activity = activity;
    }

    static void finishActivity(Activity activity) {
        activity.runOnUiThread(new ActivityFinisher(activity));
    }
    @Override
    public void run() {
        activity.finish();
    }
}
