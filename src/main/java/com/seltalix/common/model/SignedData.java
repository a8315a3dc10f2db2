/*
 * Serializable holder of one sign string, marked with Expose so Gson keeps it when filtering
 * unmarked fields.
 */
package com.seltalix.common.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SignedData implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	@Expose
	protected String sign;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
