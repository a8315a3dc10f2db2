/*
 * Mutable holder of the registration fields. RegistReq owns one instance, forwards all its getters
 * and setters to it, and serializes it with JsonUtils to build the data string it signs.
 */
package com.seltalix.login.bean.req;

class RegistReqData {
	
	/**
	 * Every field starts null except time, and none is checked here before serialization.
	 */
	private String atetId;
	private String channelId;
	private String deviceCode;
	private String deviceId;	//设备id
	private Integer deviceType;	//设备类型
	private String messCode; //手机验证码
	private String nickName;	//用户名
	private String password; //密码
	private String phone;	//手机号
	/**
	 * Primitive, so it reads 0 rather than null until setTime is called.
	 */
	private long time;
	
	public String getAtetId() {
		return atetId;
	}
	
	public String getChannelId() {
		return channelId;
	}
	
	public String getDeviceCode() {
		return deviceCode;
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	
	public Integer getDeviceType() {
		return deviceType;
	}
	
	public String getMessCode() {
		return messCode;
	}
	
	public String getNickName() {
		return nickName;
	}
	
	public String getPassword() {
		return password;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public long getTime() {
		return time;
	}
	
	public void setAtetId(String atetId) {
		this.atetId = atetId;
	}
	
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	
	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}
	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	public void setDeviceType(Integer deviceType) {
		this.deviceType = deviceType;
	}
	
	public void setMessCode(String messCode) {
		this.messCode = messCode;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public void setTime(long time) {
		this.time = time;
	}
	
}
