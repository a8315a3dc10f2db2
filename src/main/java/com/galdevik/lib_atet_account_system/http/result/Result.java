/*
 * Gson target for user-centre answers, filled by the field names code, desc and userId. Fields
 * absent from the JSON stay 0 or null, so a missing code reads as 0, the success code.
 */
package com.galdevik.lib_atet_account_system.http.result;

public class Result {

	private int code;
	private String desc;
	private int userId;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "Result [code=" + code + ", desc=" + desc + ", userId=" + userId + "]";
	}
}
