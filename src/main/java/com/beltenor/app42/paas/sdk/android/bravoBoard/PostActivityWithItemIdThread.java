/*
 * Posts a comment under a caller-chosen item id on a worker thread, then hands the resulting
 * BravoBoard or the App42Exception to the callback.
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;

class PostActivityWithItemIdThread extends Thread {
	final BravoBoardService service;
	private final String userId;
	private final String itemId;
	private final String comment;
	private final App42CallBack callBack;

	PostActivityWithItemIdThread(BravoBoardService service, String userId, String itemId,
			String comment, App42CallBack callBack) {
		this.service = service;
		this.userId = userId;
		this.itemId = itemId;
		this.comment = comment;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		try {
			// Unlike PostActivityThread, the item id is sent as given rather than generated; the
			// order must be user id, item id, comment to match the three-string overload.
			BravoBoard bravoBoard = service.postActivityWithItemId(userId,
					itemId, comment);
			callBack.onSuccess(bravoBoard);
		} catch (App42Exception ex) {
			App42Log.error(" Exception :" + ex);
			callBack.onException(ex);
		}
	}

}
