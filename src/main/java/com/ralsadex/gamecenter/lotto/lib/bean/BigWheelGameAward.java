/*
 * Extends the simple award with stock and odds data: total and remaining amount, per-person limits
 * per game and per day, and a base and a current win probability. The fields are plain storage
 * with no checks, so any draw or stock logic lives in the code that reads them.
 */
package com.ralsadex.gamecenter.lotto.lib.bean;

import java.io.Serializable;

public class BigWheelGameAward extends SimpleBigWheelGameAward implements Serializable{

	/**
	 * Fixed id keeps serialized awards readable across recompiles while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -5473499717649796619L;
	
	private String bigwheelgamename;		//对应哪个平台的游戏
	private int totalamount;				//数量或总时间
	/**
	 * The setter takes any int, so nothing here stops this going below zero or above the total
	 * amount.
	 */
	private int remainamount;				//剩余数量或时间
	private int maxamountperpersonpergame;		//每个app玩家能获得的最大数量或时间
	private int maxamountperpersonperday;		//每个用户每天能获得的最大数量或时间
	private double probability;			//中奖概率
	/**
	 * Kept apart from the base probability, so one can change while the other stays as set; no
	 * range such as 0 to 1 is enforced.
	 */
	private double currentprobability;	//当前的中奖概率
	private String cp;
	public String getBigwheelgamename() {
		return bigwheelgamename;
	}
	public String getCp() {
		return cp;
	}
	public double getCurrentprobability() {
		return currentprobability;
	}
	public int getMaxamountperpersonperday() {
		return maxamountperpersonperday;
	}
	public int getMaxamountperpersonpergame() {
		return maxamountperpersonpergame;
	}
	public double getProbability() {
		return probability;
	}
	public int getRemainamount() {
		return remainamount;
	}
	public int getTotalamount() {
		return totalamount;
	}
	public void setBigwheelgamename(String bigwheelgamename) {
		this.bigwheelgamename = bigwheelgamename;
	}
	public void setCp(String cp) {
		this.cp = cp;
	}
	public void setCurrentprobability(double currentprobability) {
		this.currentprobability = currentprobability;
	}
	public void setMaxamountperpersonperday(int maxamountperpersonperday) {
		this.maxamountperpersonperday = maxamountperpersonperday;
	}
	public void setMaxamountperpersonpergame(int maxamountperpersonpergame) {
		this.maxamountperpersonpergame = maxamountperpersonpergame;
	}
	public void setProbability(double probability) {
		this.probability = probability;
	}
	public void setRemainamount(int remainamount) {
		this.remainamount = remainamount;
	}
	public void setTotalamount(int totalamount) {
		this.totalamount = totalamount;
	}
	
	
}
