package com.beltenor.app42.paas.sdk.android;

import backendstub.BackendStubServer;

import java.io.IOException;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend's stand-in on a free port for one test, points the SDK at it and sets
 * App42API's static state afresh, so no test depends on another.
 */
public class BackendStubRule extends ExternalResource {

	private BackendStubServer server;

	@Override
	protected void before() throws IOException {
		server = BackendStubServer.start(0);
		System.setProperty("app42.server", "http://localhost:" + server.getPort());
		App42API.initialize(RuntimeEnvironment.getApplication(), "test-key", "test-secret");
		App42API.setDbName(null);
		App42API.setLoggedInUser(null);
		App42API.isEventServiceEnable = false;
	}

	@Override
	protected void after() {
		server.stop();
		System.clearProperty("app42.server");
	}
}
