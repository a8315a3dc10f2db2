/*
 * One picture of a notice, mapped to the "NoticePhotoInfo" table: a photo address and the noticeId
 * of the notice it belongs to.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

/** 通知与信息附带的图片集合 */
@TableDescription(name = "NoticePhotoInfo")
public class NoticePhotoInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
	private String photoUrl;
	private String noticeId;

	public String getNoticeId() {
		return noticeId;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	@Override
	public String toString() {
		// The text starts with "NoticeInfo", not this class name; for example, "NoticeInfo
		// [noticeId=7, photoUrl=null]".
		return "NoticeInfo [noticeId=" + noticeId + ", photoUrl=" + photoUrl
				+ "]";
	}
}
