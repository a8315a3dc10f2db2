/*
 * Stored entity for an ad model: a model id plus a group of ads. Only modelId becomes a column;
 * the Group field has no SQL type.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "AdModelInfo")
public class AdModelInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private Group<ADInfo> data;
	private String modelId;

	/**
	 * The data group is not saved with this row, so it comes back null when the row is read from
	 * the database.
	 */
	public Group<ADInfo> getData() {
		return data;
	}

	public void setData(Group<ADInfo> data) {
		this.data = data;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}
}
