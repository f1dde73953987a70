package com.beltenor.app42.paas.sdk.android.util;

import java.io.IOException;

/**
 * Base64 text of bytes and back, handed on to android.util.Base64.
 */
public class Base64 {

	public static String encodeBytes(byte[] source) {
		return android.util.Base64.encodeToString(source,
				android.util.Base64.NO_WRAP);
	}

	/**
	 * Text that is not Base64 gives an IOException.
	 */
	public static byte[] decode(String s) throws IOException {
		try {
			return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}
}
