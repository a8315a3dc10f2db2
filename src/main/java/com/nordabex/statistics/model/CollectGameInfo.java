/*
 * A persisted statistics record for one game, stored in table "CollectGameInfo" through
 * `BaseModel` and also Serializable. `GameCollectHelper` finds it by package name, adds to
 * `clickCount` or `adClick`, and overwrites `recordTime` with the newest event's time.
 */
package com.nordabex.statistics.model;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;
import com.nordabex.tcltvmarket.model.entity.AutoType;

import java.io.Serializable;

/**
 * 游戏点击、广告点击和下载的统计记录
 */
@TableDescription(name = "CollectGameInfo")
public class CollectGameInfo extends BaseModel implements AutoType, Serializable {

	/**
	 * Declared explicitly, so edits to the class do not change the serialization id the JVM would
	 * otherwise compute.
	 */
	private static final long serialVersionUID = 1L;
	private String gameId;
	/**
	 * The lookup key in `GameCollectHelper`: events for the same package update the first record
	 * found instead of adding one.
	 */
	private String packageName;
	private String cpId;
	private String gameName;
	private String gameType;
	private int userId;
	/**
	 * `GameCollectHelper` never changes this count; it keeps whatever the inserted record held.
	 */
	private int downCount;
	/**
	 * Increased by one for `TYPE_CLICK` and for any type other than `TYPE_AD_CLICK`.
	 */
	private int clickCount;
	/**
	 * Increased by one only for `TYPE_AD_CLICK`.
	 */
	private int adClick;
	private int copyRight;
	/**
	 * Replaced, not accumulated, on each update, so it holds the time of the latest event.
	 */
	private long recordTime;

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

	public String getCpId() {
		return cpId;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getDownCount() {
		return downCount;
	}

	public void setDownCount(int downCount) {
		this.downCount = downCount;
	}

	public int getClickCount() {
		return clickCount;
	}

	public void setClickCount(int clickCount) {
		this.clickCount = clickCount;
	}

	public int getAdClick() {
		return adClick;
	}

	public void setAdClick(int adClick) {
		this.adClick = adClick;
	}

	public int getCopyRight() {
		return copyRight;
	}

	public void setCopyRight(int copyRight) {
		this.copyRight = copyRight;
	}

	public long getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}
}
