/*
 * Installs APK files, copies bundled assets to disk and switches the gamepad provider on or off.
 * installApk calls the PackageManager through reflection and passes an InstallObserver that
 * carries the caller's dialog, handler, callback and APK path. InstallResultTask later handles the
 * observer's result on that handler. If the reflective call throws, installApk opens the system
 * package installer screen instead. toggleGamepad updates a content provider URI, and
 * toggleGamepadAsync runs it off the calling thread.
 */
package com.galdevik.tvmarket.util;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.app.AppConfig2;
import com.galdevik.tvmarket.view.CustomToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ApkInstaller {
	/**
	 * Queues a DeferredInstallTask built from these arguments on the handler's looper, so the
	 * caller returns before it runs.
	 */
	static void postInstall(ApkInstaller installer, Context context,
			String path, String name, Handler handler,
			ProgressCallback callback, boolean autoInstall) {
		handler.post(new DeferredInstallTask(installer, context, name, path,
				handler, callback, autoInstall));
	}

	/**
	 * Copies an asset to targetPath in 1 KB chunks, deleting any existing file first. Returns true
	 * once the stream is drained and false on any IOException, such as a missing asset.
	 */
	public static boolean copyAsset(Context context, String sourcePath,
			String targetPath) {
		try {
			InputStream is = context.getResources().getAssets()
					.open(sourcePath);
			File file = new File(targetPath);
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			while (true) {
				int i = is.read(buffer);
				// read returns -1 at end of stream, and a return of 0 also ends the copy here.
				if (i <= 0) {
					is.close();
					fos.close();
					return true;
				}
				fos.write(buffer, 0, i);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns true only when the provider reports at least one updated row; any exception,
	 * including an unknown provider, yields false.
	 */
	static boolean toggleGamepad(Context context, boolean isOn) {
		boolean result = false;
		new StringBuilder("[toggleGamepadFromRemote] isOn:").append(
				isOn);
		try {
			ContentResolver contentResolver = context.getContentResolver();
			ContentValues values = new ContentValues();
			Uri uri;
			if (isOn) {
				uri = Uri
						.parse("content://com.galdevik.tvgamepad.provider/turnon_gamepad");
			} else {
				uri = Uri
						.parse("content://com.galdevik.tvgamepad.provider/turnoff_gamepad");
			}
			// The ContentValues is empty, so only the URI path picks the action; update returns
			// the provider's changed-row count.
			int updateResult = contentResolver.update(uri, values,
					null, null);
			if (updateResult != 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public final void toggleGamepadAsync(Context context,
			Handler handler) {
		// The provider call runs on a new thread, and the handler is handed to ToggleGamepadTask.
		new Thread(new ToggleGamepadTask(this, context, handler)).start();
	}

	/**
	 * packageName is looked up to choose the replace flag, while packageName2 is what the observer
	 * receives; the two may differ.
	 */
	public final void installApk(Context context, String apkFullPath,
			String packageName, String packageName2,
			ProgressDialog progressDialog, Handler handler,
			ProgressCallback progressCallback, boolean autoInstall) {
		File apkFile = new File(apkFullPath);
		Uri apkUri = Uri.fromFile(apkFile);
		PackageManager packageManager = context.getPackageManager();
		int flag = 0;
		// 获取安装包信息
		try {
			// GET_UNINSTALLED_PACKAGES asks for info on uninstalled packages too, so a leftover
			// package counts as existing.
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			// If packageName is already known to the device, flag becomes INSTALL_REPLACE_EXISTING
			// so the install upgrades it. Otherwise, or on any lookup error, flag stays 0 for a
			// fresh install.
			if (packageInfo != null) {
				flag = PackageManager.INSTALL_REPLACE_EXISTING;// 2
			} else {
				flag = 0;
			}
		} catch (PackageManager.NameNotFoundException e) {
			flag = 0;
		} catch (Exception e) {
			flag = 0;
		}

		if ((flag & PackageManager.INSTALL_REPLACE_EXISTING) != 0) {
			new StringBuilder("[installApk2] Replacing package:").append(
					packageName);
		}
		// Every observer setter runs before installPackage is invoked, because the observer may
		// report back as soon as the install ends.
		InstallObserver observer = new InstallObserver(this);
		observer.setPackageName(packageName2);
		observer.setProgressDialog(progressDialog);
		observer.setContext(context);
		observer.setHandler(handler);
		observer.setCallback(progressCallback);
		observer.setAutoInstall(autoInstall);
		observer.setApkPath(apkFullPath);
		try {
			// installPackage is a hidden PackageManager method, so it is looked up at runtime; a
			// missing method or a denied call throws and drops to the catch below.
			packageManager.getClass().getMethod("installPackage", Uri.class,
					android.content.pm.IPackageInstallObserver.class, int.class, String.class)
					.invoke(packageManager, apkUri, observer, flag, packageName);
			// Without a caller-supplied dialog, show our own install progress dialog
			if (progressDialog == null) {
				// The new dialog is stored both in the local variable and in the observer, so the
				// catch block and InstallResultTask can both dismiss it.
				ProgressDialog installDialog = new ProgressDialog(context);
				progressDialog = installDialog;
				observer
						.setProgressDialog(installDialog);
				installDialog.setCanceledOnTouchOutside(false);
				installDialog.setCancelable(false);
				installDialog.setIndeterminateDrawable(null);
				installDialog.setMessage(context
						.getString(Layouts.installing));
				installDialog.show();
				// The message text size comes from AppConfig2.pageSize and is applied in sp.
				int dialogTextSize = AppConfig2.pageSize;
				if (installDialog != null) {
					Window window = installDialog.getWindow();
					TextView messageView = (TextView) window
							.getDecorView().findViewById(
									android.R.id.message);
					if (messageView != null) {
						messageView.setTextSize(
								TypedValue.COMPLEX_UNIT_SP, dialogTextSize);
					}
				}
				PackageHelper.setDialogAlpha(installDialog,
						AppConfig2.maxPageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Dismisses whichever dialog is showing, whether the caller supplied it or it was
			// created above, before handing off to the system installer.
			if ((progressDialog != null) && (progressDialog.isShowing())) {
				progressDialog.dismiss();
			}
			try {
				// Fallback path: open the APK in the system installer UI through ACTION_VIEW with
				// the package-archive MIME type.
				Intent intent = new Intent("android.intent.action.VIEW");
				// FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(apkUri,
						"application/vnd.android.package-archive");
				context.startActivity(intent);
				CustomToast.makeText(context, Layouts.installerStarted, Toast.LENGTH_LONG).show();
			} catch (Exception startException) {
				startException.printStackTrace();
				// Reached when no activity can take the intent, so only a failure toast is shown.
				CustomToast.makeText(context, Layouts.installFailed, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
	
	
}
