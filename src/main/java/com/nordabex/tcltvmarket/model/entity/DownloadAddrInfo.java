/*
 * Holds one downloadAddress string with an int type, both set and read directly without any
 * checks.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "DownloadAddrInfo")
public class DownloadAddrInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String downloadAddress;
	/**
	 * Starts at 0 when unset, so an unset type cannot be told apart from an explicitly stored 0.
	 */
	private int type;

	public String getDownloadAddress() {
		return downloadAddress;
	}

	public void setDownloadAddress(String downloadAddress) {
		this.downloadAddress = downloadAddress;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
