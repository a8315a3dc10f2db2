/*
 * Handles one custom install broadcast carrying a package name and game id. It looks up the
 * package's first launcher activity and, if one exists, inserts or updates the MyGameInfo row for
 * that package name. The row gets the activity, label, installed version code and state 2. A
 * "com.galdevik.tvmarket.app_installed" broadcast then carries the record with opType 111. Every
 * other action is ignored, and nothing is stored when the package has no launcher activity.
 */
package com.galdevik.tvmarket.control.mygame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.util.PackageHelper;

import java.util.List;

/**
 * 广播接收器，处理游戏包安装信息
 **/
public class TCLReceiver extends BroadcastReceiver {
	private static final AppLogger logger = AppLogger
			.getLogger(TCLReceiver.class);

	/**
	 * Returns 0 when the context is null, the name is empty, or the package is not installed.
	 */
	private static int getVersionCode(Context context, String packageName) {
		int versionCode = 0;
		if (context == null || TextUtils.isEmpty(packageName)) {
			return versionCode;
		}
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					packageName, 0);
			if (info != null) {
				versionCode = info.versionCode;
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 安装游戏广播
	 */
	private static void broadcastInstalled(Context context,
			MyGameInfo myGameInfo) {
		// A null record sends nothing. Otherwise the op type and record travel inside a Bundle
		// stored under the "data" extra.
		if (myGameInfo != null) {
			Intent intent = new Intent("com.galdevik.tvmarket.app_installed");
			Bundle bundle = new Bundle();
			bundle.putInt("opType", 111);
			bundle.putSerializable("myGameInfo", myGameInfo);
			intent.putExtra("data", bundle);
			context.sendBroadcast(intent);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.ralsadex.gamecenter.lotto.lib.APK_INSTALLED".equals(intent
				.getAction())) {
			String packageName = intent.getStringExtra("packageName");// 接收安装广播的应用包名
			String gameId = intent.getStringExtra("gameId");// gameId
			logger.info("packageName: " + packageName + ",gameId: " + gameId);
			ResolveInfo resolveInfo = null;
			List<ResolveInfo> launchActivities = null;
			if (context != null && !TextUtils.isEmpty(packageName)) {
				launchActivities = PackageHelper.queryLauncherActivities(
						context, packageName);
				// Only the first launcher activity is used, even if the package declares several.
				if (launchActivities != null && launchActivities.size() > 0) {
					resolveInfo = launchActivities.get(0);
				}
			}
			logger.info("ResolveInfo: " + resolveInfo);
			if (resolveInfo != null) {
				MyGameInfo myGameInfo = null;
				Group<MyGameInfo> group = null;
				if (!TextUtils.isEmpty(packageName)) {
					// Single quotes are doubled so the name stays one SQL string literal. For
					// example, a'b gives the clause packageName='a''b'.
					StringBuffer where = new StringBuffer();
					where.append(" packageName='")
							.append(packageName.replace("'", "''"))
							.append("'");
					group = SyncDbFacade.queryList(MyGameInfo.class,
							where.toString());
					// If several rows match, only the first is updated.
					if (group != null && group.size() > 0) {
						myGameInfo = group.get(0);
					}
				}
				if (myGameInfo == null) { // 没有安装过
					myGameInfo = new MyGameInfo();
					// The game id from the intent is only stored for new records. The update
					// branch keeps the existing game id.
					myGameInfo.setGameId(gameId);
					myGameInfo.setPackageName(packageName);
					myGameInfo.setLaunchAct(resolveInfo.activityInfo.name);
					// Concatenating with "" turns the CharSequence label into a String.
					myGameInfo.setName(""
							+ resolveInfo.activityInfo.loadLabel(context
									.getPackageManager()));
					myGameInfo.setVersionCode(getVersionCode(context,
							packageName));
					// Both branches set state 2, so a reinstall and a first install leave the same
					// state.
					myGameInfo.setState(2);
					logger.info("Add MyGameInfo: " + myGameInfo);
					SyncDbFacade.insert(myGameInfo);
					broadcastInstalled(context, myGameInfo);
				} else { // 安装过
					myGameInfo.setLaunchAct(resolveInfo.activityInfo.name);
					myGameInfo.setName(""
							+ resolveInfo.activityInfo.loadLabel(context
									.getPackageManager()));
					myGameInfo.setVersionCode(getVersionCode(context,
							packageName));
					myGameInfo.setState(2);
					logger.info("Update MyGameInfo: " + myGameInfo);
					SyncDbFacade.update(myGameInfo);
					broadcastInstalled(context, myGameInfo);
				}
			}
		}
	}

}
