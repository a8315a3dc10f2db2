/*
 * Positive button of an uninstall dialog. It passes the helper's context, the game's package name
 * and name, and the tile's status view to uninstallPackage, which carries out the uninstall.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import android.content.DialogInterface;
import android.widget.TextView;

import com.galdevik.tvmarket.model.entity.MyGameInfo;

/**
 * Uninstall confirm: opens the system uninstall screen for the game.
 */
final class UninstallConfirmListener implements DialogInterface.OnClickListener {
	final GameInstallHelper owner;
	final MyGameInfo gameInfo;
	final TextView statusView;

	UninstallConfirmListener(GameInstallHelper owner, MyGameInfo gameInfo, TextView statusView) {
		this.owner = owner;
		this.gameInfo = gameInfo;
		this.statusView = statusView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.owner.uninstallPackage(this.owner.context, this.gameInfo.getPackageName(), this.gameInfo.getName(), this.statusView);
	}
}
