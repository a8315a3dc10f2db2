/*
 * Plain holder of the signed-in user, as ATETUser.getUserInfo reads it from preferences.
 */
package com.galdevik.lib_atet_account_system.model;

public class UserInfo {

	/**
	 * 0 when no user is saved.
	 */
	private int userId;
	private String userName;
	/**
	 * Holds whatever was stored, which ATETUser writes as Base64 AES cipher text.
	 */
	private String pwd;
	private String email;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public String toString() {
		return "UserInfo [userId=" + userId + ", userName=" + userName + ", pwd=" + pwd + ", email=" + email + "]";
	}
}
