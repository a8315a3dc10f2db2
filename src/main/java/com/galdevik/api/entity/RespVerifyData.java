/*
 * Bean with an int code, a data string and a sign string kept beside it. It only stores and prints
 * them and does not check the sign itself.
 */
package com.galdevik.api.entity;

public class RespVerifyData {

	private int code;
	private String data;
	private String sign;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		return "RespVerifyData [code=" + code + ", data=" + data + ", sign=" + sign + "]";
	}
}
