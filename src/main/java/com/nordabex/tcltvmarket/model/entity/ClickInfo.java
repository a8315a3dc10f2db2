/*
 * Serializable holder for one clickable item: two drawable resource ids, an intent action string
 * and a display name, set and read through plain accessors with no checks. Unlike the other models
 * shown, it carries no @TableDescription.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;

import java.io.Serializable;

public class ClickInfo extends BaseModel implements AutoType, Serializable{
	private static final long serialVersionUID = 1L;
	private int drawableId;
	private int flagDrawableId;
	private String intentAction;
	private String itemName;
	
	public int getDrawableId() {
		return drawableId;
	}
	public int getFlagDrawableId() {
		return flagDrawableId;
	}
	public String getIntentAction() {
		return intentAction;
	}
	public String getItemName() {
		return itemName;
	}
	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}
	public void setFlagDrawableId(int flagDrawableId) {
		this.flagDrawableId = flagDrawableId;
	}
	public void setIntentAction(String intentAction) {
		this.intentAction = intentAction;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	@Override
	public String toString() {
		// flagDrawableId is left out of this text, so two items that differ only in that field
		// print alike.
		return "ClickInfo [itemName=" + itemName + ", intentAction="
				+ intentAction + ", drawableId=" + drawableId + "]";
	}
}
