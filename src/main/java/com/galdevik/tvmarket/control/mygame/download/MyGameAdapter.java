/*
 * Backs the recycler list of the user's games: it holds a list of MyGameInfo, binds each entry
 * through MyGameViewHolder, and turns a click into an action chosen by the game's state. Downloads
 * start and stop through DownloadManager. Zip installs and confirmation dialogs go through
 * GameInstallHelper. The APK-config check runs on a ConfigCheckRunnable thread whose result comes
 * back on the handler field. When focusedView is null, binding position 0 requests focus.
 */
package com.galdevik.tvmarket.control.mygame.download;

import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.app.AppConfig2;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.adapter.HomeGameAdapter;
import com.galdevik.tvmarket.control.home.adapter.HomeViewHolder;
import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.control.mygame.utils.GameInstallHelper;
import com.galdevik.tvmarket.control.mygame.view.MyGameItemView;
import com.galdevik.tvmarket.control.mygame.view.MyGameRecyclerView;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.model.net.http.download.DownloadManager;
import com.galdevik.tvmarket.model.net.http.download.FileDownInfo;
import com.galdevik.tvmarket.util.GameIdUtil;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.util.PackageHelper;
import com.galdevik.tvmarket.view.CustomToast;

import java.io.File;
import java.util.ArrayList;

public final class MyGameAdapter extends HomeGameAdapter {
	MyGameRecyclerView recyclerView;
	AppIconLoader homeAdapter;
	MyGameActivity activity;
	View focusedView = null;
	private Handler uiHandler;
	DownloadManager downloadManager;
	GameInstallHelper downloadHelper;
	/**
	 * Static, so every adapter instance sees the same value that setEditMode writes.
	 */
	static boolean editMode = false;
	ArrayList<MyGameInfo> games = new ArrayList<MyGameInfo>();
	MyGameHoverHolder hoverHolder = new MyGameHoverHolder();

	// Toggles the download: starts it (resuming a paused one) or stops a running one.
	private void startDownload(MyGameInfo myGameInfo) {
		if (!this.downloadManager.isRunning(myGameInfo.getGameId())) {
			// A game in state 4 is put back to state 0 before the new request is made.
			if (myGameInfo.getState() == 4) {
				myGameInfo.setState(0);
			}
			// The game id is the download key, and the local dir and filename match the file that
			// case 1 of handleItemClick looks for.
			FileDownInfo fileDownInfo = new FileDownInfo(myGameInfo
					.getGameId(), myGameInfo.getDownUrl(), myGameInfo
					.getLocalDir(), myGameInfo.getLocalFilename());
			fileDownInfo.setExtraData(myGameInfo.getName());
			fileDownInfo.setObject(myGameInfo);
			if (myGameInfo.getDownToken() != AppConfig2.defaultDownToken) {
				fileDownInfo.setDownUrl(myGameInfo.getDownUrl());
			}
			this.downloadManager.download(fileDownInfo,
					myGameInfo.getDownToken());
		} else {
			this.downloadManager.stop(myGameInfo.getGameId());
		}
	}

	public MyGameAdapter(MyGameRecyclerView recyclerView,
			MyGameActivity activity, AppIconLoader homeAdapter,
			Handler handler, DownloadManager downloadManager) {
		this.recyclerView = recyclerView;
		this.uiHandler = handler;
		this.activity = activity;
		this.homeAdapter = homeAdapter;
		this.downloadManager = downloadManager;
		// The helper posts to the same handler the caller passed in, and its callback is the icon
		// loader given as homeAdapter.
		this.downloadHelper = new GameInstallHelper(activity,
				this.uiHandler);
		this.downloadHelper.setCallback(homeAdapter);
	}

	/**
	 * Field initializers run before the constructor body, so this handler exists before any
	 * ConfigCheckRunnable can post to it.
	 */
	Handler handler = new MyGameHandler(this);

	/**
	 * Dispatches on the game's state. States that are not listed do nothing.
	 */
	public final void handleItemClick(View view, MyGameInfo myGameInfo, int pos) {
		final MyGameItemView myGameItemView = (MyGameItemView) view;
		switch (myGameInfo.getState()) {
		case 0:
			// States 0 and 4 take the same path: with no running download, one starts only when
			// the network check passes; otherwise the running download is stopped.
			if (!this.downloadManager.isRunning(myGameInfo.getGameId())) {
				if (NetworkUtils.isNetworkAvailable(
						this.activity, true)) {
					startDownload(myGameInfo);
					return;
				}
				return;
			}
			this.downloadManager.stop(myGameInfo.getGameId());
			return;
		case 1:
			// State 1 expects the finished file at localDir/localFilename. If it is missing, the
			// remove confirmation is shown instead.
			File file = new File(myGameInfo.getLocalDir(),
					myGameInfo.getLocalFilename());
			if (file.exists()) {
				if (file.getName().toLowerCase().endsWith(
						".zip")) {
					// Only one package may be installed from a zip at a time.
					if (GameIdUtil
							.isEmpty(GameInstallHelper.getInstallingPackage())) {
						GameInstallHelper.setInstallingPackage(myGameInfo
								.getPackageName());
						// The slot is claimed on this thread before the worker starts, so a second
						// click meanwhile gets the busy toast.
						new Thread(new DownloadRunnable(this, file,
								MyGameActivity.getZipName(myGameInfo),
								myGameInfo.getPackageName(),
								myGameInfo.getName(), myGameItemView))
								.start();
						return;
					} else {
						CustomToast
								.makeText(this.activity,
										Layouts.install_busy,
										1).show();
						return;
					}
				} else {
					// Files that are not zips are not installed here; only a toast is shown.
					CustomToast
							.makeText(
									this.activity,
									Layouts.unsupported_file,
									0).show();
					return;
				}
			} else {
				this.downloadHelper.showRemoveConfirm(myGameInfo);
				return;
			}
		case 2:
		case 258:
		case 514:
			// States 2, 258 and 514 first try to launch the package. On success the activity moves
			// the item at pos to the front, and focusedView is cleared so the next bind of
			// position 0 requests focus.
			if (PackageHelper.launchApp(this.activity,
					myGameInfo.getPackageName(), false)) {
				this.activity.moveToFront(pos);
				this.focusedView = null;
				return;
			}
			// If the launch fails, an empty URL ends with a toast. Otherwise an existing local
			// file leads to the uninstall confirmation, and a missing one leads to the remove
			// confirmation.
			String downUrl = myGameInfo.getDownUrl();
			if (downUrl == null || downUrl.equals("")) {
				CustomToast
						.makeText(
								this.activity,
								Layouts.download_url_empty,
								0).show();
				return;
			} else if (myGameInfo != null) {
				if (new File(myGameInfo.getLocalDir(),
						myGameInfo.getLocalFilename()).exists()) {
					this.downloadHelper.showUninstallConfirm(
							myGameInfo,
							myGameItemView.getTitleView());
					return;
				}
				this.downloadHelper.showRemoveConfirm(myGameInfo);
				return;
			} else {
				CustomToast
						.makeText(
								this.activity,
								Layouts.game_info_missing,
								0).show();
				return;
			}
		case 4:
			if (!this.downloadManager.isRunning(myGameInfo.getGameId())) {
				if (NetworkUtils.isNetworkAvailable(
						this.activity, true)) {
					startDownload(myGameInfo);
				}
			} else {
				this.downloadManager.stop(myGameInfo.getGameId());
			}
			return;
		case 6:
			this.downloadHelper.showDownloadPrompt(myGameInfo);
			return;
		case 7:
			// The config lookup runs on a new thread. Its result returns through handler with pos,
			// which MyGameHandler maps back to a bound view holder.
			new Thread(new ConfigCheckRunnable(this, myGameInfo,
					pos)).start();
			return;
		default:
			return;
		}
	}

	public final static void setEditMode(boolean z) {
		editMode = z;
	}

	@Override
	public final int getItemCount() {
		return this.games.size();
	}

	/**
	 * There is a single view type, so onCreateViewHolder ignores its type argument.
	 */
	@Override
	public final int getItemViewType(int pos) {
		return 0;
	}

	/** MyGameViewHolder's way to drop the remembered focus. */
	final void setFocusedView(View view) {
		this.focusedView = view;
	}

	/**
	 * Linear search by game id that returns -1 when no game matches. Every stored game needs a
	 * non-null id, since equals is called on it.
	 */
	public final int indexOfGame(String gameId) {
		int size = this.games.size();
		for (int i = 0; i < size; i++) {
			if (this.games.get(i).getGameId().equals(gameId)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public final HomeViewHolder createGameViewHolder(ViewGroup parent) {
		// The inflated root must be a MyGameItemView. bindViews runs once per inflated view, not
		// on every bind.
		View inflate = LayoutInflater.from(this.activity).inflate(
				ResourceIds.mygame_item, parent, false);
		((MyGameItemView) inflate)
				.bindViews();
		return new MyGameViewHolder(this, inflate);
	}

	@Override
	public final void bindGameViewHolder(HomeViewHolder holder, int pos) {
		// Holders come only from createGameViewHolder, so this cast holds.
		MyGameViewHolder myGameViewHolder = (MyGameViewHolder) holder;
		myGameViewHolder.highlightBackground();
		myGameViewHolder.showUpdateBadge(this.games, pos);
		myGameViewHolder.bindName(this.games, pos);
		myGameViewHolder.showNewBadge();
		myGameViewHolder.bind(this.games.get(pos), pos);
		// The tag and a fresh click listener are set on every bind, because a recycled view may
		// now show a different position.
		myGameViewHolder.myGameView.setTag(Integer
				.valueOf(pos));
		myGameViewHolder.myGameView
				.setOnClickListener(new ItemClickListener(this,
						myGameViewHolder, pos));
		// Only position 0 handles focus: it takes focus while focusedView is null and gives it up
		// once another view is remembered.
		if (pos == 0) {
			if (this.focusedView == null) {
				myGameViewHolder.myGameView.requestFocus();
			} else {
				myGameViewHolder.myGameView.clearFocus();
			}
		}
	}

	/**
	 * Replaces the entry in place. pos must be a valid index, or ArrayList.set throws
	 * IndexOutOfBoundsException.
	 */
	public final void updateGame(MyGameInfo myGameInfo, int pos) {
		this.games.set(pos, myGameInfo);
	}

	@Override
	public final void onBindViewHolder(
			RecyclerView.ViewHolder viewHolder, int pos) {
		bindGameViewHolder((HomeViewHolder) viewHolder, pos);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup parent, int type) {
		return createGameViewHolder(parent);
	}

	@Override
	public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
		// The item's loading view is recycled together with its holder.
		super.onViewRecycled(viewHolder);
		((MyGameViewHolder) viewHolder).myGameView
				.getLoadingView().recycle();
	}

	/**
	 * Copies the given elements into the adapter's own list, so later changes to the argument list
	 * don't reach it. Clearing focusedView lets position 0 take focus again when it is rebound.
	 */
	public final void setGames(ArrayList<MyGameInfo> games) {
		this.recyclerView.setItemAnimator(new DefaultItemAnimator());
		this.focusedView = null;
		this.games.clear();
		this.games.addAll(games);
	}
}
