/*
 * Holds one game record: ids, name, photo, size, remark, handle type, package and version data, a
 * type name and id, plus a Group of DownloadAddressInfo entries. All fields are independent getter
 * and setter pairs with no checks. Most names and types match fields in GameInfo, so copying
 * between the two is field-by-field assignment. GameInfo has no downloadInfo field to match this
 * one.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "SearchGameInfo")
public class SearchGameInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String gameId;
	/**
	 * setDownloadInfo keeps the caller's Group reference and getDownloadInfo returns it unchanged,
	 * so later edits to that Group show through here. It is null until set, and each element's
	 * downToken may itself be null.
	 */
	private Group<DownloadAddressInfo> downloadInfo;
	private String gameName;
	private String minPhoto;
	private long gameSize;
	private String remark;
	private int handleType;
	private String packageName;
	/**
	 * Primitive, so an unset code reads 0, and nothing compares it with versionName.
	 */
	private int versionCode;
	private String versionName;
	private String typeName;
	/**
	 * Stored apart from typeName; nothing keeps the two consistent.
	 */
	private String typeId;

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public Group<DownloadAddressInfo> getDownloadInfo() {
		return downloadInfo;
	}

	public void setDownloadInfo(Group<DownloadAddressInfo> downloadInfo) {
		this.downloadInfo = downloadInfo;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getMinPhoto() {
		return minPhoto;
	}

	public void setMinPhoto(String minPhoto) {
		this.minPhoto = minPhoto;
	}

	public long getGameSize() {
		return gameSize;
	}

	public void setGameSize(long gameSize) {
		this.gameSize = gameSize;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getHandleType() {
		return handleType;
	}

	public void setHandleType(int handleType) {
		this.handleType = handleType;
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

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
