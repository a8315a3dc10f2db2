/*
 * Turns messages about a game into changes on the detail screen's download button. The status
 * text, icon and progress views belong to the controller held in outer. Its gameInfo names the
 * game on screen, and its myGameInfo holds the local state that the cases change. Each message's
 * obj is first read by its what code to get an id, and messages for other games are dropped. The
 * switch then sets the text, icon and state. Only the failing branch of what 102 also writes the
 * state to the database.
 */
package com.galdevik.tvmarket.model.net.http.download;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

/**
 * Applies download and install broadcasts to the detail screen's download button (status text,
 * icon and progress); messages for other games are ignored.
 */
final class GameDownloadHandler extends Handler {
	/**
	 * The controller whose views and game records every case reads and writes; being final, it is
	 * the same controller for the handler's whole life.
	 */
	final GameDownloadController outer;

	GameDownloadHandler(GameDownloadController controller) {
		this.outer = controller;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Drops everything until the controller has both the shown game and its local record, so
		// every branch below can use them without null checks.
		if (msg.obj == null || outer.gameInfo == null || outer.myGameInfo == null) {
			return;
		}
		String id;
		// The payload type follows the code: 102 brings a FileDownInfo, 5 a MyGameInfo, and every
		// other code a plain String; any other payload type for a code throws ClassCastException
		// here.
		if (msg.what == 102) {
			id = ((FileDownInfo) msg.obj).getFileId();
		} else if (msg.what == 5) {
			id = ((MyGameInfo) msg.obj).getGameId();
		} else {
			id = (String) msg.obj;
		}
		// Code 3 carries a package name, the others the game id.
		if (TextUtils.isEmpty(id) || (msg.what != 3 && !id.equals(outer.gameInfo.getGameId()))) {
			return;
		}
		switch (msg.what) {
		case 3:
			// Code 3 is the one case not filtered above, so the package name is matched against
			// the shown game here instead.
			if (id.equals(outer.gameInfo.getPackageName())) {
				outer.statusText.setText(Layouts.status_install);
				outer.iconView.setImageResource(DrawableIds.btn_install);
			}
			break;
		case 100:
			outer.statusText.setText(Layouts.status_downloading);
			outer.iconView.setImageBitmap(null);
			break;
		case 101:
			// arg1 is the percentage, shown both as text and as the progress value; arg1 42 shows
			// "42%".
			outer.statusText.setText(msg.arg1 + "%");
			outer.loadingView.setProgress(msg.arg1);
			break;
		case 102:
			// A missing object, or any state other than 1, takes the retry branch, which alone
			// stores state 4 through SyncDbFacade; both branches then reset the progress view.
			MyGameInfo done = (MyGameInfo) ((FileDownInfo) msg.obj).getObject();
			if (done != null && done.getState() == 1) {
				outer.myGameInfo.setState(1);
				outer.statusText.setText(Layouts.status_install);
				outer.iconView.setImageResource(DrawableIds.btn_install);
			} else {
				outer.myGameInfo.setState(4);
				SyncDbFacade.update(outer.myGameInfo);
				outer.statusText.setText(Layouts.status_retry);
				outer.iconView.setImageResource(DrawableIds.btn_download);
			}
			outer.loadingView.resetImage();
			break;
		case 103:
			// Unlike the retry branch of 102, this sets state 4 only in memory and leaves the
			// progress view untouched.
			outer.myGameInfo.setState(4);
			outer.statusText.setText(Layouts.status_retry);
			outer.iconView.setImageResource(DrawableIds.btn_download);
			break;
		case 104:
			outer.statusText.setText(Layouts.status_waiting);
			break;
		case 106:
			outer.statusText.setText(Layouts.status_continue);
			outer.iconView.setImageResource(DrawableIds.btn_continue);
			break;
		case 5:
			// arg1 111: installed, 112: removed.
			MyGameInfo item = (MyGameInfo) msg.obj;
			// For arg1 111, the launch activity is copied from the message's record into the local
			// one. Any arg1 other than 111 or 112 leaves state and views as they were.
			if (msg.arg1 == 111) {
				outer.myGameInfo.setState(2);
				outer.myGameInfo.setLaunchAct(item.getLaunchAct());
				outer.statusText.setText(Layouts.status_start);
				outer.iconView.setImageResource(DrawableIds.btn_start);
			} else if (msg.arg1 == 112) {
				outer.myGameInfo.setState(0);
				outer.statusText.setText(Layouts.status_download);
				outer.iconView.setImageResource(DrawableIds.btn_download);
			}
			break;
		default:
			break;
		}
	}
}
