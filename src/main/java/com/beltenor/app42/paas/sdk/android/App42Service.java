package com.beltenor.app42.paas.sdk.android;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Base of every service: the keys and version the requests are signed and addressed with, and the
 * tables each request starts from.
 */
public class App42Service {

	protected String apiKey;
	protected String secretKey;
	protected String version;

	private HashMap<String, String> otherMetaHeaders = new HashMap<String, String>();

	/**
	 * A fresh table of what every request signs: the api key, the version and a UTC time stamp.
	 */
	protected Hashtable<String, String> populateSignParams() {
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("apiKey", apiKey);
		params.put("version", version);
		params.put("timeStamp", format.format(new Date()));
		return params;
	}

	/**
	 * A fresh table of the meta headers sent with the request: the db name set through
	 * App42API.setDbName, and the headers given to setOtherMetaHeaders, which go with this one
	 * request only.
	 */
	protected Hashtable<String, String> populateMetaHeaderParams() {
		Hashtable<String, String> headers = new Hashtable<String, String>();
		if (App42API.dbName != null) {
			headers.put("dbName", App42API.dbName);
		}
		headers.putAll(otherMetaHeaders);
		otherMetaHeaders = new HashMap<String, String>();
		return headers;
	}

	/**
	 * Headers for the next request, for example BravoBoardService's "tag".
	 */
	public void setOtherMetaHeaders(HashMap<String, String> otherMetaHeaders) {
		this.otherMetaHeaders = otherMetaHeaders;
	}
}
