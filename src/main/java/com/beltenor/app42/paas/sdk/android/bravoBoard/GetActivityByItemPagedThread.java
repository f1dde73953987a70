/*
 * Runs one paged getActivityByItem call off the caller's thread and hands the resulting list, or
 * the App42Exception it threw, to the callback, which therefore runs on this worker thread.
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;

import java.util.ArrayList;

class GetActivityByItemPagedThread extends Thread {
	final BravoBoardService service;
	private final String itemId;
	private final int max;
	private final int offset;
	private final App42CallBack callBack;

	GetActivityByItemPagedThread(BravoBoardService service, String itemId, int max,
			int offset, App42CallBack callBack) {
		this.service = service;
		this.itemId = itemId;
		this.max = max;
		this.offset = offset;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		try {
			// max and offset pass through unchecked here, so any argument checks and the request
			// happen inside this call.
			ArrayList<BravoBoard> bravoBoardList = service.getActivityByItem(
					itemId, max, offset);
			callBack.onSuccess(bravoBoardList);
		} catch (App42Exception ex) {
			App42Log.error(" Exception :" + ex);
			callBack.onException(ex);
		}
	}

}
