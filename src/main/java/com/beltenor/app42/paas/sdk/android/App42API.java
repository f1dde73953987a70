package com.beltenor.app42.paas.sdk.android;

import android.content.Context;

import com.beltenor.app42.paas.sdk.android.event.App42Preferences;
import com.beltenor.app42.paas.sdk.android.game.ScoreBoardService;

/**
 * Entry point of the SDK: keeps the app's context and keys, the db name, the logged-in user and
 * whether analytics tracking is on, and builds the services that use them.
 */
public class App42API {

	public static Context appContext;

	/**
	 * Off until the app turns it on; EventService then refuses every event but INSTALL.
	 */
	public static boolean isEventServiceEnable = false;

	static String apiKey;
	static String secretKey;
	static String dbName;
	private static String loggedInUser;

	public static void initialize(Context context, String apiKey,
			String secretKey) {
		appContext = context;
		App42API.apiKey = apiKey;
		App42API.secretKey = secretKey;
	}

	public static void setDbName(String dbName) {
		App42API.dbName = dbName;
	}

	public static ScoreBoardService buildScoreBoardService() {
		return new ScoreBoardService(apiKey, secretKey);
	}

	public static String getLoggedInUser() {
		return loggedInUser;
	}

	public static void setLoggedInUser(String loggedInUser) {
		App42API.loggedInUser = loggedInUser;
	}

	/**
	 * Called once the server has taken an event: records when the event and the last
	 * communication happened, and marks the install tracked when the event is INSTALL.
	 */
	public static void eventOccured(String eventName) {
		long now = System.currentTimeMillis();
		App42Preferences pref = App42Preferences.instance();
		pref.setLastEventTime(eventName, now);
		pref.setLastCommunicationTime(now);
		if ("INSTALL".equals(eventName)) {
			pref.setInstallTracked(true);
			pref.setInstallTime(now);
		}
	}
}
