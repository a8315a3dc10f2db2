/*
 * Stored entity for an installed app, holding its package name, name and icon.
 */
package com.nordabex.tcltvmarket.model.entity;

import android.graphics.drawable.Drawable;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

@TableDescription(name = "AppInfo")
public class AppInfo extends BaseModel implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String packageName;
	/**
	 * As a transient field, it is neither written to the database nor serialized, so it is null
	 * after a reload.
	 */
	private transient Drawable appIcon;
	private String appName;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
}
