package com.beltenor.app42.paas.sdk.android;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Keeps what an async call hands to its callback, for the test thread to wait for.
 */
public class WaitingCallBack implements App42CallBack {

	private final CountDownLatch done = new CountDownLatch(1);
	private volatile Object result;

	@Override
	public void onSuccess(Object response) {
		result = response;
		done.countDown();
	}

	@Override
	public void onException(Exception ex) {
		result = ex;
		done.countDown();
	}

	/** The response or the exception, once one has arrived (waits at most 10 s). */
	public Object result() throws InterruptedException {
		assertTrue("no callback arrived", done.await(10, TimeUnit.SECONDS));
		return result;
	}
}
