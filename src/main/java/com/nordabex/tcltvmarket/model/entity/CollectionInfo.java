/*
 * Carries a name, a star level, a size, a down count and an iconMin string through plain getter
 * and setter pairs with no checks; it extends BaseModel and is Serializable.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "CollectionInfo")
public class CollectionInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String name;
	/**
	 * No range is enforced: any int, negatives included, is stored and returned exactly as given,
	 * and an unset level reads 0.
	 */
	private int starLevel;
	private long size;
	private int downCounts;
	private String iconMin;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(int starLevel) {
		this.starLevel = starLevel;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public int getDownCounts() {
		return downCounts;
	}

	public void setDownCounts(int downCounts) {
		this.downCounts = downCounts;
	}

	public String getIconMin() {
		return iconMin;
	}

	public void setIconMin(String iconMin) {
		this.iconMin = iconMin;
	}
}
