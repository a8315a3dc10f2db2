/*
 * Holds an int appId, a long loginTime, and deviceCode and deviceId strings, all set and read
 * directly with no checks.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "ReqReportLogin")
public class ReqReportLogin extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private int appId;
	/**
	 * A long, so any value fits without overflow; it is 0 until set, and nothing here fills in the
	 * current time.
	 */
	private long loginTime;
	private String deviceCode;
	/**
	 * Kept alongside deviceCode as a separate string; neither is derived from the other.
	 */
	private String deviceId;

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
