/*
 * Listener whose two methods report whether a version update succeeded or failed.
 */
package com.nordabex.tcltvmarket.utils.version;

public interface VersionUpdateCallback {
	public void updateSuccess();
	
	public void updateFail();
}
