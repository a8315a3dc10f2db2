package com.nordabex.tcltvmarket.model.database;

/**
 * 数据库实体基类: 每张表都有自增主键 autoIncrementId
 */
public class BaseModel {

	@IgnoreField
	private int autoIncrementId;

	public int getAutoIncrementId() {
		return autoIncrementId;
	}

	public void setAutoIncrementId(int autoIncrementId) {
		this.autoIncrementId = autoIncrementId;
	}
}
