/*
 * Serializable pair of a pay id and an orientation, both plain ints. The fixed serialVersionUID
 * keeps stored copies readable while the fields stay compatible.
 */
package com.galdevik.api.entity;

public class LoginInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int payId;
	private int orientation;

	public int getPayId() {
		return payId;
	}

	public void setPayId(int payId) {
		this.payId = payId;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	@Override
	public String toString() {
		return "LoginInfo [payId=" + payId + ", orientation=" + orientation + "]";
	}
}
