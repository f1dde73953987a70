/*
 * Runs BravoBoardService.addTagToActivity on its own thread and hands the resulting BravoBoard, or
 * the App42Exception, to an App42CallBack, so the blocking PUT never runs on the thread that
 * called start.
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;

class AddTagToActivityThread extends Thread {
	final BravoBoardService service;
	private final String tag;
	private final String activityId;
	private final String userId;
	private final App42CallBack callBack;

	AddTagToActivityThread(BravoBoardService service, String tag,
			String activityId, String userId, App42CallBack callBack) {
		this.service = service;
		this.tag = tag;
		this.activityId = activityId;
		this.userId = userId;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		try {
			// activityId fills the commentId parameter, so the argument order here must follow the
			// service signature: tag, comment id, user id.
			BravoBoard bravoBoard = service.addTagToActivity(tag, activityId,
					userId);
			callBack.onSuccess(bravoBoard);
		} catch (App42Exception ex) {
			// Only App42Exception is routed to onException, and the callback runs on this worker
			// thread.
			App42Log.error(" Exception :" + ex);
			callBack.onException(ex);
		}
	}

}
