/*
 * Reports download progress and handles what comes after a game download finishes. Every state
 * change from DownloadTask arrives at onStateChanged, which broadcasts ACTION_DOWNLOAD_STATE
 * inside the app. For a MyGameInfo download that completes or fails, it first saves the game's
 * state, and for an .apk it installs the file on a private worker thread. A package install,
 * reported either by the install observer or by the system broadcast, marks the matching games in
 * the database as installed. A removal is handed to HandleService.
 */
package com.nordabex.tcltvmarket.model.net.http.download;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.HiddenPackageInstaller;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;
import com.nordabex.tcltvmarket.service.HandleService;
import com.nordabex.tcltvmarket.utils.DebugTool;

import java.io.File;
import java.util.List;

/**
 * 下载进度的监听: 每次进度变化、完成或失败时发出广播 {@link #ACTION_DOWNLOAD_STATE}
 * (附带文件 id、进度百分比和状态), 界面据此刷新. 我的游戏下载完成或失败时记下游戏的状态,
 * 下载完的 apk 在后台静默安装(系统没有静默安装时打开系统的安装界面); 游戏包装上后记为已安装
 * 并发出 {@link #STATE_INSTALLED}, 卸载后交给 {@link HandleService} 删除它的记录
 */
public class ApkDownListenner {

	private static final String TAG = "ApkDownListenner";
	public static final String ACTION_DOWNLOAD_STATE = "com.nordabex.tcltvmarket.action.DOWNLOAD_STATE";
	public static final String EXTRA_FILE_ID = "fileId";
	public static final String EXTRA_PERCENT = "percent";
	public static final String EXTRA_STATE = "state";
	public static final int STATE_DOWNLOADING = 1;
	public static final int STATE_COMPLETE = 2;
	public static final int STATE_FAILED = 3;
	public static final int STATE_STOPPED = 4;
	public static final int STATE_INSTALLED = 5;

	private final Context context;
	/**
	 * A Looper running on its own HandlerThread, so installs and other follow-up work never run on
	 * the download threads or the UI thread.
	 */
	private final Handler mWorketHandler;

	public ApkDownListenner(Context context) {
		// The application context is kept so the receiver and broadcasts do not hold an Activity,
		// and so startActivity below needs the NEW_TASK flag.
		this.context = context.getApplicationContext();
		HandlerThread thread = new HandlerThread("apk-download-worker");
		thread.start();
		mWorketHandler = new Handler(thread.getLooper());
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: data uri; without this scheme the filter would match
		// none of them.
		filter.addDataScheme("package");
		this.context.registerReceiver(new PackageReceiver(), filter);
	}

	/** 处理下载后续工作(解压、安装)的后台 Handler */
	public Handler getmWorketHandler() {
		return mWorketHandler;
	}

	public void onStateChanged(FileDownInfo info, int percent, int state) {
		// Only MyGameInfo downloads that end in complete or failed touch the database. Downloading
		// and stopped states are only broadcast.
		if (info.getObject() instanceof MyGameInfo && (state == STATE_COMPLETE || state == STATE_FAILED)) {
			final MyGameInfo game = (MyGameInfo) info.getObject();
			// Saves state 1 on completion and 4 on failure.
			game.setState(state == STATE_COMPLETE ? 1 : 4);
			PersistentSynUtils.update(game);
			final File file = info.getLocalFile();
			// Only files ending in .apk (any case) are installed, and the install is posted to the
			// worker thread so this download thread can go on and report.
			if (state == STATE_COMPLETE && file.getName().toLowerCase().endsWith(".apk")) {
				mWorketHandler.post(new Runnable() {
					@Override
					public void run() {
						install(file, game.getPackageName());
					}
				});
			}
		}
		// Broadcast for every state, after the database write, so receivers that read the record
		// see the new state.
		send(info.getFileId(), percent, state);
	}

	private void send(String fileId, int percent, int state) {
		Intent intent = new Intent(ACTION_DOWNLOAD_STATE);
		// Limiting the intent to this app's package keeps other apps from receiving the progress.
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_FILE_ID, fileId);
		intent.putExtra(EXTRA_PERCENT, percent);
		intent.putExtra(EXTRA_STATE, state);
		context.sendBroadcast(intent);
	}

	/** 静默安装 apk; 系统没有静默安装时打开系统的安装界面 */
	public void install(File apk, String packageName) {
		Uri uri = Uri.fromFile(apk);
		try {
			// The observer reports the result later; INSTALL_REPLACE_EXISTING allows installing
			// over an existing copy.
			HiddenPackageInstaller.installPackage(context.getPackageManager(), uri, new InstallObserver(),
					PackageManager.INSTALL_REPLACE_EXISTING, packageName);
		} catch (Exception e) {
			DebugTool.warn(TAG, "[install] " + e);
			// Any exception from the silent install falls back to the system installer screen for
			// the same file uri.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** 一个包装上后: 我的游戏里这个包记为已安装 */
	void packageInstalled(String packageName) {
		// Every game record with this package name is updated, so duplicate records all become
		// state 2.
		List<MyGameInfo> games = PersistentSynUtils.queryModel(MyGameInfo.class,
				new String[] { "packageName" }, new String[] { packageName });
		for (MyGameInfo game : games) {
			// The launch activity's class name is saved only when the package declares a
			// launchable component.
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
			if (launch != null && launch.getComponent() != null) {
				game.setLaunchAct(launch.getComponent().getClassName());
			}
			game.setState(2);
			PersistentSynUtils.update(game);
			// Percent -1 and the game id are used as the file id of the broadcast. This can run
			// twice for one install, from the observer and from the ADDED broadcast.
			send(game.getGameId(), -1, STATE_INSTALLED);
		}
	}

	/** 静默安装的结果: 成功时记为已安装 */
	private class InstallObserver extends IPackageInstallObserver.Stub {
		@Override
		public void packageInstalled(String packageName, int returnCode) {
			// A return code of 1 is the only one taken as success; any other is only logged.
			if (returnCode == 1) {
				ApkDownListenner.this.packageInstalled(packageName);
			} else {
				DebugTool.warn(TAG, "[packageInstalled] " + packageName + " returnCode=" + returnCode);
			}
		}
	}

	/** 系统的安装和卸载广播: 卸载的包记入 isUnistalledMap, 由 HandleService 稍后删除它的记录(更新时会马上重新装上) */
	private class PackageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getData() == null) {
				return;
			}
			String packageName = intent.getData().getSchemeSpecificPart();
			// Anything other than ADDED is taken as a removal, since the filter admits only ADDED
			// and REMOVED.
			if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
				// On an update, REMOVED arrives first and then ADDED, which sets the flag back to
				// false.
				BaseApplication.isUnistalledMap.put(packageName, false);
				ApkDownListenner.this.packageInstalled(packageName);
			} else {
				BaseApplication.isUnistalledMap.put(packageName, true);
				Intent handle = new Intent(context, HandleService.class);
				handle.putExtra("packageName", packageName);
				context.startService(handle);
			}
		}
	}

	/** 取消一条通知 */
	public static void cancelNF(Context context, int id) {
		// getSystemService may return null, so the cancel is skipped in that case.
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null) {
			nm.cancel(id);
		}
	}
}
