package com.beltenor.app42.paas.sdk.android.util;

import com.beltenor.app42.paas.sdk.android.App42Exception;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Argument checks of the services and the signature of their requests.
 */
public class Util {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * A null value, or a string that is empty or only blanks, fails naming the parameter.
	 */
	public static void throwExceptionIfNullOrBlank(Object obj, String name) {
		if (obj == null) {
			throw new App42Exception(name + " parameter can not be null");
		}
		if (obj instanceof String && ((String) obj).trim().length() == 0) {
			throw new App42Exception(name + " parameter can not be blank");
		}
	}

	public static void validateMax(int max) {
		if (max < 1) {
			throw new App42Exception("Max must be greater than zero.");
		}
	}

	/**
	 * Letters, digits, '_', '-' and spaces pass; any other character fails.
	 */
	public static void throwExceptionIfContainsSpecialChars(String name) {
		for (char c : name.toCharArray()) {
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && c != ' ') {
				throw new App42Exception(name
						+ " should not contain special characters");
			}
		}
	}

	/**
	 * HmacSHA1 with secretKey over each key followed by its value, keys in sorted order, as
	 * Base64 text.
	 */
	public static String sign(String secretKey, Hashtable<String, String> params)
			throws GeneralSecurityException {
		ArrayList<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		StringBuilder data = new StringBuilder();
		for (String key : keys) {
			data.append(key).append(params.get(key));
		}
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(secretKey.getBytes(UTF8), "HmacSHA1"));
		return Base64.encodeBytes(mac.doFinal(data.toString().getBytes(UTF8)));
	}
}
