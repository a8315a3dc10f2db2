/*
 * Wraps a single long time value; a fresh instance reads 0 until setTime is called, and no unit is
 * enforced.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "TimeInfo")
public class TimeInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
