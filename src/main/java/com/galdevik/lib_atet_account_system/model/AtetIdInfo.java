/*
 * Plain holder for one atetId text, with a toString for logging.
 */
package com.galdevik.lib_atet_account_system.model;

public class AtetIdInfo {

	private String atetId;

	public String getAtetId() {
		return atetId;
	}

	public void setAtetId(String atetId) {
		this.atetId = atetId;
	}

	@Override
	public String toString() {
		return "AtetIdInfo [atetId=" + atetId + "]";
	}
}
