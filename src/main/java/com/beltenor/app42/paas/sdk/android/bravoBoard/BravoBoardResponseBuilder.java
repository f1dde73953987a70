/*
 * Turns response text into BravoBoard objects or a count with org.json. Each method parses the
 * whole text afresh, and a missing key or a value of the wrong type throws JSONException to the
 * caller instead of producing a partial result.
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's answers: {"activity":{...}}, {"activities":[...]} and {"totalRecords":n},
 * where an activity is {"id","userId","itemId","comment","tags":[...],"createdOn":millis}.
 */
public class BravoBoardResponseBuilder {

	public BravoBoard buildResponse(String json) throws JSONException {
		return buildBravoBoard(new JSONObject(json).getJSONObject("activity"));
	}

	public ArrayList<BravoBoard> buildArrayResponse(String json)
			throws JSONException {
		JSONArray activities = new JSONObject(json).getJSONArray("activities");
		ArrayList<BravoBoard> list = new ArrayList<BravoBoard>();
		// An empty activities array yields an empty list, never null, and the list keeps the
		// server's order.
		for (int i = 0; i < activities.length(); i++) {
			list.add(buildBravoBoard(activities.getJSONObject(i)));
		}
		return list;
	}

	public int getTotalRecords(String json) throws JSONException {
		return new JSONObject(json).getInt("totalRecords");
	}

	private BravoBoard buildBravoBoard(JSONObject json) throws JSONException {
		BravoBoard bravoBoard = new BravoBoard();
		bravoBoard.id = json.getString("id");
		bravoBoard.userId = json.getString("userId");
		bravoBoard.itemId = json.getString("itemId");
		bravoBoard.comment = json.getString("comment");
		// The tags key must be present, even as an empty array, or getJSONArray throws. Each entry
		// is appended to the list the new BravoBoard starts with.
		JSONArray tags = json.getJSONArray("tags");
		for (int i = 0; i < tags.length(); i++) {
			bravoBoard.tags.add(tags.getString(i));
		}
		// createdOn is epoch milliseconds, so 0 would give the start of 1970 UTC.
		bravoBoard.createdOn = new Date(json.getLong("createdOn"));
		return bravoBoard;
	}
}
