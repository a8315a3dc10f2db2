/*
 * Carries setup data for installing and checking the Tencent game hall: the package name and apk
 * url, a channel id, a device list, version limits, a current time and chip lists. Besides the
 * per-instance fields it has public static fields that are shared by every instance in the JVM.
 * Values only pass through getters and setters, with no checks.
 */
package com.ralsadex.gamecenter.lotto.lib.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TencentGameHall implements Serializable{

	private static final long serialVersionUID = -2014455250079082767L;
	
	/**
	 * Static and not final, so any code can reassign it for the whole process; static fields are
	 * also left out of serialization.
	 */
	public static String PACKAGE_NAME = "com.tencent.tvgamehall";
	/**
	 * Both static lists start empty and are mutable state shared by all instances, not part of any
	 * one hall record.
	 */
	public static List<String> C0036_CHIEPLIST = new ArrayList<String>();
	public static List<String> C2388_CHIEPLIST = new ArrayList<String>();
	private String packageName;
	private String hallApkUrl;
	private String channelId;
	/**
	 * Unlike the chip list, this starts null until set.
	 */
	private List<String> device ;
	private int uin ;
	/**
	 * Starts as an empty list, so its getter returns a list rather than null unless a setter
	 * passes null.
	 */
	private List<String> chiepList = new ArrayList<String>();
	/**
	 * The three version limits and curTime default to 0 when never set.
	 */
	private long maxControlVersion ;
	private long maxTVVersion;
	private long hallMaxVersionCode;
	private long curTime ;
	
	public String getChannelId() {
		return channelId;
	}
	public List<String> getChiepList() {
		return chiepList;
	}
	public long getCurTime() {
		return curTime;
	}
	public List<String> getDevice() {
		return device;
	}
	public String getHallApkUrl() {
		return hallApkUrl;
	}
	public long getHallMaxVersionCode() {
		return hallMaxVersionCode;
	}
	public long getMaxControlVersion() {
		return maxControlVersion;
	}
	public long getMaxTVVersion() {
		return maxTVVersion;
	}
	public String getPackageName() {
		return packageName;
	}
	public int getUin() {
		return uin;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public void setChipList(List<String> chiepList) {
		this.chiepList = chiepList;
	}
	public void setCurTime(long curTime) {
		this.curTime = curTime;
	}
	public void setDevice(List<String> device) {
		this.device = device;
	}
	public void setHallApkUrl(String hallApkUrl) {
		this.hallApkUrl = hallApkUrl;
	}
	public void setHallMaxVersionCode(long hallMaxVersionCode) {
		this.hallMaxVersionCode = hallMaxVersionCode;
	}
	public void setMaxControlVersion(long maxControlVersion) {
		this.maxControlVersion = maxControlVersion;
	}
	public void setMaxTVVersion(long maxTVVersion) {
		this.maxTVVersion = maxTVVersion;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setUin(int uin) {
		this.uin = uin;
	}
	
	
}
