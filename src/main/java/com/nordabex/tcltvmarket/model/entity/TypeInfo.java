/*
 * Holds an id, a name, a typeId string and an int orderNum, each plain state with no validation or
 * derived values.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "TypeInfo")
public class TypeInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	/** 分类记录的 ID (表的 id 列) */
	private String id;
	private String name;
	/**
	 * A string separate from the id field above; nothing here keeps the two in step.
	 */
	private String typeId;
	/**
	 * Defaults to 0; duplicates and negatives are accepted as given.
	 */
	private int orderNum;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}
}
