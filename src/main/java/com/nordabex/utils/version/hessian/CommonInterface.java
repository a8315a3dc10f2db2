package com.nordabex.utils.version.hessian;

/**
 * Each method returns a String, which callers such as doObjectRequest parse as JSON into a
 * TaskResult.
 */
public interface CommonInterface { 
    /**
     * 获得新版本信息
     * @param versionCode
     */
	public String getNewVersionInfo(int versionCode); 
	
	/**
	 * 根据指定码确认版本转换成功
	 * @param id
	 * @param versionCode
	 * @param confirmCode
	 */
	public String confirmSuccess(int id,int versionCode,String confirmCode);
	
	/**
	 * 同步版本信息
	 * 
	 * @param versionCode
	 */
	public String synchronizeInfo(int versionCode);
	
	/**
	 * 校验IMEI码
	 * @param IMEI
	 */
	public String validateIMEI(String IMEI);
}
