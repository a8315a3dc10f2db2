/*
 * Base class for every stored entity; it carries the row key as a String.
 */
package com.nordabex.tcltvmarket.model.database;

/**
 * 数据库实体基类: 每张表都有自增主键 autoIncrementId
 */
public class BaseModel {

	@IgnoreField
	private String autoIncrementId;

	public String getAutoIncrementId() {
		return autoIncrementId;
	}

	public void setAutoIncrementId(String autoIncrementId) {
		this.autoIncrementId = autoIncrementId;
	}
}
