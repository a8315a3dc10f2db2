/*
 * Ties a Button to one game's download and install state. bind() loads the saved MyGameInfo by
 * gameId and chooses a label from its state and from whether DownloadManager is running the game.
 * It also registers a DownStateReceiver on the shared handler. handleClick() then starts or stops
 * the download, installs a zip on a new thread, launches or reinstalls the app, or asks the server
 * for the game when there is no record. bind() must come before handleClick() and refreshState(),
 * and unbind() releases the receiver.
 */
package com.galdevik.tvmarket.model.net.http.download;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.control.mygame.receiver.DownStateReceiver;
import com.galdevik.tvmarket.control.mygame.utils.GameInstallHelper;
import com.galdevik.tvmarket.entity.GameInfoFromGameIdReq;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.util.GameIdUtil;
import com.galdevik.tvmarket.util.PackageHelper;
import com.galdevik.tvmarket.view.CustomToast;

import java.io.File;

public final class GameDownloadButtonController {
	Context context;

	Button button;

	GameInfo gameData;

	MyGameInfo gameInfo;

	GameInstallHelper downloadHelper;

	private DownloadManager downloadManager;

	boolean isDownloading = false;

	/**
	 * This is true from the end of bind() until unbind().
	 */
	public boolean bound = false;

	private View.OnClickListener clickListener = new ButtonClickListener(this);

	/**
	 * GameInstallHelper and DownStateReceiver both post to this handler, so install and download
	 * events reach the same place.
	 */
	Handler handler = new DownloadHandler(this);

	private DownStateReceiver downStateReceiver;

	public GameDownloadButtonController() {
	}

	public GameDownloadButtonController(Context context) {
		this.context = context;
	}

	public final void clickButton() {
		button.performClick();
	}

	public final void bind(Button cornerButton, GameInfo gameData) {
		this.gameData = gameData;
		downloadHelper = new GameInstallHelper(context, handler);
		this.button = cornerButton;
		downloadManager = DownloadManager.getInstance(context);

		boolean isBeenHandled = false;
		boolean isInDb = false;

		gameInfo = null;
		String gameId = String.valueOf(gameData.getGameId());
		// The gameId is escaped with sqlEscapeString before it is joined into the where clause.
		// Only the first matching row is used.
		Group<MyGameInfo> myGameInfos = SyncDbFacade.queryList(
				MyGameInfo.class,
				" gameId=" + DatabaseUtils.sqlEscapeString(gameId));
		if (myGameInfos != null && myGameInfos.size() > 0) {
			gameInfo = myGameInfos.get(0);
			isInDb = true;
		}

		cornerButton
				.setText(Layouts.download);
		if (gameInfo != null) {
			// Only the low eight bits of the state choose the label, so a state of 0x102 is
			// handled like 2.
			switch (gameInfo.getState() & 0xff) {
			case 1:
				// GameInstallHelper keeps one installing package for the whole app. The button
				// shows "installing" only when that package is this game's package.
				if (GameInstallHelper.getInstallingPackage() != null
						&& GameInstallHelper.getInstallingPackage().equals(
								gameInfo.getPackageName())) {
					cornerButton
							.setText(Layouts.installing);
				} else {
					cornerButton
							.setText(Layouts.install);
				}
				isBeenHandled = true;
				break;
			case 2:
			case 6:
				cornerButton.setText(Layouts.open);
				isBeenHandled = true;
				break;
			case 0:
				// A saved state of 0 with no running download shows "resume". A running download
				// falls through to the check below.
				if (isInDb && !downloadManager.isRunning(gameId)) {
					cornerButton
							.setText(Layouts.resume);
					isBeenHandled = true;
				}
				break;
			}
		}

		if (!isBeenHandled && downloadManager.isRunning(gameId)) {
			// A progress of 0 or more means data is flowing. A negative progress shows "waiting".
			if (downloadManager.getProgress(String.valueOf(gameData.getGameId())) >= 0) {
				cornerButton
						.setText(Layouts.downloading);
			} else {
				cornerButton
						.setText(Layouts.waiting);
			}
			isDownloading = true;
		}

		// Without a saved record, an installed package is stored with state 2, so the next bind
		// finds it in the database and shows "open".
		if (gameInfo == null && !GameIdUtil.isEmpty(gameData.getPackageName())) {
			gameInfo = MyGameActivity.createMyGameInfo(context, gameData);
			if (PackageHelper.isPackageInstalled(context, gameInfo.getPackageName())) {
				gameInfo.setState(2);
				cornerButton.setText(Layouts.open);
				SyncDbFacade.insert(gameInfo);
			}
		}

		// The receiver is registered at most once per controller. unbind() clears it so that a
		// later bind registers it again.
		if (downStateReceiver == null) {
			downStateReceiver = new DownStateReceiver(handler);
			downloadManager.registerReceiver(downStateReceiver);
		}

		button.setOnClickListener(clickListener);
		bound = true;
	}

	public final void handleClick(TextView desp) {

		if (gameInfo != null && !GameIdUtil.isEmpty(gameData.getPackageName())) {
			switch (gameInfo.getState() & 0xff) {
			case 0:
			case 4:
				// For states 0 and 4 the click toggles: it starts the download with a stop
				// listener, or stops the one that is running.
				if (!downloadManager.isRunning(gameInfo.getGameId())) {
					MyGameActivity.startDownload(this.context,
							this.gameData, new DownloadStopListener(this));
				} else {
					this.downloadManager.stop(this.gameInfo.getGameId());
				}
				break;
			case 1:
				File gameFile = new File(gameInfo.getLocalDir(),
						gameInfo.getLocalFilename());
				if (gameFile.exists()) {
					// The extension check ignores case, so "Game.ZIP" is accepted. Only one
					// install can run at a time; while another is running, installBusy is shown.
					if (gameFile.getName().toLowerCase().endsWith(".zip")) {
						if (GameIdUtil.isEmpty(GameInstallHelper.getInstallingPackage())) {
							button.setText(Layouts.installing);
							// The installing package is set before the thread starts, so a second
							// click in the meantime is seen as busy.
							GameInstallHelper.setInstallingPackage(gameData
									.getPackageName());
							final String packageName = MyGameActivity.getZipName(gameInfo);
							new Thread(new UploadTask(this, gameFile,
									packageName)).start();
						} else {
							CustomToast
									.makeText(
											context,
											Layouts.installBusy,
											1)
									.show();
						}
					} else {
						CustomToast
								.makeText(
										context,
										Layouts.unsupportedFile,
										0)
								.show();
					}
				} else {
					// If the local file is missing, the game is downloaded again.
					downloadHelper.download(gameInfo);
				}
				break;
			case 2:
			case 6:
				// When launching fails, the game is reinstalled from the local file or downloaded
				// again. A null or empty URL only shows a toast.
				if (!PackageHelper.launchApp(context,
						gameInfo.getPackageName(), false)) {
					String url = gameInfo.getDownUrl();
					if (url != null && !url.equals("")) {
						final File file = new File(
								gameInfo.getLocalDir(),
								gameInfo.getLocalFilename());
						if (file.exists()) {
							downloadHelper.install(
									gameInfo, null);
						} else {
							downloadHelper.download(gameInfo);
						}
					} else {
						CustomToast
								.makeText(
										context,
										Layouts.noDownloadUrl,
										0)
								.show();
					}
				}
				break;
			}
		} else {
			// Without a record or a package name, the game is fetched by id and GameListCallback
			// handles the reply.
			final String gameId = this.gameData.getGameId();
			GameListCallback callback = new GameListCallback(
					this);
			GameInfoFromGameIdReq listRequest = new GameInfoFromGameIdReq();
			listRequest.setGameId(gameId);
			ApiRequests.requestGameListByRequest(
					context, listRequest, callback, false).build().execute(
					context);
		}
	}

	public final void unbind() {
		bound = false;
		// Failures while unregistering are printed and swallowed, so bound is still cleared.
		try {
			if (downStateReceiver != null) {
				downloadManager.unregisterReceiver(downStateReceiver);
				downStateReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void refreshState() {
		// This must follow a bind() that set gameInfo. State 4 is reset to 0 and saved before the
		// restart, and "waiting" is shown only if restartDownload returns true.
		if (gameInfo.getState() == 4) {
			gameInfo.setState(0);
			SyncDbFacade.update(gameInfo);
		}
		if (MyGameActivity.restartDownload(context, gameData)) {
			button.setText(Layouts.waiting);
		}
	}
}
