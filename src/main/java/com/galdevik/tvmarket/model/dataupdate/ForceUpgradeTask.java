/*
 * Runnable posted to the main handler by UpgradeCheckCallback; run passes the version response,
 * and the DataUpdateInstance reached through the callback's owner, to
 * DataUpdateInstance.forceUpgrade.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.NewVersionInfoResp;

final class ForceUpgradeTask implements Runnable {

	final UpgradeCheckCallback owner;
	final NewVersionInfoResp versionInfo;

	ForceUpgradeTask(UpgradeCheckCallback upgradeCheckCallback,
			NewVersionInfoResp versionInfo) {
		this.owner = upgradeCheckCallback;
		this.versionInfo = versionInfo;
	}

	@Override
	public void run() {
		DataUpdateInstance.forceUpgrade(owner.owner,versionInfo);
	}
}
