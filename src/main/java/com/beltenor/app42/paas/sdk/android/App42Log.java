package com.beltenor.app42.paas.sdk.android;

import android.util.Log;

/**
 * The SDK's log, written to the Android log under the tag "App42".
 */
public class App42Log {

	private static final String TAG = "App42";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
