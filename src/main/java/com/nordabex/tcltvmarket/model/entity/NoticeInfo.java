/*
 * Holds one notice: an id, a title and a content string plus a start and an end long, each
 * exchanged through its own getter and setter without checks.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "NoticeInfo")
public class NoticeInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String noticeId;
	private String title;
	private String content;
	/**
	 * Both times are 0 on a fresh instance, and nothing ensures startTime is not after endTime.
	 */
	private long startTime;
	private long endTime;

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
}
