/*
 * Exercises BravoBoardService against the server that BackendStubRule starts on a local port for
 * each test. It posts activities with and without items and tags, then counts and pages them by
 * user, tag and item. It adds and removes tags and deletes an activity. It also checks that an
 * error status arrives as App42Exception with the server's message, and that async calls hand
 * their result or failure to the callback.
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.BackendStubRule;
import com.beltenor.app42.paas.sdk.android.WaitingCallBack;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BravoBoardServiceTest {

	@Rule
	public BackendStubRule backend = new BackendStubRule();

	private final BravoBoardService service = new BravoBoardService("test-key", "test-secret", "app");

	@Test
	public void activitiesArePostedTaggedListedCountedAndDeleted() {
		// Four posts are made: u1 has first (tag news) and second (item1), and u2 has third
		// (item1, tag news) and fourth. So u1 counts 2 and item1 counts 2.
		BravoBoard first = service.postActivity("u1", "first", "news");
		BravoBoard second = service.postActivityWithItemId("u1", "item1", "second");
		service.postActivityWithItemId("u2", "item1", "third", "news");
		// the tag of a tagged post does not stick to the next one
		BravoBoard plain = service.postActivity("u2", "fourth");
		assertEquals(Arrays.asList("news"), first.getTags());
		assertTrue(plain.getTags().isEmpty());

		assertEquals(2, service.getActivityCountByUser("u1").getTotalRecords());
		// With both paging arguments set to 1, one post comes back and it is u1's second one, so
		// this server lists in posting order.
		List<BravoBoard> page = service.getActivityByUser("u1", 1, 1);
		assertEquals(1, page.size());
		assertEquals("second", page.get(0).getComment());

		// Tagging second raises news to three: first, second and third. The returned activity
		// already carries the added tag.
		assertEquals(Arrays.asList("news"), service.addTagToActivity("news", second.getId(), "u1").getTags());
		assertEquals(3, service.getActivityCountByTag("news").getTotalRecords());
		assertEquals(3, service.getActivityByTag("news", 10, 0).size());

		assertEquals(2, service.getActivityCountByItem("item1").getTotalRecords());
		assertEquals(2, service.getActivityByItem("item1").size());
		// item1 holds second and then third, so the page at position 1 is third.
		assertEquals("third", service.getActivityByItem("item1", 1, 1).get(0).getComment());

		// Untagging first drops news to 2, and deleting first leaves u1 with only second.
		service.deleteTag(first.getId(), "u1", "news");
		assertEquals(2, service.getActivityCountByTag("news").getTotalRecords());
		assertTrue(service.deleteActivityById(first.getId()).isResponseSuccess());
		assertEquals(1, service.getActivityCountByUser("u1").getTotalRecords());
	}

	@Test
	public void anErrorStatusReachesTheCallerWithTheServersMessage() {
		// a9 was never posted in this test's fresh server, so the call throws, with the server's
		// text as the exception message.
		App42Exception e = assertThrows(App42Exception.class, () -> service.deleteActivityById("a9"));
		assertEquals("No activity a9", e.getMessage());
	}

	@Test
	public void asyncCallsHandTheResultOrTheExceptionToTheCallBack() throws Exception {
		WaitingCallBack posted = new WaitingCallBack();
		// The callback overload hands its result to the callback rather than returning it;
		// result() blocks up to 10 s until the callback arrives.
		service.postActivity("u1", "hello", posted);
		assertEquals("hello", ((BravoBoard) posted.result()).getComment());

		WaitingCallBack failed = new WaitingCallBack();
		// In the async form the failure reaches onException instead of being thrown, and this
		// message also names the user.
		service.deleteTag("a9", "u1", "news", failed);
		assertEquals("No activity a9 of user u1", ((App42Exception) failed.result()).getMessage());
	}
}
