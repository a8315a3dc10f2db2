/*
 * Plain holder with both fields public; unset fields stay null and 0.
 */
package com.obbetia.framework.skysdk.app;

/**
 * 网络上的应用信息（包名与版本号），用来和本地安装的应用比较
 */
public class SkyNetAppInfo {
	public String pname;
	public int versionCode;
}
