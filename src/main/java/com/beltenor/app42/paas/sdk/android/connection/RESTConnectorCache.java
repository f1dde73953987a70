package com.beltenor.app42.paas.sdk.android.connection;

import com.beltenor.app42.paas.sdk.android.App42Exception;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the services' requests over HTTP to the server named by the system property
 * "app42.server" (read at each call, default http://localhost:8042) plus the path the service
 * built: params as the query, the header table as HTTP headers, the body as JSON. Answers the
 * response text; an error status becomes an App42Exception with the server's message. The sign
 * params are already in the signature header, so they are not sent again.
 */
public class RESTConnectorCache {

	private static final RESTConnectorCache instance = new RESTConnectorCache();

	public static RESTConnectorCache getInstance() {
		return instance;
	}

	public String executeGet(String url, Hashtable<String, String> params,
			Hashtable<String, String> headers,
			Hashtable<String, String> signParams) throws IOException,
			URISyntaxException {
		return execute("GET", url, params, null, headers);
	}

	public String executePost(String url, Hashtable<String, String> params,
			String body, Hashtable<String, String> headers,
			Hashtable<String, String> signParams) throws IOException,
			URISyntaxException {
		return execute("POST", url, params, body, headers);
	}

	public String executePut(String url, Hashtable<String, String> params,
			String body, Hashtable<String, String> headers,
			Hashtable<String, String> signParams) throws IOException,
			URISyntaxException {
		return execute("PUT", url, params, body, headers);
	}

	public String executeDelete(String url, Hashtable<String, String> params,
			Hashtable<String, String> headers,
			Hashtable<String, String> signParams) throws IOException,
			URISyntaxException {
		return execute("DELETE", url, params, null, headers);
	}

	public String executeAnalyticsPost(String url,
			Hashtable<String, String> params, String body,
			Hashtable<String, String> headers,
			Hashtable<String, String> signParams) throws IOException,
			URISyntaxException {
		return execute("POST", url, params, body, headers);
	}

	public String executeAnalyticsGet(String url,
			Hashtable<String, String> params,
			Hashtable<String, String> headers,
			Hashtable<String, String> signParams) throws IOException,
			URISyntaxException {
		return execute("GET", url, params, null, headers);
	}

	private String execute(String method, String path,
			Hashtable<String, String> params, String body,
			Hashtable<String, String> headers) throws IOException,
			URISyntaxException {
		StringBuilder url = new StringBuilder(System.getProperty(
				"app42.server", "http://localhost:8042"));
		// Path values such as a tag are quoted where a URL does not allow them as they are.
		url.append(new URI(null, null, "/" + path, null).toASCIIString());
		char separator = '?';
		for (Map.Entry<String, String> param : params.entrySet()) {
			url.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
					.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
			separator = '&';
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(
				url.toString()).openConnection();
		try {
			connection.setRequestMethod(method);
			connection.setRequestProperty("Accept", "application/json");
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/json; charset=utf-8");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int status = connection.getResponseCode();
			if (status >= 400) {
				String error = read(connection.getErrorStream());
				// The server's error answer is {"error":"message"}.
				String message = error.startsWith("{") ? new JSONObject(error)
						.optString("error", error) : error;
				throw new App42Exception(message.length() > 0 ? message
						: "HTTP " + status);
			}
			return read(connection.getInputStream());
		} catch (org.json.JSONException e) {
			throw new App42Exception(e);
		} finally {
			connection.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				text.write(buffer, 0, n);
			}
			in.close();
		}
		return text.toString("UTF-8");
	}
}
