/*
 * Base of every service response, holding the code and message parsed from the responseCode and
 * responseMsg elements. After a failed exchange the services leave the code null and put the
 * failure in the message.
 */
package com.brilavia.base;

/**
 * Result code and message every gateway answer carries; "00" is success.
 */
public class CommonResponse {
	private String responseCode;
	private String responseMsg;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMsg() {
		return responseMsg;
	}

	public void setResponseMsg(String responseMsg) {
		this.responseMsg = responseMsg;
	}
}
