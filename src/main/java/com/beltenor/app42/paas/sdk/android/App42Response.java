package com.beltenor.app42.paas.sdk.android;

/**
 * A server answer that has no object of its own: the raw response text, whether it succeeded and,
 * for counts, the number of records.
 */
public class App42Response {

	private String strResponse;
	private boolean responseSuccess;
	private int totalRecords;

	public String getStrResponse() {
		return strResponse;
	}

	public void setStrResponse(String strResponse) {
		this.strResponse = strResponse;
	}

	public boolean isResponseSuccess() {
		return responseSuccess;
	}

	public void setResponseSuccess(boolean responseSuccess) {
		this.responseSuccess = responseSuccess;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}
}
