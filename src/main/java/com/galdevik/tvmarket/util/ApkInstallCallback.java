/*
 * Starts installing the stored APK through the owner's installer once a progress dialog and
 * handler are handed over, but only when auto-install was requested.
 */
package com.galdevik.tvmarket.util;

import android.app.ProgressDialog;
import android.os.Handler;

import java.io.File;

final class ApkInstallCallback implements ProgressCallback {
  final GamepadSetupHelper owner;
  final boolean autoInstall;
  final File apkFile;
  
  ApkInstallCallback(GamepadSetupHelper owner, boolean autoInstall, File apkFile) {
    this.owner = owner;
    this.autoInstall = autoInstall;
    this.apkFile = apkFile;
  }
  
  @Override
  public final void onProgressReady(ProgressDialog progressDialog, Handler handler) {
    // Nothing happens and nothing is reported when auto-install is off or the file is gone.
    if (autoInstall && this.apkFile.exists()) {
      owner.installer.installApk(owner.context, apkFile.getAbsolutePath(),
          "com.galdevik.tvgamepad", "", progressDialog, handler, null, true);
    }
  }
}
