/*
 * Removes a tag from an activity in the background via deleteTag, then passes the resulting
 * App42Response or the App42Exception to the callback.
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;
import com.beltenor.app42.paas.sdk.android.App42Response;

class DeleteTagThread extends Thread {
	final BravoBoardService service;
	private final String activityId;
	private final String userId;
	private final String tagName;
	private final App42CallBack callBack;

	DeleteTagThread(BravoBoardService service, String activityId,
			String userId, String tagName, App42CallBack callBack) {
		this.service = service;
		this.activityId = activityId;
		this.userId = userId;
		this.tagName = tagName;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		try {
			// activityId goes into deleteTag's commentId slot; the service puts comment id, user
			// id and tag into the DELETE path in that order and signs all three.
			App42Response response = service.deleteTag(activityId, userId,
					tagName);
			callBack.onSuccess(response);
		} catch (App42Exception ex) {
			App42Log.error(" Exception :" + ex);
			callBack.onException(ex);
		}
	}

}
