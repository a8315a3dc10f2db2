/*
 * Receives the package manager's install-finished callback, which as a Binder callback can arrive
 * off the main thread. It forwards the status code and package name to the stored handler as an
 * InstallResultTask, so the result is handled on that handler's thread. It also reports the result
 * right away. The setters fill its fields before an install starts, and the handler must be set
 * before packageInstalled fires or the post fails.
 */
package com.galdevik.tvmarket.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.IPackageInstallObserver;
import android.os.Handler;

import com.galdevik.tvmarket.app.BaseApplication;

final class InstallObserver extends IPackageInstallObserver.Stub {
  Context context;
  String apkPath;
  boolean autoInstall;
  private String packageName;
  Handler handler;
  ProgressDialog progressDialog;
  ProgressCallback callback;
  final ApkInstaller owner;
  
  InstallObserver(ApkInstaller installer) {
    this.owner = installer;
  }

  public final void setProgressDialog(ProgressDialog dialog) {
    this.progressDialog = dialog;
  }

  public final void setContext(Context context) {
    this.context = context;
  }
  
  public final void setHandler(Handler handler) {
    this.handler = handler;
  }
  
  public final void setCallback(ProgressCallback callback) {
    this.callback = callback;
  }
  
  public final void setPackageName(String pkgName) {
    packageName = pkgName;
  }
  
  public final void setAutoInstall(boolean autoInstall) {
    this.autoInstall = autoInstall;
  }
  
  public final void setApkPath(String apkPath) {
    this.apkPath = apkPath;
  }
  
  @Override
  public final void packageInstalled(String pkgName, int statusCode) {
    handler.post(new InstallResultTask(this, statusCode, pkgName));
    // The report passes the fixed package, label and code strings shown here along with the status
    // code, not the pkgName received.
    InstallResultHandler.reportInstallResult(BaseApplication.getContext(), "com.galdevik.tvgamepad", "TVGamepad", "102", statusCode);
  }
}
