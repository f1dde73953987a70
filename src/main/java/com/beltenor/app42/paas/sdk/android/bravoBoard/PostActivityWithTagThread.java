/*
 * Posts a tagged activity with no item id from a worker thread. The caller builds it with the
 * service, the three Strings and a callback, then calls start().
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;

/**
 * Runs postActivity(userId, comment, tagName) on its own thread. A failure, including blank
 * arguments checked there, reaches callBack through onException.
 */
class PostActivityWithTagThread extends Thread {
	final BravoBoardService service;
	private final String userId;
	private final String comment;
	private final String tagName;
	private final App42CallBack callBack;

	PostActivityWithTagThread(BravoBoardService service, String userId,
			String comment, String tagName, App42CallBack callBack) {
		this.service = service;
		this.userId = userId;
		this.comment = comment;
		this.tagName = tagName;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		try {
			// Exceptions other than App42Exception are not caught here and never reach callBack.
			BravoBoard bravoBoard = service.postActivity(userId, comment,
					tagName);
			// onSuccess gets the BravoBoard only after the service has returned it in full.
			callBack.onSuccess(bravoBoard);
		} catch (App42Exception ex) {
			App42Log.error(" Exception :" + ex);
			callBack.onException(ex);
		}
	}

}
