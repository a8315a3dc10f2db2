/*
 * Notice record mapped to the "NoticeAndTipInfo" table. It holds a notice id, an integer type,
 * text content, the local directory and name of a stored file, a start and end time, and update
 * and create times. NoticePhotoInfo carries a field of the same name and type, noticeId, which
 * ties its pictures to a notice.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

/** 通知与信息 */
@TableDescription(name = "NoticeAndTipInfo")
public class NoticeAndTipInfo extends BaseModel implements AutoType,Serializable {
	private static final long serialVersionUID = 1L;
	private String noticeId;
	/**
	 * Boxed Integer: it is null when unset, and unboxing it then for a switch or comparison throws
	 * NullPointerException.
	 */
	private Integer noticeType;
	private String content;
	private String localDir;
	private String localName;
	private Long startTime;
	private Long endTime;
	/**
	 * The property is named updatTime in the field and in both accessors, so reflection or
	 * name-based mapping sees that spelling.
	 */
	private Long  updatTime;
	private Long  createTime;
	
	public String getContent() {
		return content;
	}
	public Long getCreateTime() {
		return createTime;
	}
	public Long getEndTime() {
		return endTime;
	}
	public String getLocalDir() {
		return localDir;
	}
	public String getLocalName() {
		return localName;
	}
	public String getNoticeId() {
		return noticeId;
	}
	
	public Integer getNoticeType() {
		return noticeType;
	}
	public Long getStartTime() {
		return startTime;
	}
	public Long getUpdatTime() {
		return updatTime;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
	public void setLocalDir(String localDir) {
		this.localDir = localDir;
	}
	public void setLocalName(String localName) {
		this.localName = localName;
	}
	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}
	public void setNoticeType(Integer noticeType) {
		this.noticeType = noticeType;
	}
	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}
	public void setUpdatTime(Long updatTime) {
		this.updatTime = updatTime;
	}

}
