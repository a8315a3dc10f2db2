/*
 * Serializable data holder for one handle item: its name, remark, price, a video file URL, an id,
 * and groups of color and image entries.
 */
package com.nordabex.tcltvmarket.shop.entity;

import com.nordabex.tcltvmarket.model.entity.AutoType;
import com.nordabex.tcltvmarket.model.entity.Group;

import java.io.Serializable;

public class HandleInfo implements AutoType, Serializable {

	/**
	 * A fixed UID keeps serialized instances readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
//FIELDS
	private String handleName;
	/**
	 * A group of colors that may be null when unset, like the imgs group below.
	 */
	private Group<HandleColorInfo> colors;
	private String remark;
	/**
	 * The price is boxed, so it stays null when unset, and unboxing it without a check throws.
	 */
	private Double price;
	private String videoFileUrl;
	private String handleId;
	private Group<HandleImgInfo> imgs;

	public String getHandleName() {
		return handleName;
	}

	public void setHandleName(String handleName) {
		this.handleName = handleName;
	}

	public Group<HandleColorInfo> getColors() {
		return colors;
	}

	public void setColors(Group<HandleColorInfo> colors) {
		this.colors = colors;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public String getVideoFileUrl() {
		return videoFileUrl;
	}

	public void setVideoFileUrl(String videoFileUrl) {
		this.videoFileUrl = videoFileUrl;
	}

	public String getHandleId() {
		return handleId;
	}

	public void setHandleId(String handleId) {
		this.handleId = handleId;
	}

	public Group<HandleImgInfo> getImgs() {
		return imgs;
	}

	public void setImgs(Group<HandleImgInfo> imgs) {
		this.imgs = imgs;
	}
}
