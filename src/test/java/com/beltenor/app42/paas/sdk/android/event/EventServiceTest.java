/*
 * Checks EventService against the per-test backend. Tracked events, activity start and end, and
 * logged-in user properties must reach the server and leave event times, update times and
 * properties in App42Preferences. An activity cannot be ended twice without a new start, and the
 * install event is tracked only once. User properties need a logged-in user, and while tracking is
 * off trackEvent is refused but trackInstallEvent still succeeds.
 */
package com.beltenor.app42.paas.sdk.android.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.beltenor.app42.paas.sdk.android.App42API;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Response;
import com.beltenor.app42.paas.sdk.android.BackendStubRule;
import com.beltenor.app42.paas.sdk.android.WaitingCallBack;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventServiceTest {

	@Rule
	public BackendStubRule backend = new BackendStubRule();

	/**
	 * Tracking is switched on before the service is built, because BackendStubRule switches it off
	 * at the start of each test.
	 */
	private EventService service() {
		App42API.isEventServiceEnable = true;
		return new EventService("test-key", "test-secret", "1.0");
	}

	@Test
	public void eventsActivitiesAndUserPropertiesReachTheServer() throws Exception {
		EventService service = service();
		assertTrue(service.trackEvent("LevelDone", new JSONObject().put("level", 3)).isResponseSuccess());
		// A successful trackEvent records a last-event time above zero for that event name.
		assertTrue(App42Preferences.instance().getLastEventTime("LevelDone") > 0);
		WaitingCallBack tracked = new WaitingCallBack();
		service.trackEvent("Hint", tracked);
		assertTrue(((App42Response) tracked.result()).isResponseSuccess());
		assertTrue(service.startActivity("Round", new JSONObject()).isResponseSuccess());
		assertTrue(service.endActivity("Round", new JSONObject()).isResponseSuccess());

		// The user is set only here; the third test shows the same call failing when no user is
		// logged in.
		App42API.setLoggedInUser("ali");
		assertTrue(service.setLoggedInUserProperties(new JSONObject().put("age", 20)).isResponseSuccess());
		assertTrue(service.updateLoggedInUserProperties(new JSONObject().put("city", "Tehran")).isResponseSuccess());
		// The updated city can be read back from the install properties kept in App42Preferences.
		assertEquals("Tehran", App42Preferences.instance().getInstallProperties().getString("city"));
		assertTrue(App42Preferences.instance().getUserUpdatedOn() > 0);
	}

	@Test
	public void anActivityEndsOnceUntilStartedAgainAndTheInstallIsTrackedOnce() {
		EventService service = service();
		// A fresh activity can be ended without a start, but a second end before a new start
		// throws.
		service.endActivity("Round", new JSONObject());
		App42Exception e = assertThrows(App42Exception.class, () -> service.endActivity("Round", new JSONObject()));
		assertEquals("Round already ended.", e.getMessage());
		service.startActivity("Round", new JSONObject());
		service.endActivity("Round", new JSONObject());

		// The first install track succeeds and stores an install time above zero; a second attempt
		// throws.
		service.trackInstallEvent();
		assertTrue(App42Preferences.instance().getInstallTime() > 0);
		e = assertThrows(App42Exception.class, () -> service.trackInstallEvent());
		assertEquals("Application install event is already tracked", e.getMessage());
	}

	@Test
	public void onlyInstallPassesWhileTrackingIsOffAndPropertiesNeedALoggedInUser() {
		EventService service = service();
		// No user is logged in here, since BackendStubRule reset it to null.
		App42Exception e = assertThrows(App42Exception.class,
				() -> service.setLoggedInUserProperties(new JSONObject()));
		assertEquals("loggedInUser parameter can not be null", e.getMessage());

		// The flag is cleared after the service was built, and trackEvent still refuses, so the
		// check happens at call time. trackInstallEvent passes with the flag off.
		App42API.isEventServiceEnable = false;
		e = assertThrows(App42Exception.class, () -> service.trackEvent("LevelDone"));
		assertEquals("Please enable Analytics tracking.", e.getMessage());
		assertTrue(service.trackInstallEvent().isResponseSuccess());
	}
}
