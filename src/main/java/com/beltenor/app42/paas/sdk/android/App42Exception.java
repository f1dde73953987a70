package com.beltenor.app42.paas.sdk.android;

/**
 * Unchecked exception of every SDK call: a rejected argument, a failed request or an error status
 * from the server, whose message it then carries.
 */
public class App42Exception extends RuntimeException {

	public App42Exception(String message) {
		super(message);
	}

	public App42Exception(Throwable cause) {
		super(cause);
	}
}
