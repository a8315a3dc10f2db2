/*
 * Boot advertisement record mapped to the "InitAdInfo" table. It holds an id, an image address, a
 * validity window given by startTime and endTime, create and update times, the local directory and
 * file name of a stored copy, and a Group of ADInfo items shown in rotation. All fields are plain
 * properties with no validation.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

/**
 * 开机广告
 */
@TableDescription(name = "InitAdInfo")
public class InitAdInfo extends BaseModel implements AutoType, Serializable {
	
	private static final long serialVersionUID = 1L;
	/**起始时间*/	
	private Long startTime;
	/**结束时间*/	
	private Long endTime;
	/**广告ID*/	
	private String initAdId;
	/**广告图片地址*/	
	private String url;	
	/**更新时间*/	
	private Long updateTime;
	/**本地路径*/
	private String localDir;
	/**本地文件名称*/
	private String localFileName;
	/**创建时间*/
	private Long createTime;
	/**开机广告轮播集合*/
	private Group<ADInfo> ads;
	/**
	 * Returns the stored Group itself, so adding to or clearing it changes this record; it is null
	 * until setAds is called.
	 */
	public Group<ADInfo> getAds() {
		return ads;
	}
	public Long getCreateTime() {
		return createTime;
	}
	public Long getEndTime() {
		return endTime;
	}
	public String getInitAdId() {
		return initAdId;
	}
	public String getLocalDir() {
		return localDir;
	}
	public String getLocalFileName() {
		return localFileName;
	}
	/**
	 * A boxed Long, so callers must handle null before unboxing it for a time comparison.
	 */
	public Long getStartTime() {
		return startTime;
	}
	public Long getUpdateTime() {
		return updateTime;
	}
	public String getUrl() {
		return url;
	}
	public void setAds(Group<ADInfo> ads) {
		this.ads = ads;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
	public void setInitAdId(String initAdId) {
		this.initAdId = initAdId;
	}
	public void setLocalDir(String localDir) {
		this.localDir = localDir;
	}
	public void setLocalFileName(String localFileName) {
		this.localFileName = localFileName;
	}
	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}
	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
