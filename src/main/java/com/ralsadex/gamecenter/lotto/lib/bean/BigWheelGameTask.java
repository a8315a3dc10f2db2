/*
 * Describes one task of a wheel activity: a game the player must play, with its id, name, poster,
 * condition text, required play time, position index and download data for two platforms. It also
 * flags whether the game runs through the Tencent game hall and carries hall setup records for
 * that case. Like the other beans it only stores values, and the setters do no checking.
 */
package com.ralsadex.gamecenter.lotto.lib.bean;

import java.io.Serializable;
import java.util.List;

public class BigWheelGameTask implements Serializable{

	/**
	 * Fixed id keeps serialized tasks readable across recompiles.
	 */
	private static final long serialVersionUID = 6527709587256638644L;
	
	
	private String id;						//任务ID
	private String gameid;					//游戏ID
	private String gamename;				//游戏名
	private String posterurl;				//任务游戏的图标
	private String condition;				//完成任务的条件描述
	/**
	 * An int that starts at 0 when never set; the setter accepts any value.
	 */
	private int gametimes;					//游戏任务时长
	/**
	 * Starts at 0 if never set, so tasks left unset all share index 0 and can't be told apart by
	 * it.
	 */
	private int index;						//任务索引
	private String apkurlt2;					//t2 apk url
	private String apkurlatet;					//atet apk url
	private String atetgameid;					//atet game id
	private boolean istencentgamehall;			//是否腾讯游戏大厅
	private String gamepackagename;				//游戏包名
	/**
	 * Kept as a string, so the size's unit and format are up to whoever fills it.
	 */
	private String gamesize;					//游戏大小	
	
	/**
	 * Left null until set, unlike the chip list in TencentGameHall, which starts empty.
	 */
	private List<TencentGameHall> tencentgamehalllist;	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getGamename() {
		return gamename;
	}

	public String getGamepackagename() {
		return gamepackagename;
	}

	public String getGamesize() {
		return gamesize;
	}

	public void setGamepackagename(String gamepackagename) {
		this.gamepackagename = gamepackagename;
	}

	public void setGamesize(String gamesize) {
		this.gamesize = gamesize;
	}

	public void setGamename(String gamename) {
		this.gamename = gamename;
	}

	public String getPosterurl() {
		return posterurl;
	}

	public void setPosterurl(String posterurl) {
		this.posterurl = posterurl;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public int getGametimes() {
		return gametimes;
	}

	public void setGametimes(int gametimes) {
		this.gametimes = gametimes;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getApkurlt2() {
		return apkurlt2;
	}

	public void setApkurlt2(String apkurlt2) {
		this.apkurlt2 = apkurlt2;
	}

	public String getApkurlatet() {
		return apkurlatet;
	}

	public void setApkurlatet(String apkurlatet) {
		this.apkurlatet = apkurlatet;
	}

	public boolean isIstencentgamehall() {
		return istencentgamehall;
	}

	public void setIstencentgamehall(boolean istencentgamehall) {
		this.istencentgamehall = istencentgamehall;
	}

	public String getAtetgameid() {
		return atetgameid;
	}

	public void setAtetgameid(String atetgameid) {
		this.atetgameid = atetgameid;
	}
	public List<TencentGameHall> getTencentgamehalllist() {
		return tencentgamehalllist;
	}

	public void setTencentgamehalllist(List<TencentGameHall> tencentgamehalllist) {
		this.tencentgamehalllist = tencentgamehalllist;
	}
	
	@Override
    public final String toString() {
        return "BigWheelGameTask [id=" + id + ", gameId=" + gameid + ", gameName=" + gamename + ", posterUrl=" + posterurl +  ", condition=" + condition + ", gameTimes=" + gametimes + ", index=" + index +
        ", apkUrlT2=" + apkurlt2 + ", apkUrlATET=" + apkurlatet + "]";
    }
}
