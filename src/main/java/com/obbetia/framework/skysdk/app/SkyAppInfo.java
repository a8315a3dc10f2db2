/*
 * Plain mutable holder: every field is public and nothing is validated, so any field may be null
 * or zero.
 */
package com.obbetia.framework.skysdk.app;

import android.graphics.drawable.Drawable;

/**
 * 本地应用（或 apk 文件）的信息
 */
public class SkyAppInfo {
	public String appName;
	public String pname;
	public String mainActivity;
	public String versionName;
	public int versionCode;
	public String apkPath;
	public Drawable icon;
}
