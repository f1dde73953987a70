package com.beltenor.app42.paas.sdk.android;

/**
 * Receives the result of an asynchronous call, on the worker thread that ran it.
 */
public interface App42CallBack {

	void onSuccess(Object response);

	void onException(Exception ex);
}
