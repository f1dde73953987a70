/*
 * Fetches the activity count for one tag on a worker thread. tagName is kept as given and handed
 * straight to the service, and the caller receives the outcome only through callBack.
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;
import com.beltenor.app42.paas.sdk.android.App42Response;

/**
 * Runs getActivityCountByTag on its own thread. Only App42Exception reaches onException, and both
 * callbacks run on this thread.
 */
class GetActivityCountByTagThread extends Thread {
	final BravoBoardService service;
	private final String tagName;
	private final App42CallBack callBack;

	GetActivityCountByTagThread(BravoBoardService service, String tagName,
			App42CallBack callBack) {
		this.service = service;
		this.tagName = tagName;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		try {
			// The service's response is passed to onSuccess as returned, typed only as Object.
			App42Response response = service.getActivityCountByTag(tagName);
			callBack.onSuccess(response);
		} catch (App42Exception ex) {
			// The error is logged before onException runs, so the log line appears even if the
			// callback throws.
			App42Log.error(" Exception :" + ex);
			callBack.onException(ex);
		}
	}

}
