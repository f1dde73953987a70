/*
 * Saves three scores for one game through a ScoreBoardService built from App42API, each with an
 * e-mail JSON object added first. It then asks for the top two, which must come back highest first
 * with user names, values and creation times.
 */
package com.beltenor.app42.paas.sdk.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.beltenor.app42.paas.sdk.android.App42API;
import com.beltenor.app42.paas.sdk.android.BackendStubRule;
import com.beltenor.app42.paas.sdk.android.WaitingCallBack;

import java.math.BigDecimal;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardServiceTest {

	@Rule
	public BackendStubRule backend = new BackendStubRule();

	@Test
	public void savedScoresComeBackHighestFirst() throws Exception {
		// The database name is set before the service is built.
		App42API.setDbName("Users");
		ScoreBoardService service = App42API.buildScoreBoardService();
		// The scores are ali 30, sara 75 and reza 50. The top two must be sara 75 and then reza
		// 50, which leaves ali out.
		for (String[] entry : new String[][] { { "ali", "30" }, { "sara", "75" }, { "reza", "50" } }) {
			service.addJSONObject("Email", new JSONObject().put("email", entry[0] + "@example.com"));
			WaitingCallBack saved = new WaitingCallBack();
			service.saveUserScore("Harfdoozak", entry[0], new BigDecimal(entry[1]), saved);
			// Each save answers with a game whose first score belongs to the player just saved.
			assertEquals(entry[0], ((Game) saved.result()).getScoreList().get(0).getUserName());
		}

		WaitingCallBack top = new WaitingCallBack();
		service.getTopScores("Harfdoozak", 2, top);
		Game game = (Game) top.result();
		assertEquals("Harfdoozak", game.getName());
		assertEquals(2, game.getScoreList().size());
		assertEquals("sara", game.getScoreList().get(0).getUserName());
		assertEquals(50, game.getScoreList().get(1).getValue().intValue());
		assertNotNull(game.getScoreList().get(0).getCreatedOn());
	}
}
