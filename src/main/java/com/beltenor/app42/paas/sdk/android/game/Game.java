package com.beltenor.app42.paas.sdk.android.game;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * A game and the scores the server returned for it.
 */
public class Game {

	String name;
	ArrayList<Score> scoreList = new ArrayList<Score>();

	public String getName() {
		return name;
	}

	public ArrayList<Score> getScoreList() {
		return scoreList;
	}

	/**
	 * One saved score: who, how much and when.
	 */
	public static class Score {

		String userName;
		BigDecimal value;
		Date createdOn;

		public String getUserName() {
			return userName;
		}

		public BigDecimal getValue() {
			return value;
		}

		public Date getCreatedOn() {
			return createdOn;
		}
	}
}
