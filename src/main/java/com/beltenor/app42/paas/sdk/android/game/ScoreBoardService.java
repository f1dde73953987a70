/*
 * Sends signed HTTP requests that save and read scores, and turns each JSON answer into a Game
 * with its Score list. Both requests build their headers the same way. The parameters from
 * populateSignParams are copied into the headers along with the meta headers. Request values are
 * then added to the sign parameters only, and Util.sign over those gives the signature header. The
 * document set by addJSONObject is instance state, shared by every call and thread until a save
 * succeeds.
 */
package com.beltenor.app42.paas.sdk.android.game;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;
import com.beltenor.app42.paas.sdk.android.App42Service;
import com.beltenor.app42.paas.sdk.android.connection.RESTConnectorCache;
import com.beltenor.app42.paas.sdk.android.util.Util;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for the scoreboard under version + "/game/score": saves a user's score, with the JSON
 * object given to addJSONObject, and reads a game's top scores. The server answers
 * {"game":{"name":...,"scores":[{"userName","value","createdOn":millis}]}}. The async calls run
 * on their own thread and call back there.
 */
public class ScoreBoardService extends App42Service {

	/**
	 * Joined after version and a slash; the top-scores path adds the game name, "top" and max.
	 */
	private String resource = "game/score";
	private String collectionName;
	/**
	 * Sent only while non-null; collectionName goes with it and is not tested itself.
	 */
	private JSONObject jsonDoc;

	public ScoreBoardService(String apiKey, String secretKey) {
		this.apiKey = apiKey;
		this.secretKey = secretKey;
		// Makes every request path begin with 1.0/game/score.
		version = "1.0";
	}

	/**
	 * json goes with the next saveUserScore and is stored under the db name and collectionName.
	 */
	public void addJSONObject(String collectionName, JSONObject json) {
		this.collectionName = collectionName;
		this.jsonDoc = json;
	}

	/**
	 * Blocking save. The argument checks run before the try, so their App42Exception reaches the
	 * caller unwrapped.
	 */
	Game saveUserScore(String gameName, String userName, BigDecimal score) {
		Util.throwExceptionIfNullOrBlank(gameName, "Game Name");
		Util.throwExceptionIfNullOrBlank(userName, "User Name");
		Util.throwExceptionIfNullOrBlank(score, "Score");
		try {
			JSONObject scoreObj = new JSONObject();
			scoreObj.put("gameName", gameName);
			scoreObj.put("userName", userName);
			// toPlainString keeps the exponent out, so new BigDecimal("1E+3") is sent as 1000.
			scoreObj.put("value", score.toPlainString());
			if (jsonDoc != null) {
				scoreObj.put("collectionName", collectionName);
				scoreObj.put("jsonDoc", jsonDoc);
			}
			// The body is {"app42":{"score":{"gameName":...,"userName":...,"value":...}}}.
			String body = "{\"app42\":{\"score\":" + scoreObj + "}}";
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(populateMetaHeaderParams());
			// Added after the headers were copied, so the body is part of the signature but is not
			// sent as a header.
			signParams.put("body", body);
			httpHeaders.put("signature", Util.sign(secretKey, signParams));
			String response = RESTConnectorCache.getInstance().executePost(
					version + "/" + resource, new Hashtable<String, String>(),
					body, httpHeaders, signParams);
			// Cleared only after the POST returned; if the POST throws, the document stays and
			// goes with the next save.
			jsonDoc = null;
			return buildGame(response);
		} catch (App42Exception e) {
			// Rethrown alone so the catch below does not wrap it again.
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	public void saveUserScore(final String gameName, final String userName,
			final BigDecimal score, final App42CallBack callBack) {
		// Checked on the caller's thread, so a null callback fails before any thread starts.
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		new Thread() {
			@Override
			public void run() {
				try {
					callBack.onSuccess(saveUserScore(gameName, userName, score));
				} catch (App42Exception ex) {
					App42Log.error(" Exception :" + ex);
					callBack.onException(ex);
				}
			}
		}.start();
	}

	/**
	 * The max highest scores of gameName, highest first.
	 */
	public Game getTopScores(String gameName, int max) {
		Util.throwExceptionIfNullOrBlank(gameName, "Game Name");
		// Rejects a max below 1, so 0 fails before any request is made.
		Util.validateMax(max);
		try {
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(populateMetaHeaderParams());
			// Name and max enter only the signature; the path carries them to the server.
			signParams.put("name", gameName);
			signParams.put("max", "" + max);
			httpHeaders.put("signature", Util.sign(secretKey, signParams));
			// Example: game "g", max 10 → "1.0/game/score/g/top/10".
			String response = RESTConnectorCache.getInstance().executeGet(
					version + "/" + resource + "/" + gameName + "/top/" + max,
					new Hashtable<String, String>(), httpHeaders, signParams);
			return buildGame(response);
		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	public void getTopScores(final String gameName, final int max,
			final App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		new Thread() {
			@Override
			public void run() {
				try {
					callBack.onSuccess(getTopScores(gameName, max));
				} catch (App42Exception ex) {
					App42Log.error(" Exception :" + ex);
					callBack.onException(ex);
				}
			}
		}.start();
	}

	/**
	 * A missing key, or a value that is not a decimal number, throws here; the callers turn it
	 * into an App42Exception.
	 */
	private static Game buildGame(String json) throws JSONException {
		JSONObject gameObj = new JSONObject(json).getJSONObject("game");
		Game game = new Game();
		game.name = gameObj.getString("name");
		JSONArray scores = gameObj.getJSONArray("scores");
		for (int i = 0; i < scores.length(); i++) {
			JSONObject scoreObj = scores.getJSONObject(i);
			Game.Score score = new Game.Score();
			score.userName = scoreObj.getString("userName");
			score.value = new BigDecimal(scoreObj.getString("value"));
			// createdOn is read as milliseconds since the epoch.
			score.createdOn = new Date(scoreObj.getLong("createdOn"));
			game.scoreList.add(score);
		}
		return game;
	}
}
