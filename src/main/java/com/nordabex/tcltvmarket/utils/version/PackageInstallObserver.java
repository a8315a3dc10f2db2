/*
 * Receives the result of a package install as a binder callback and handles it on the version
 * manager's handler thread. It closes any progress dialog and stops if the manager was cancelled.
 * Otherwise it reports success or failure to the shared update callback with a toast. On success
 * it also resets two per-software values in the manager's helper and, for one package, starts the
 * installed app.
 */
package com.nordabex.tcltvmarket.utils.version;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.IPackageInstallObserver;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;

class PackageInstallObserver extends IPackageInstallObserver.Stub {
	private String name;
	/**
	 * Set before the install starts; it is dismissed once and then nulled, so a repeated result
	 * does not dismiss it again.
	 */
	ProgressDialog proDialog;
	final VersionManager manager;

	PackageInstallObserver(VersionManager manager) {
		this.manager = manager;
	}

	public String getName() {
		return name;
	}

	public ProgressDialog getProDialog() {
		return proDialog;
	}

	@Override
	public void packageInstalled(String name, final int returnCode) {
		// Posting moves the dialog, the toast and the callback calls off the binder thread and
		// onto the handler's thread.
		manager.handler.post(new Runnable() {
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
					proDialog = null;
				}

				if (manager.isCancel) {
					// 被用户取消了
					return;
				}
				if (returnCode == 1) {// 安装成功
					manager.helper.setValue("isWaitToNextTime"
							+ manager.softwareId, "false");
					manager.helper.setValue("verionInfoCache"
							+ manager.softwareId, "");
					
					if (manager.pkgName.equals("com.galdevik.tvgamepad")) {
						// The launch waits 1200 ms after the result arrives.
						manager.handler.postDelayed(new Runnable()
						{
							public void run()
							{
								Intent intent = manager.context.getPackageManager().getLaunchIntentForPackage(manager.pkgName);
								manager.context.startActivity(intent);
							}
						}, 1200);
					}

					VersionManager.success(VersionManager.versionUpdateCallback);
					Toast.makeText(manager.context, R.string.soft_install_succ,
							Toast.LENGTH_SHORT).show();
				} else {// 安装失败
					VersionManager.fail(VersionManager.versionUpdateCallback);
					Toast.makeText(manager.context, R.string.soft_install_fail,
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProDialog(ProgressDialog proDialog) {
		this.proDialog = proDialog;
	}

}
