/*
 * Fetches the activities for one item through the unpaged getActivityByItem on a worker thread and
 * delivers the list, or the failure, to the callback.
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;

import java.util.ArrayList;

class GetActivityByItemThread extends Thread {
	final BravoBoardService service;
	private final String itemId;
	private final App42CallBack callBack;

	GetActivityByItemThread(BravoBoardService service, String itemId,
			App42CallBack callBack) {
		this.service = service;
		this.itemId = itemId;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		try {
			// This overload sends only itemId; no max or offset is put in the path or the signed
			// values.
			ArrayList<BravoBoard> bravoBoardList = service.getActivityByItem(itemId);
			callBack.onSuccess(bravoBoardList);
		} catch (App42Exception ex) {
			App42Log.error(" Exception :" + ex);
			callBack.onException(ex);
		}
	}

}
