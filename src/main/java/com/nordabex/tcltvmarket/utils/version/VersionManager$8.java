package com.nordabex.tcltvmarket.utils.version;

import android.content.DialogInterface;

class UpdateClickListener implements DialogInterface.OnClickListener {
	UpdateClickListener(VersionManager versionManager) {
		this.versionManager = versionManager;
	}

	final VersionManager versionManager;

	public void onClick(DialogInterface dialog, int which) {
		this.versionManager.isCancel = false;
		this.versionManager.helper.setValue("isWaitToNextTime" + this.versionManager.softwareId,
				"false");
		this.versionManager.updateVersion();
	}
}
