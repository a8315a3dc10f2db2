/*
 * Serializable data holder wrapping a single image URL string.
 */
package com.nordabex.tcltvmarket.shop.entity;

import com.nordabex.tcltvmarket.model.entity.AutoType;

import java.io.Serializable;

public class ImageUrlInfo implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
