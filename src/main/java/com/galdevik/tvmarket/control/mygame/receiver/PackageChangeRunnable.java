/*
 * Runs one package change for BReceiver. It finds the stored games with that package name and
 * updates or deletes the first. It then broadcasts the result as app_installed, which
 * DownStateReceiver turns into message 5 carrying the op type.
 */
package com.galdevik.tvmarket.control.mygame.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

/**
 * A package was installed (111) or removed (112): brings the stored game up to date and tells
 * the screens through the "app_installed" broadcast with that op type.
 */
final class PackageChangeRunnable implements Runnable {

	final BReceiver receiver;

	final String packageName;

	final int opType;

	final Context context;

	final boolean isReplace;

	PackageChangeRunnable(BReceiver receiver, String packageName, int opType, Context context, boolean isReplace) {
		this.receiver = receiver;
		this.packageName = packageName;
		this.opType = opType;
		this.context = context;
		this.isReplace = isReplace;
	}

	@Override
	public void run() {
		// the removal that is part of an update is followed by the install
		if (opType == 112 && isReplace) {
			return;
		}
		Group<MyGameInfo> group = new Group<MyGameInfo>();
		// Every stored game is scanned; a package that is not in My Games ends the run with no
		// broadcast.
		for (MyGameInfo game : SyncDbFacade.<MyGameInfo>queryList(MyGameInfo.class, null)) {
			if (packageName.equals(game.getPackageName())) {
				group.add(game);
			}
		}
		if (group == null || group.size() == 0) {
			return;
		}
		MyGameInfo myGameInfo = group.get(0);
		if (opType == 111) {
			// The launch activity is taken from the package manager when the package has one;
			// otherwise the stored value is kept.
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
			if (launch != null && launch.getComponent() != null) {
				myGameInfo.setLaunchAct(launch.getComponent().getClassName());
			}
			myGameInfo.setState(2);
			// The record is written back before the broadcast, so screens that reload see the new
			// state.
			SyncDbFacade.update(myGameInfo);
		} else {
			// Any op other than 111 deletes the record; 112 during a replace has already returned,
			// so this is a plain removal.
			SyncDbFacade.deleteEntity(myGameInfo);
		}
		Intent intent = new Intent("com.galdevik.tvmarket.app_installed");
		Bundle bundle = new Bundle();
		bundle.putInt("opType", opType);
		// The record is sent even after deletion, so screens still get its fields.
		bundle.putSerializable("myGameInfo", myGameInfo);
		intent.putExtra("data", bundle);
		context.sendBroadcast(intent);
	}
}
