/*
 * Fetches one page of a user's activities away from the caller's thread. All four arguments are
 * stored in final fields at construction and passed unchanged once start() runs run().
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;

import java.util.ArrayList;

/**
 * Runs getActivityByUser on its own thread. Both callbacks are called on this worker thread.
 */
class GetActivityByUserThread extends Thread {
	final BravoBoardService service;
	private final String userId;
	private final int max;
	private final int offset;
	private final App42CallBack callBack;

	GetActivityByUserThread(BravoBoardService service, String userId,
			int max, int offset, App42CallBack callBack) {
		this.service = service;
		this.userId = userId;
		this.max = max;
		this.offset = offset;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		// Only App42Exception is caught, so any other runtime exception ends the thread without
		// reaching callBack.
		try {
			ArrayList<BravoBoard> bravoBoardList = service.getActivityByUser(
					userId, max, offset);
			// If onSuccess itself throws App42Exception, the same catch logs it and then calls
			// onException as well.
			callBack.onSuccess(bravoBoardList);
		} catch (App42Exception ex) {
			App42Log.error(" Exception :" + ex);
			callBack.onException(ex);
		}
	}

}
