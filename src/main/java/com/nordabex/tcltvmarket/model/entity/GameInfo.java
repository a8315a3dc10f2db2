/*
 * Holds the fullest game record in this package: names, photo strings, ids, counts, a size,
 * version data, download strings and a Group of ScreenShootInfo entries. Every field is reached
 * only through its own getter and setter, with no validation or computed values, so the fields are
 * independent and can be filled in any order. Instances extend BaseModel, carry a
 * @TableDescription name string and implement AutoType and Serializable. ChosenGameInfo repeats
 * eleven of these fields with identical names and types.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "GameInfo")
public class GameInfo extends BaseModel implements AutoType, Serializable {

	/**
	 * Serializing an instance also writes the non-transient imgs Group and its ScreenShootInfo
	 * elements, so both must be serializable for writeObject to succeed.
	 */
	private static final long serialVersionUID = 1L;
//FIELDS
	private String gameName;
	private String maxPhoto;
	private String gameId;
	private String remark;
	private int gameDownCount;
	private int handleType;
	private long gameSize;
	private String versionName;
	private String minPhoto;
	private String middlePhoto;
	private String cpId;
	private int gameType;
	/**
	 * setImgs keeps the caller's Group reference and getImgs returns that same reference, so a
	 * change made through either side is seen by this object. The field is null until set.
	 */
	private Group<ScreenShootInfo> imgs;
	/**
	 * Primitive here, while DownloadAddressInfo and MyGameInfo use Integer; copying a null Integer
	 * from them into setDownToken throws NullPointerException on unboxing.
	 */
	private int downToken;
	private String erectPhoto;
	private String typeId;
	private String typeName;
	private String packageName;
	/**
	 * Stored as an int separately from the versionName string; the two are never checked against
	 * each other.
	 */
	private int versionCode;
	/**
	 * The accessors keep this exact spelling, getMidDownAdress and setMidDownAdress, so any code
	 * that finds properties by name must match it.
	 */
	private String midDownAdress;
	private String file;
	private String downUrl;

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getMaxPhoto() {
		return maxPhoto;
	}

	public void setMaxPhoto(String maxPhoto) {
		this.maxPhoto = maxPhoto;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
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

	public String getMinPhoto() {
		return minPhoto;
	}

	public void setMinPhoto(String minPhoto) {
		this.minPhoto = minPhoto;
	}

	public String getMiddlePhoto() {
		return middlePhoto;
	}

	public void setMiddlePhoto(String middlePhoto) {
		this.middlePhoto = middlePhoto;
	}

	public String getCpId() {
		return cpId;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public int getGameType() {
		return gameType;
	}

	public void setGameType(int gameType) {
		this.gameType = gameType;
	}

	public Group<ScreenShootInfo> getImgs() {
		return imgs;
	}

	public void setImgs(Group<ScreenShootInfo> imgs) {
		this.imgs = imgs;
	}

	public int getDownToken() {
		return downToken;
	}

	public void setDownToken(int downToken) {
		this.downToken = downToken;
	}

	public String getErectPhoto() {
		return erectPhoto;
	}

	public void setErectPhoto(String erectPhoto) {
		this.erectPhoto = erectPhoto;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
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

	public String getMidDownAdress() {
		return midDownAdress;
	}

	public void setMidDownAdress(String midDownAdress) {
		this.midDownAdress = midDownAdress;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}
}
