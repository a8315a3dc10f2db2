/*
 * Stored entity for an ad entry. All six fields are Strings, so each becomes a TEXT column
 * alongside the autoIncrementId key.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "ADInfo")
public class ADInfo extends BaseModel implements AutoType, Serializable {

	/**
	 * Static, so it is never stored as a column.
	 */
	private static final long serialVersionUID = 1L;
//FIELDS
	private String gameId;
	private String packageName;
	private String remark;
	private String url;
	private String sizeType;
	private String typeName;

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

	public String getSizeType() {
		return sizeType;
	}

	public void setSizeType(String sizeType) {
		this.sizeType = sizeType;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
