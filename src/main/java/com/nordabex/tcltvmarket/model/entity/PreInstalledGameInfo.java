/*
 * Adds no fields or methods beyond the fixed version id, so all state an instance carries comes
 * from BaseModel.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "PreInstalledGameInfo")
public class PreInstalledGameInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
}
