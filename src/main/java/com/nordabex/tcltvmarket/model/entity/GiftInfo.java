/*
 * Holds one gift package record: a game id and a package id, a received flag, an icon, names, a
 * start and an end long, a remark and an int userId. All of these pass through plain getter and
 * setter pairs without checks. The ids are strings but userId is a primitive int, so an unset user
 * reads as 0.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "GiftInfo")
public class GiftInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String gameid;
	private String giftPackageid;
	/**
	 * Any int is stored; no flag values are defined in this class, and it is 0 until set.
	 */
	private int receivedFlag;
	private String icon;
	private String name;
	private String gameName;
	private long startTime;
	/**
	 * Nothing compares this with startTime; both are 0 by default.
	 */
	private long endTime;
	private String remark;
	private int userId;

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getGiftPackageid() {
		return giftPackageid;
	}

	public void setGiftPackageid(String giftPackageid) {
		this.giftPackageid = giftPackageid;
	}

	public int getReceivedFlag() {
		return receivedFlag;
	}

	public void setReceivedFlag(int receivedFlag) {
		this.receivedFlag = receivedFlag;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
