package com.beltenor.app42.paas.sdk.android.event;

import com.beltenor.app42.paas.sdk.android.App42Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's acknowledgement of an event or of user properties: {"success":true,...}.
 */
public class EventResponseBuilder {

	public App42Response buildResponse(String json) throws JSONException {
		App42Response response = new App42Response();
		response.setStrResponse(json);
		response.setResponseSuccess(new JSONObject(json).getBoolean("success"));
		return response;
	}

	/**
	 * The props the server took are kept as the install properties, with the time of the update.
	 */
	public App42Response buildPropertiesResponse(String json, JSONObject props)
			throws JSONException {
		App42Response response = buildResponse(json);
		App42Preferences.instance().setInstallProperties(props);
		App42Preferences.instance().setUserUpdatedOn(System.currentTimeMillis());
		return response;
	}
}
