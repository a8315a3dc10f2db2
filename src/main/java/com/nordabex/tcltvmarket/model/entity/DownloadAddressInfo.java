/*
 * Holds a logoUrl, a remark, a url, a downToken and a gameId, each through a plain getter and
 * setter. SearchGameInfo keeps a Group of these in its downloadInfo field.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "DownloadAddressInfo")
public class DownloadAddressInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String logoUrl;
	private String remark;
	private String url;
	/**
	 * Boxed, so it is null until set. Passing getDownToken() straight to an int parameter such as
	 * GameInfo.setDownToken unboxes it and throws NullPointerException when it is null.
	 */
	private Integer downToken;
	private String gameId;

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getDownToken() {
		return downToken;
	}

	public void setDownToken(Integer downToken) {
		this.downToken = downToken;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
}
