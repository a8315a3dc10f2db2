/*
 * Data holder that links an image URL to an ID through two string fields with getters and setters.
 * The @TableDescription annotation names its table handleImgInfo, and it is Serializable.
 */
package com.nordabex.tcltvmarket.shop.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;
import com.nordabex.tcltvmarket.model.entity.AutoType;

import java.io.Serializable;

/**
 *
 *
 * 加工件图片实体类
 *
 */
@TableDescription(name = "handleImgInfo")
public class HandleImgInfo extends BaseModel implements AutoType,Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 加工件ID
	 */
	private String handleId;
	/**
	 * 加工件图片URL
	 */
	private String photoUrl;
	public String getHandleId() {
		return handleId;
	}
	public String getPhotoUrl() {
		return photoUrl;
	}
	public void setHandleId(String handleId) {
		this.handleId = handleId;
	}
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	@Override
	public String toString() {
		return "HandleImgInfo [handleId=" + handleId + ", photoUrl="
				+ photoUrl + "]";
	}
	
	
}
