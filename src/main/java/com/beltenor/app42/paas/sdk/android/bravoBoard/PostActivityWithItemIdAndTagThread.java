/*
 * Posts one activity with a chosen item id and a tag off the caller's thread. The five arguments
 * are copied into final fields at construction and passed unchanged to the four-argument
 * postActivityWithItemId.
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;

/**
 * Runs postActivityWithItemId with a tag on its own thread, keeping the order userId, itemId,
 * comment, tagName. Callbacks run on this worker thread.
 */
class PostActivityWithItemIdAndTagThread extends Thread {
	final BravoBoardService service;
	private final String userId;
	private final String itemId;
	private final String comment;
	private final String tagName;
	private final App42CallBack callBack;

	PostActivityWithItemIdAndTagThread(BravoBoardService service, String userId, String itemId,
			String comment, String tagName, App42CallBack callBack) {
		this.service = service;
		this.userId = userId;
		this.itemId = itemId;
		this.comment = comment;
		this.tagName = tagName;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		try {
			// All four arguments are Strings, so swapping two would still compile but post the
			// wrong data.
			BravoBoard bravoBoard = service.postActivityWithItemId(userId,
					itemId, comment, tagName);
			// The BravoBoard the service returns reaches onSuccess as an Object, and callers cast
			// it back.
			callBack.onSuccess(bravoBoard);
		} catch (App42Exception ex) {
			// The failure is logged first and then passed to onException as the same object.
			App42Log.error(" Exception :" + ex);
			callBack.onException(ex);
		}
	}

}
