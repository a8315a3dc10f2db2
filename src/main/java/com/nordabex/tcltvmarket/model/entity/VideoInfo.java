/*
 * Video entry mapped to the "videoInfo" table: a name, a playback address, an icon and a
 * background icon, a remark and an Integer sort value. All are plain properties with no
 * validation, and toString prints all six.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

/**
 *视频信息
 */
@TableDescription(name = "videoInfo")
public class VideoInfo extends BaseModel implements AutoType, Serializable {
	
	private static final long serialVersionUID = 1L;
	private String videoName;
	private String videoUrl;
	private String videoIcon;
	private String videoBgIcon;
	private String videoRemark;
	/**
	 * Boxed Integer, so it is null until set; sorting by it must handle null before unboxing,
	 * whereas an int field would default to 0.
	 */
	private Integer sort;
	public Integer getSort() {
		return sort;
	}
	public String getVideoBgIcon() {
		return videoBgIcon;
	}
	public String getVideoIcon() {
		return videoIcon;
	}
	public String getVideoName() {
		return videoName;
	}
	public String getVideoRemark() {
		return videoRemark;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setSort(Integer sort) {
		this.sort = sort;
	}
	public void setVideoBgIcon(String videoBgIcon) {
		this.videoBgIcon = videoBgIcon;
	}
	public void setVideoIcon(String videoIcon) {
		this.videoIcon = videoIcon;
	}
	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}
	public void setVideoRemark(String videoRemark) {
		this.videoRemark = videoRemark;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	@Override
	public String toString() {
		// For example, with only videoName "Intro" set, this gives "VideoInfo [videoName=Intro,
		// videoUrl=null, ...]"; unset fields print as null.
		return "VideoInfo [videoName=" + videoName + ", videoUrl=" + videoUrl
				+ ", videoIcon=" + videoIcon + ", videoBgIcon=" + videoBgIcon
				+ ", videoRemark=" + videoRemark + ", sort=" + sort + "]";
	}
	
	
}
