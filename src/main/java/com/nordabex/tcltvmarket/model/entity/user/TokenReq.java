/*
 * Serializable request entity that holds one time value as a long, set and read through its
 * accessors, and marked with the AutoType interface.
 */
package com.nordabex.tcltvmarket.model.entity.user;

import com.nordabex.tcltvmarket.model.entity.AutoType;

import java.io.Serializable;

public class TokenReq implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
