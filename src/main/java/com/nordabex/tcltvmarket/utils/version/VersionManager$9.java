package com.nordabex.tcltvmarket.utils.version;

import android.content.DialogInterface;

import com.nordabex.tcltvmarket.utils.DebugTool;

class WaitClickListener implements DialogInterface.OnClickListener {
	WaitClickListener(VersionManager versionManager) {
		this.versionManager = versionManager;
	}

	final VersionManager versionManager;

	public void onClick(DialogInterface dialog, int which) {
		this.versionManager.isCancel = true;
		this.versionManager.helper.setValue("isWaitToNextTime" + this.versionManager.softwareId,
				"true");
		DebugTool.debug("VersionManager", "onclick,currentVerInfo="
				+ this.versionManager.currentVerInfo);
		DebugTool.debug("VersionManager", "onclick,latestVerInfo="
				+ this.versionManager.latestVerInfo);
	}
}
