/*
 * Game category record mapped to the "gameType" table through @TableDescription: an int id, a
 * name, an icon string, and publish-time, read-count, remarks and resume fields. Accessors store
 * and return values as given, with no validation.
 */
package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

/**
 * 游戏类型
 */
@TableDescription(name = "gameType") 
public class GameType extends BaseModel implements AutoType, Serializable {
	
	private static final long serialVersionUID = 1L;
	/** 游戏类型id */
	private int gameTypeId;
	/** 游戏类型名称 */
	private String gameTypeName;
	/** 游戏分类图标 */
	private String typeIcon;
	/**
	 * A boxed Long, so it stays null until set, unlike the int id, which defaults to 0.
	 */
	private Long publishTime;
	private String readTimes;
	private String remarks;
	private String resume;
	
	public GameType() {
		 
	}
	
	/**
	 * Fills only the id and name; icon, publishTime, readTimes, remarks and resume stay null.
	 */
	public GameType(int gtId, String gtTypeName) {
		 this.gameTypeId = gtId;
		 this.gameTypeName = gtTypeName;
	}
	
	public int getGameTypeId() {
		return gameTypeId;
	}

	public String getGameTypeName() {
		return gameTypeName;
	}
	
	public Long getPublishTime() {
		return publishTime;
	}
	
	public String getReadTimes() {
		return readTimes;
	}
	
	public String getRemarks() {
		return remarks;
	}
	
	public String getResume() {
		return resume;
	}
	
	public String getTypeIcon() {
		return typeIcon;
	}

	public void setGameTypeId(int gtId) {
		this.gameTypeId = gtId;
	}

	public void setGameTypeName(String gtTypeName) {
		this.gameTypeName = gtTypeName;
	}
	
	public void setPublishTime(Long publishTime) {
		this.publishTime = publishTime;
	}
	
	public void setReadTimes(String readTimes) {
		this.readTimes = readTimes;
	}
	
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	
	public void setResume(String resume) {
		this.resume = resume;
	}
	
	public void setTypeIcon(String typeIcon) {
		this.typeIcon = typeIcon;
	}

	@Override
	public String toString() {
		// publishTime prints under the label updateTime, and remarks is not shown; for example, id
		// 5 named Puzzle gives "GameType [typeId=5, icon=null, name=Puzzle, ...]".
		return "GameType [typeId=" + gameTypeId  + ", icon=" + typeIcon
				+ ", name=" + gameTypeName + ", resume=" + resume
				+", readTimes=" + readTimes + ", updateTime=" + publishTime + "]";
	}
}
