/*
 * Handles the positive button of a delete dialog. It stops the game's download, deletes its
 * database row and its local files, then broadcasts the removal so that other screens can drop the
 * game.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.model.net.http.download.DownloadManager;

/**
 * Delete confirm: the game leaves My Games (its row and its downloaded files), told to the
 * screens as a removal (op type 112).
 */
final class DeleteClickListener implements DialogInterface.OnClickListener {
	final GameInstallHelper owner;
	final MyGameInfo gameInfo;
	final TextView statusView;

	DeleteClickListener(GameInstallHelper owner, MyGameInfo gameInfo, TextView statusView) {
		this.owner = owner;
		this.gameInfo = gameInfo;
		this.statusView = statusView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The download is stopped before the row and the files are removed, so no download for
		// this game id keeps running afterwards.
		DownloadManager.getInstance(this.owner.context).stop(this.gameInfo.getGameId());
		SyncDbFacade.deleteEntity(this.gameInfo);
		GameInstallHelper.deleteLocalFiles(this.gameInfo);
		// Receivers find a Bundle under "data" holding opType 112 and the removed MyGameInfo.
		Intent intent = new Intent("com.galdevik.tvmarket.app_installed");
		Bundle data = new Bundle();
		data.putInt("opType", 112);
		data.putSerializable("myGameInfo", this.gameInfo);
		intent.putExtra("data", data);
		this.owner.context.sendBroadcast(intent);
	}
}
