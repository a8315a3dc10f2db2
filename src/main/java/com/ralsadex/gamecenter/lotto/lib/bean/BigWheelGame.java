/*
 * Holds one wheel activity as a serializable bean: its rule text, default lucky-coin count, start,
 * end and creation times, and the awards and tasks attached to it. Callers fill it through the
 * setters and read it back through the getters. No method checks or converts a value, so the times
 * stay as whatever strings were stored.
 */
package com.ralsadex.gamecenter.lotto.lib.bean;

import java.io.Serializable;
import java.util.List;

public class BigWheelGame implements Serializable {

	/**
	 * Fixed so instances serialized before a recompile still deserialize, as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 5907605969688094076L;
	
	private String id;
	private String name;
	private String rule;							//活动规则
	private int deaultluckytimes;					//平台发放默认幸运币数量
	private String starttime;							//活动开始时间
	private String endtime;							//活动结束时间
	private String createtime;							//活动创建时间
	/**
	 * Each list setter stores the caller's list itself, so later changes to that list show through
	 * this bean and its getters.
	 */
	private List<BigWheelGameAward> bigwheelgameawardlist;	//所有奖品信息
	private List<BigWheelGameTask> bigwheelgametasklist;	//任务信息
	/**
	 * Kept beside the full award list; nothing here keeps the two lists in step.
	 */
	private List<SimpleBigWheelGameAward> simplebigwheelgameawardlist;	//所有奖品信息
	
	public List<BigWheelGameAward> getBigwheelgameawardlist() {
		return bigwheelgameawardlist;
	}
	public List<BigWheelGameTask> getBigwheelgametasklist() {
		return bigwheelgametasklist;
	}
	public String getCreatetime() {
		return createtime;
	}
	public int getDeaultluckytimes() {
		return deaultluckytimes;
	}
	public String getEndtime() {
		return endtime;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getRule() {
		return rule;
	}
	public List<SimpleBigWheelGameAward> getSimplebigwheelgameawardlist() {
		return simplebigwheelgameawardlist;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setBigwheelgameawardlist(
			List<BigWheelGameAward> bigwheelgameawardlist) {
		this.bigwheelgameawardlist = bigwheelgameawardlist;
	}
	public void setBigwheelgametasklist(List<BigWheelGameTask> bigwheelgametasklist) {
		this.bigwheelgametasklist = bigwheelgametasklist;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setDeaultluckytimes(int deaultluckytimes) {
		this.deaultluckytimes = deaultluckytimes;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}
	public void setSimplebigwheelgameawardlist(
			List<SimpleBigWheelGameAward> simplebigwheelgameawardlist) {
		this.simplebigwheelgameawardlist = simplebigwheelgameawardlist;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	@Override
    public final String toString() {
        return "BigWheelGame [id=" + id + ", name=" + name + ", rule=" + rule +  ", deaultLuckyTimes=" + deaultluckytimes + ", startTime=" + starttime + ", endTime=" + endtime + ", createTime=" + createtime +
        ", bigWheelGameAwardList=" + bigwheelgameawardlist + ", bigWheelGameTaskList=" + bigwheelgametasklist + "]";
    }
}
