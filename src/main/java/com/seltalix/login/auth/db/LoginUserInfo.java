/*
 * Carries one stored user record between the user table and its callers through plain getters and
 * setters with no checks. The boxed Integer fields start null, so unboxing one before it is set
 * throws NullPointerException. setPhone writes into username instead of a field of its own, and
 * loginTime is only read back through toString.
 */
package com.seltalix.login.auth.db;

/**
 * Plain holder for one t_userinfo row; the boxed fields stay null until set, and insert stores
 * them into NOT NULL columns.
 */
public final class LoginUserInfo {

	/**
	 * Row id from SQLite; insert sets it to -1 when the insert fails.
	 */
	private long id;
	/** User ID. */
	private Integer userId;

	/** Username */
	private String username;
	/** Token */
	private String token;
	/** Icon */
	private String icon;
	/**  Coupons. */
	private Integer coupon;
	/** Integral. */
	private Integer integral;
	/** 可用余额. */
	private Integer balance;

	/** 登录时间. */
	private String loginTime;

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * @return the userId
	 */
	public Integer getUserId() {
		// May be null if the record was built without a user id, so callers must check before
		// unboxing.
		return userId;
	}

	/**
	 * @return the coupon
	 */
	public Integer getCoupon() {
		// Null until setCoupon is called; the same holds for getBalance and getIntegral.
		return coupon;
	}



	/**
	 * @param id the id to set
	 */
	public void setId(final long id) {
		this.id = id;
	}

	/**
	 * @param coupon the coupon to set
	 */
	public void setCoupon(final Integer coupon) {
		this.coupon = coupon;
	}

	/**
	 * @param username the username to set
	 */
	public void setUsername(final String username) {
		this.username = username;
	}

	/**
	 * @return the balance
	 */
	public Integer getBalance() {
		return balance;
	}

	/**
	 * @param balance the balance to set
	 */
	public void setBalance(final Integer balance) {
		this.balance = balance;
	}

	/**
	 * @param token the token to set
	 */
	public void setToken(final String token) {
		this.token = token;
	}

	/**
	 * Holds 0 until setId is called, since a long field starts at 0.
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(final Integer userId) {
		this.userId = userId;
	}

	/**
	 * 手机号账号以手机号为用户名。
	 */
	public void setPhone(final String phone) {
		// Overwrites any username already set, so whichever of setUsername and setPhone runs last
		// wins.
		this.username = phone;
	}

	/**
	 * @param loginTime the loginTime to set
	 */
	public void setLoginTime(final String loginTime) {
		this.loginTime = loginTime;
	}

	/**
	 * @return the icon
	 */

	public String getIcon() {
		return icon;
	}

	/**
	 * @return the integral
	 */
	public Integer getIntegral() {
		return integral;
	}

	/**
	 * @param integral the integral to set
	 */
	public void setIntegral(final Integer integral) {
		this.integral = integral;
	}

	/**
	 * @param icon the icon to set
	 */
	public void setIcon(final String icon) {
		this.icon = icon;
	}

	/**
	 * Lists every field, including id and loginTime; unset fields print as the text null.
	 */
	@Override
	public String toString() {
		// The token is printed in clear text by this method.
		return "UserInfo [id=" + id + ", userId=" + userId + ", username=" + username +
				", token=" + token + ", icon=" + icon  +
				", time=" + loginTime + ", integral=" + integral + ", coupon="
				+ coupon + ", balance="  + balance + "]";
	}
}
