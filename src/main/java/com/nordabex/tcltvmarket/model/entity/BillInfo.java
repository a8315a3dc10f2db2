/*
 * Stored entity for a game listed on a bill. Its text fields become TEXT columns and its counters
 * INTEGER columns.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "BillInfo")
public class BillInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String gameId;
	private String packageName;
	private String gameName;
	private String minPhoto;
	private String briedDesc;
	/**
	 * Both gameDownCount and gameSize map to INTEGER. An int column is read back with getInt and a
	 * long column with getLong, so sizes larger than an int keep their full value.
	 */
	private int gameDownCount;
	private long gameSize;
	private String version;

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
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

	public String getBriedDesc() {
		return briedDesc;
	}

	public void setBriedDesc(String briedDesc) {
		this.briedDesc = briedDesc;
	}

	public int getGameDownCount() {
		return gameDownCount;
	}

	public void setGameDownCount(int gameDownCount) {
		this.gameDownCount = gameDownCount;
	}

	public long getGameSize() {
		return gameSize;
	}

	public void setGameSize(long gameSize) {
		this.gameSize = gameSize;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
