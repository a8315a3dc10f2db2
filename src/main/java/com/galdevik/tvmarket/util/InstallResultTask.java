/*
 * Applies an install result on the observer's handler, treating mode 1 as success and any other
 * value as failure. On success it deletes the installed APK and schedules DelayedToggleTask for
 * the gamepad package. It shows a success toast only in auto-install mode and an error toast on
 * failure. Only auto-install mode dismisses and clears the dialog.
 */
package com.galdevik.tvmarket.util;

import android.widget.Toast;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.view.CustomToast;

import java.io.File;

final class InstallResultTask implements Runnable {
	final InstallObserver owner;
	final int mode;
	final String packageName;

	InstallResultTask(InstallObserver observer, int mode,
			String packageName) {
		this.owner = observer;
		this.mode = mode;
		this.packageName = packageName;
	}

	@Override
	public final void run() {
		if (this.owner.autoInstall
				&& (this.owner.progressDialog != null)
				&& (this.owner.progressDialog.isShowing())) {
			this.owner.progressDialog.dismiss();
			this.owner.setProgressDialog(null);
		}
		if (this.mode == 1) {
			if (this.packageName.equals("com.galdevik.tvgamepad")) {
				this.owner.handler.postDelayed(new DelayedToggleTask(this), 1200L);
			}
			if (this.owner.autoInstall) {
			    if (this.owner.autoInstall) {
			        CustomToast.makeText(this.owner.context,
						Layouts.installSucceeded, Toast.LENGTH_SHORT).show();
			    }
			}
			if (this.owner.apkPath != null) {
				File apkFile = new File(this.owner.apkPath);
				if (apkFile.exists()) {
					apkFile.delete();
				}
			}

		} else {
			CustomToast.makeText(this.owner.context,
					Layouts.installFailed, Toast.LENGTH_SHORT).show();
		}
		if (this.owner.callback != null) {
			// After the auto-install dismissal above, the callback receives null for the dialog.
			this.owner.callback.onProgressReady(this.owner.progressDialog,
					this.owner.handler);
		}
	}
}
