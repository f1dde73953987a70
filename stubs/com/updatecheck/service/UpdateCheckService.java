/*
 * Stand-in for the client interface of the store's update-check service, which cannot be had
 * here. UpdateCheckServiceStub.asInterface hands it out.
 */
package com.updatecheck.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface UpdateCheckService extends IInterface {

    /**
     * The version code of a newer version of the given package in the store, or -1 when there is
     * none.
     */
    long getVersionCode(String packageName) throws RemoteException;
}
