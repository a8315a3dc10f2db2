/*
 * Holds one game record as plain mutable state: eleven private fields, each read and written only
 * through its own getter and setter, with no validation, defaults or derived values in between. It
 * extends BaseModel, carries a @TableDescription name string and implements AutoType and
 * Serializable. No method here calls another, so fields can be filled in any order. Every field
 * also appears in GameInfo with the same name and type, so copying between the two is a direct
 * field-by-field assignment.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "ChosenGameInfo")
public class ChosenGameInfo extends BaseModel implements AutoType, Serializable {

	/**
	 * Fixed at 1, so Java serialization still reads older streams after compatible field changes;
	 * changing it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
//FIELDS
	private String gameId;
	private String middlePhoto;
	private String minPhoto;
	private String gameName;
	private String packageName;
	/**
	 * Primitive, so an unset instance reports 0 rather than null, and callers cannot tell a
	 * missing value from a stored 0.
	 */
	private int versionCode;
	private String remark;
	private int gameDownCount;
	private int handleType;
	/**
	 * A long, so large values fit without overflow; it is 0 until set.
	 */
	private long gameSize;
	private String versionName;

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getMiddlePhoto() {
		return middlePhoto;
	}

	public void setMiddlePhoto(String middlePhoto) {
		this.middlePhoto = middlePhoto;
	}

	public String getMinPhoto() {
		return minPhoto;
	}

	public void setMinPhoto(String minPhoto) {
		this.minPhoto = minPhoto;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getGameDownCount() {
		return gameDownCount;
	}

	public void setGameDownCount(int gameDownCount) {
		this.gameDownCount = gameDownCount;
	}

	public int getHandleType() {
		return handleType;
	}

	public void setHandleType(int handleType) {
		this.handleType = handleType;
	}

	public long getGameSize() {
		return gameSize;
	}

	public void setGameSize(long gameSize) {
		this.gameSize = gameSize;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
