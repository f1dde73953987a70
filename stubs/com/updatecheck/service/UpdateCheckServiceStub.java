/*
 * Stand-in for the store's update-check service stub, which cannot be had here. It claims no
 * update by itself: it hands on only the interface that a bound service's binder holds locally
 * (so a test can bind its own service); a null or remote binder gives null.
 */
package com.updatecheck.service;

import android.os.IBinder;

public class UpdateCheckServiceStub {

    public static final String DESCRIPTOR = "com.updatecheck.service.UpdateCheckService";

    public static UpdateCheckService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        return (UpdateCheckService) obj.queryLocalInterface(DESCRIPTOR);
    }
}
