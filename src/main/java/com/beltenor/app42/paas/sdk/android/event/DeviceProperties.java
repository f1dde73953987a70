package com.beltenor.app42.paas.sdk.android.event;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The facts of this device and app that go with every event as its super properties.
 */
public class DeviceProperties {

	private final Context context;

	public DeviceProperties(Context context) {
		this.context = context;
	}

	/**
	 * counter is the number of tracking calls in progress, as EventService counts them.
	 */
	public JSONObject getSuperProperties(int counter) throws JSONException,
			PackageManager.NameNotFoundException {
		JSONObject props = new JSONObject();
		props.put("app42_os", "Android");
		props.put("app42_osVersion", Build.VERSION.RELEASE);
		props.put("app42_manufacturer", Build.MANUFACTURER);
		props.put("app42_model", Build.MODEL);
		props.put("app42_packageName", context.getPackageName());
		props.put("app42_appVersion", context.getPackageManager()
				.getPackageInfo(context.getPackageName(), 0).versionName);
		props.put("app42_counter", counter);
		return props;
	}
}
