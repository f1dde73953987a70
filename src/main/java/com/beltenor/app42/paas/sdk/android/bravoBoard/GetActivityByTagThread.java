/*
 * Loads one page of tagged activities via getActivityByTag off the caller's thread, returning the
 * list or the App42Exception through the callback.
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;

import java.util.ArrayList;

class GetActivityByTagThread extends Thread {
	final BravoBoardService service;
	private final String tagName;
	/**
	 * max and offset are not checked here; the service validates max when run executes and puts
	 * both into the path, so tag t, max 10 and offset 20 give
	 * 1.0/bravoboard/comment/paging/tag/t/10/20.
	 */
	private final int max;
	private final int offset;
	private final App42CallBack callBack;

	GetActivityByTagThread(BravoBoardService service, String tagName, int max,
			int offset, App42CallBack callBack) {
		this.service = service;
		this.tagName = tagName;
		this.max = max;
		this.offset = offset;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		try {
			ArrayList<BravoBoard> bravoBoardList = service.getActivityByTag(
					tagName, max, offset);
			callBack.onSuccess(bravoBoardList);
		} catch (App42Exception ex) {
			App42Log.error(" Exception :" + ex);
			callBack.onException(ex);
		}
	}

}
