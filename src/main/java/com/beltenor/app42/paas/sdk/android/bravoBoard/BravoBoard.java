/*
 * Fields are package-private and filled by BravoBoardResponseBuilder in the same package, so code
 * outside the package reads an activity only through these getters.
 */
package com.beltenor.app42.paas.sdk.android.bravoBoard;

import java.util.ArrayList;
import java.util.Date;

/**
 * One Bravo Board activity as the server returns it.
 */
public class BravoBoard {

	String id;
	String userId;
	String itemId;
	String comment;
	ArrayList<String> tags = new ArrayList<String>();
	Date createdOn;

	public String getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String getItemId() {
		return itemId;
	}

	public String getComment() {
		return comment;
	}

	/**
	 * Returns the live list rather than a copy, so a caller's changes alter this activity.
	 */
	public ArrayList<String> getTags() {
		return tags;
	}

	public Date getCreatedOn() {
		return createdOn;
	}
}
