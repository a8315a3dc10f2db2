/*
 * Holds one game entry: a package name, gameId, version code, a state int, a launchAct string, a
 * name, an icon url, a local directory and file name, a download url and token, and a run count.
 * Every field is a plain getter and setter pair with no checks or derived values. Its
 * @TableDescription string is "myGameInfo", which starts with a lowercase letter and so differs
 * from the class name.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "myGameInfo")
public class MyGameInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String packageName;
	private String gameId;
	private int versionCode;
	/**
	 * No state values are defined in this class; a new instance holds 0 until setState is called.
	 */
	private int state;
	private String launchAct;
	private String name;
	private String iconUrl;
	/**
	 * Stored apart from localFilename and never joined with it here, so combining the two into a
	 * path is up to the caller.
	 */
	private String localDir;
	private String localFilename;
	private String downUrl;
	private Integer downToken;
	/**
	 * Changed only by setRunCounts; nothing here increments it, so a caller counting runs must
	 * read the value, add one and write it back.
	 */
	private int runCounts;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getLaunchAct() {
		return launchAct;
	}

	public void setLaunchAct(String launchAct) {
		this.launchAct = launchAct;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getLocalDir() {
		return localDir;
	}

	public void setLocalDir(String localDir) {
		this.localDir = localDir;
	}

	public String getLocalFilename() {
		return localFilename;
	}

	public void setLocalFilename(String localFilename) {
		this.localFilename = localFilename;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public Integer getDownToken() {
		return downToken;
	}

	public void setDownToken(Integer downToken) {
		this.downToken = downToken;
	}

	public int getRunCounts() {
		return runCounts;
	}

	public void setRunCounts(int runCounts) {
		this.runCounts = runCounts;
	}
}
