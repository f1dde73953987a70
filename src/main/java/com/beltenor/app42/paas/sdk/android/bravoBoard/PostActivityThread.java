/*
 * Posts a comment in the background through the two-argument postActivity and returns the created
 * BravoBoard, or the App42Exception, via the callback.
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;

class PostActivityThread extends Thread {
	final BravoBoardService service;
	private final String userId;
	private final String comment;
	private final App42CallBack callBack;

	PostActivityThread(BravoBoardService service, String userId,
			String comment, App42CallBack callBack) {
		this.service = service;
		this.userId = userId;
		this.comment = comment;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		try {
			// The service builds a fresh hex item id from Math.random for each call, so every run
			// posts under a newly generated id.
			BravoBoard bravoBoard = service.postActivity(userId, comment);
			callBack.onSuccess(bravoBoard);
		} catch (App42Exception ex) {
			App42Log.error(" Exception :" + ex);
			callBack.onException(ex);
		}
	}

}
