/*
 * Package-install observer used by DataUpdateInstance: setApkPath must be called before the
 * install so that packageInstalled can delete that APK file afterwards. Whatever the return code,
 * which is only logged, it then calls onTaskFinished for its owner without passing a code.
 */
package com.galdevik.tvmarket.model.dataupdate;

import android.content.pm.IPackageInstallObserver;
import android.text.TextUtils;

import java.io.File;

final class PackageInstallObserver extends IPackageInstallObserver.Stub {
		private String apkPath;

		final DataUpdateInstance owner;

		PackageInstallObserver(DataUpdateInstance dataUpdateInstance) {
	    	owner = dataUpdateInstance;
	    }

		public void setApkPath(String apkPath) {
			this.apkPath = apkPath;
		}

		@Override
		public void packageInstalled(String packageName, int returnCode) {
			DataUpdateLog.logger.debug("packageName:" + packageName
					+ " returnCode:" + returnCode);
			try {
				if (!TextUtils.isEmpty(apkPath)) {
					File apkFile = new File(apkPath);
					if (apkFile.exists()) {
						apkFile.delete();
					}
				}

			} catch (Exception e) {
			}
			DataUpdateInstance.onTaskFinished(owner);
		}
	}
