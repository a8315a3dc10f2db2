/*
 * Stores the result of one task for one player. It links a BigWheelGamePlayerPlayTimes record and
 * a BigWheelGameTask by their id strings, with a status string and the index of the game played.
 */
package com.ralsadex.gamecenter.lotto.lib.bean;

import java.io.Serializable;

public class BigWheelGameTaskPalyedResult implements Serializable{

	/**
	 * Fixed id keeps serialized results readable across recompiles.
	 */
	private static final long serialVersionUID = 2453971557063830444L;
	
	private String id;													//任务执行结果的ID
	private String bigwheelgameplayerplaytimesid;									//任务对应的用户的bigWheelGamePlayerPlayTimes ID
	private String bigwheelgametaskid;									//任务ID
	/**
	 * Free text; no set of allowed values is defined here.
	 */
	private String status;												//任务执行的结果
	private int index;													//执行的游戏的索引
	
	public String getBigwheelgameplayerplaytimesid() {
		return bigwheelgameplayerplaytimesid;
	}
	public String getBigwheelgametaskid() {
		return bigwheelgametaskid;
	}
	public String getId() {
		return id;
	}
	public int getIndex() {
		return index;
	}
	public String getStatus() {
		return status;
	}
	public void setBigwheelgameplayerplaytimesid(
			String bigwheelgameplayerplaytimesid) {
		this.bigwheelgameplayerplaytimesid = bigwheelgameplayerplaytimesid;
	}
	public void setBigwheelgametaskid(String bigwheelgametaskid) {
		this.bigwheelgametaskid = bigwheelgametaskid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	@Override
    public final String toString() {
        return "BigWheelGameTaskPalyedResult [id=" + id + ", bigWheelGamePlayerPlayTimesId=" + bigwheelgameplayerplaytimesid + ", bigWheelGameTaskId=" + bigwheelgametaskid + ", index=" + index + "]";
    }
}
