package com.example.hamidrezasahraei.HarfDoozak;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.updatecheck.service.UpdateCheckServiceStub;

/**
 * This class creates behavior for when the service is connected
 */
class UpdateCheckServiceConnection implements ServiceConnection {

    final Lose lose;

    UpdateCheckServiceConnection(Lose l) {
        lose = l;
    }

    /**
     * Stores the service proxy on lose and reads a version code into updateVersionCode. Any value
     * other than -1 makes SubmitScoreClickListener show the update prompt.
     */
    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {

        lose.updateCheckService = UpdateCheckServiceStub.asInterface(service);

        // If the call fails, updateVersionCode keeps its previous value.
        try {
            lose.updateVersionCode = lose.updateCheckService.getVersionCode(lose.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("UpdateCheck", "onServiceConnected(): Connected");
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // This is called when the connection with the service has been
        // unexpectedly disconnected -- that is, its process crashed.

        lose.updateCheckService = null;
        // updateCheckService is cleared above, but updateVersionCode keeps the last value read.
        Log.e("UpdateCheck", "onServiceDisconnected(): Disconnected");
    }
}
