/*
 * Performs deleteActivityById off the caller's thread and reports the App42Response, or the
 * App42Exception, to the callback.
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;
import com.beltenor.app42.paas.sdk.android.App42Response;

class DeleteActivityByIdThread extends Thread {
	final BravoBoardService service;
	private final String activityId;
	private final App42CallBack callBack;

	DeleteActivityByIdThread(BravoBoardService service, String activityId,
			App42CallBack callBack) {
		this.service = service;
		this.activityId = activityId;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		try {
			// The service signs the id as commentId and issues a DELETE; onSuccess is reached only
			// if that call returns without throwing.
			App42Response response = service.deleteActivityById(activityId);
			callBack.onSuccess(response);
		} catch (App42Exception ex) {
			App42Log.error(" Exception :" + ex);
			// onException is called on this worker thread, not on the thread that started it.
			callBack.onException(ex);
		}
	}

}
