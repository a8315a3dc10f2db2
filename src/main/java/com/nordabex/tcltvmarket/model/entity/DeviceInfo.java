/*
 * Pairs a channelId string and a deviceId string with an int type code, each stored and returned
 * unchanged through its own getter and setter.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "DeviceInfo")
public class DeviceInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String channelId;
	private String deviceId;
	/**
	 * No constants for this code are defined here; a new instance holds 0 until setType is called.
	 */
	private int type;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
