/*
 * Award record that exposes getters only; nothing in the class sets its fields, and the fixed
 * serialVersionUID keeps serialized instances compatible.
 */
package com.ralsadex.gamecenter.lotto.lib.bean;

import java.io.Serializable;

/**
 * 奖品的基本信息
 */
public class SimpleBigWheelGameAward implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;						//奖品名
	private String picurl;						//奖品图片
	private String description;				//奖品描述
	private String validtime;					//有效期
	private String instructions;				//领取说明
	/**
	 * The type is a plain string rather than an enum, so unexpected values are kept as they are.
	 */
	private String type;						//MATERIAL, VIRTUAL_SINGLE_USE, VIRTUAL_MULTIPLE_USE
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPicurl() {
		return picurl;
	}
	public String getDescription() {
		return description;
	}
	public String getValidtime() {
		return validtime;
	}
	public String getInstructions() {
		return instructions;
	}
	public String getType() {
		return type;
	}
}
