/*
 * Holds the latest-version reply that Gson fills from JSON. VersionManager also serializes it back
 * into its preference cache for later silent checks. The fields have only getters, so instances
 * are filled through reflection rather than setters.
 */
package com.nordabex.tcltvmarket.utils.version;

import com.nordabex.tcltvmarket.model.entity.AutoType;

import java.io.Serializable;

/**
 * 版本服务返回的最新版本信息
 */
public class RespGetVersionInfo implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
	private int versionCode;
	private String versionName;
	private String url;
	private String remark;

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getUrl() {
		return url;
	}

	public String getRemark() {
		return remark;
	}

	@Override
	public String toString() {
		return "RespGetVersionInfo [versionCode=" + versionCode + ", versionName=" + versionName + ", url=" + url
				+ ", remark=" + remark + "]";
	}
}
