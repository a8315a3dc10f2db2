/*
 * Holds a giftCode with its package id, an int userId, a boxed receiveTime, content, a game name,
 * a name and an icon, each through a plain getter and setter with no checks.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "UserGiftInfo")
public class UserGiftInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String giftCode;
	private String giftPackageid;
	/**
	 * Primitive int, unlike the Integer userId in LoginUserInfo; assigning a null Integer from
	 * there throws NullPointerException on unboxing. An unset value reads 0.
	 */
	private int userId;
	/**
	 * A boxed Long, so null can mark a missing time, unlike the primitive long times in GiftInfo;
	 * unboxing null into a long throws NullPointerException.
	 */
	private Long receiveTime;
	private String content;
	private String gameName;
	private String name;
	private String icon;

	public String getGiftCode() {
		return giftCode;
	}

	public void setGiftCode(String giftCode) {
		this.giftCode = giftCode;
	}

	public String getGiftPackageid() {
		return giftPackageid;
	}

	public void setGiftPackageid(String giftPackageid) {
		this.giftPackageid = giftPackageid;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public Long getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(Long receiveTime) {
		this.receiveTime = receiveTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
