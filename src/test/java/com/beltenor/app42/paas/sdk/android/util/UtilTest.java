/*
 * Checks Util's argument guards and that its request signature does not depend on the order in
 * which parameters were added.
 */
package com.beltenor.app42.paas.sdk.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.beltenor.app42.paas.sdk.android.App42Exception;

import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void checksRejectNullBlankSpecialCharactersAndMaxBelowOne() {
		// Null and whitespace-only values are rejected, with a message naming the parameter.
		// validateMax accepts 1 but not 0. The angle brackets count as special characters, while
		// letters, digits, underscore and spaces pass.
		App42Exception e = assertThrows(App42Exception.class, () -> Util.throwExceptionIfNullOrBlank(null, "User Id"));
		assertEquals("User Id parameter can not be null", e.getMessage());
		assertThrows(App42Exception.class, () -> Util.throwExceptionIfNullOrBlank(" ", "Comment"));
		Util.throwExceptionIfNullOrBlank("hi", "Comment");
		assertThrows(App42Exception.class, () -> Util.validateMax(0));
		Util.validateMax(1);
		assertThrows(App42Exception.class, () -> Util.throwExceptionIfContainsSpecialChars("level<1>"));
		Util.throwExceptionIfContainsSpecialChars("Level_1 done");
	}

	@Test
	public void signIsTheHmacOfTheParametersInSortedKeyOrder() throws Exception {
		// A Hashtable's iteration order is unspecified, so matching the fixed signature shows that
		// sign sorts the keys itself: apiKey, body, version.
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("version", "1.0");
		params.put("body", "{\"a\":\"\u00fc\"}");
		params.put("apiKey", "k");
		// HmacSHA1("secret", "apiKeyk" + "body{\"a\":\"ü\"}" + "version1.0"), Base64
		assertEquals("dskxfzvJyMOQpNwo2Wclv8e9nWQ=", Util.sign("secret", params));
	}
}
