/*
 * Records, for one device and one wheel activity, how many times it has played and the outcome of
 * each task. The activity is referenced by id and name strings rather than by an object, and the
 * task results are a list of separate result records. The class has no toString, so logging it
 * shows only the default class-and-hash text.
 */
package com.ralsadex.gamecenter.lotto.lib.bean;

import java.io.Serializable;
import java.util.List;

public class BigWheelGamePlayerPlayTimes implements Serializable {

	/**
	 * Fixed id keeps serialized records readable across recompiles.
	 */
	private static final long serialVersionUID = -8762497341527302141L;
	
	private String id;									//内部ID
	private String did;									//设备ID
	private String mac;									//设备MAC
	private String bigwheelgameid;						//BigWheelGame Id
	private String bigwheelgamename;					//BigWheelGame Name
	/**
	 * Starts at 0 for a new bean; the setter accepts any int, including negatives.
	 */
	private int playtimes;								//玩的次数
	private List<BigWheelGameTaskPalyedResult> bigwheelgametaskpalyedresultlist;	//所有任务的执行结果
	/**
	 * A separate list from the result list; nothing here ties its entries or their order to the
	 * results.
	 */
	private List<String> taskname;							//任务名
	public String getBigwheelgameid() {
		return bigwheelgameid;
	}
	public String getBigwheelgamename() {
		return bigwheelgamename;
	}
	public List<BigWheelGameTaskPalyedResult> getBigwheelgametaskpalyedresultlist() {
		return bigwheelgametaskpalyedresultlist;
	}
	public String getDid() {
		return did;
	}
	public String getId() {
		return id;
	}
	public String getMac() {
		return mac;
	}
	public int getPlaytimes() {
		return playtimes;
	}
	public List<String> getTaskname() {
		return taskname;
	}
	public void setBigwheelgameid(String bigwheelgameid) {
		this.bigwheelgameid = bigwheelgameid;
	}
	public void setBigwheelgamename(String bigwheelgamename) {
		this.bigwheelgamename = bigwheelgamename;
	}
	public void setBigwheelgametaskpalyedresultlist(
			List<BigWheelGameTaskPalyedResult> bigwheelgametaskpalyedresultlist) {
		this.bigwheelgametaskpalyedresultlist = bigwheelgametaskpalyedresultlist;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public void setPlaytimes(int playtimes) {
		this.playtimes = playtimes;
	}
	public void setTaskname(List<String> taskname) {
		this.taskname = taskname;
	}
	
}
