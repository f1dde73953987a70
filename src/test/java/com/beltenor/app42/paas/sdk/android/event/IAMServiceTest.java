/*
 * Checks IAMService against the per-test backend. The config fetched for version 1.0 must hold a
 * campaigns object with a welcome entry. Asking which of welcome and unknown are eligible must
 * give back a one-element array holding welcome.
 */
package com.beltenor.app42.paas.sdk.android.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltenor.app42.paas.sdk.android.BackendStubRule;
import com.beltenor.app42.paas.sdk.android.WaitingCallBack;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IAMServiceTest {

	@Rule
	public BackendStubRule backend = new BackendStubRule();

	@Test
	public void theConfigAndTheEligibleCampaignsComeFromTheServer() throws Exception {
		IAMService service = new IAMService("test-key", "test-secret");
		assertTrue(new JSONObject(service.getConfig("1.0")).getJSONObject("campaigns").has("welcome"));

		WaitingCallBack eligible = new WaitingCallBack();
		// The async result arrives as a JSON string and is parsed here; unknown is left out of the
		// eligible list.
		service.getEligibleCampaigns(new JSONArray().put("welcome").put("unknown"), eligible);
		JSONArray campaigns = new JSONObject((String) eligible.result()).getJSONArray("campaigns");
		assertEquals(1, campaigns.length());
		assertEquals("welcome", campaigns.getString(0));
	}
}
