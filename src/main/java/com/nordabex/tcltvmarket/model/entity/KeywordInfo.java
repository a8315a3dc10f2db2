/*
 * Links a gameName to gameId and packageName strings. The three fields are independent getter and
 * setter pairs, each null until set and never validated.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "KeywordInfo")
public class KeywordInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String gameName;
	private String gameId;
	/**
	 * Has the same name and String type as packageName in GameInfo and SearchGameInfo, so values
	 * copy across directly.
	 */
	private String packageName;

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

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
}
