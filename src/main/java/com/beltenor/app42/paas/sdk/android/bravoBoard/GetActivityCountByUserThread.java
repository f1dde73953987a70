/*
 * Asks for the number of activities by one user on a worker thread. The caller constructs it with
 * the service, the user id and a callback, then calls start() once.
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;
import com.beltenor.app42.paas.sdk.android.App42Response;

/**
 * Runs getActivityCountByUser on its own thread. Only App42Exception reaches onException, and both
 * callbacks run on this thread.
 */
class GetActivityCountByUserThread extends Thread {
	final BravoBoardService service;
	private final String userId;
	private final App42CallBack callBack;

	GetActivityCountByUserThread(BravoBoardService service, String userId,
			App42CallBack callBack) {
		this.service = service;
		this.userId = userId;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		try {
			// Any failure here skips onSuccess and goes to the catch below.
			App42Response response = service.getActivityCountByUser(userId);
			callBack.onSuccess(response);
		} catch (App42Exception ex) {
			// onException receives the same exception object that was logged, not a wrapper.
			App42Log.error(" Exception :" + ex);
			callBack.onException(ex);
		}
	}

}
