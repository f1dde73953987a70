/*
 * Wraps one SharedPreferences file named "app42", private to the app, behind typed getters and
 * setters with fixed keys, some of them suffixed with an event name. Every call looks the file up
 * again through App42API.appContext, so App42API.initialize must have set the context first.
 * Setters use apply(), which updates the in-memory values at once and writes to disk in the
 * background.
 */
package com.beltenor.app42.paas.sdk.android.event;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltenor.app42.paas.sdk.android.App42API;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the event service remembers between calls and runs, kept in the SharedPreferences of
 * App42API.appContext. Times are milliseconds since 1970, 0 when not yet known.
 */
public class App42Preferences {

	/**
	 * Single shared instance created when the class loads. It holds no state itself; everything
	 * lives in the preferences file.
	 */
	private static final App42Preferences instance = new App42Preferences();

	public static App42Preferences instance() {
		return instance;
	}

	private SharedPreferences prefs() {
		return App42API.appContext.getSharedPreferences("app42",
				Context.MODE_PRIVATE);
	}

	/**
	 * Unlike the lastEventTime keys, these keys keep the event name's case, so "Start" and "START"
	 * are separate flags.
	 */
	public boolean isActivityEnded(String eventName) {
		return prefs().getBoolean("activityEnded_" + eventName, false);
	}

	public void setActivityEnded(String eventName, boolean ended) {
		prefs().edit().putBoolean("activityEnded_" + eventName, ended).apply();
	}

	public boolean isInstallTracked() {
		return prefs().getBoolean("installTracked", false);
	}

	public void setInstallTracked(boolean tracked) {
		prefs().edit().putBoolean("installTracked", tracked).apply();
	}

	public long getInstallTime() {
		return prefs().getLong("installTime", 0);
	}

	public void setInstallTime(long time) {
		prefs().edit().putLong("installTime", time).apply();
	}

	/**
	 * Event names are kept upper-cased, as App42API.eventOccured receives them.
	 */
	public long getLastEventTime(String eventName) {
		// For example, "install" and "INSTALL" both read the key lastEventTime_INSTALL.
		return prefs().getLong("lastEventTime_" + eventName.toUpperCase(), 0);
	}

	public void setLastEventTime(String eventName, long time) {
		prefs().edit().putLong("lastEventTime_" + eventName.toUpperCase(), time)
				.apply();
	}

	public long getLastCommunicationTime() {
		return prefs().getLong("lastCommunicatedAt", 0);
	}

	public void setLastCommunicationTime(long time) {
		prefs().edit().putLong("lastCommunicatedAt", time).apply();
	}

	public JSONObject getInstallProperties() throws JSONException {
		// With nothing stored, the default "{}" gives an empty object, while stored text that is
		// not valid JSON throws JSONException.
		return new JSONObject(prefs().getString("installProperties", "{}"));
	}

	public void setInstallProperties(JSONObject props) {
		// The object is saved as its text at this moment, so later changes to props are not
		// stored.
		prefs().edit().putString("installProperties", props.toString()).apply();
	}

	public long getUserUpdatedOn() {
		// Holds the time of the last user-properties update, set by EventResponseBuilder.
		return prefs().getLong("userUpdatedOn", 0);
	}

	public void setUserUpdatedOn(long time) {
		prefs().edit().putLong("userUpdatedOn", time).apply();
	}
}
