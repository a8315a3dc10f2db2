/*
 * Loads one game's details by gameId and shows them in GameDetailViewGroup, with LoadingView
 * showing progress and errors. GameDetailCallback, GameDetailHandler and NetworkReceiver call back
 * into the static helpers here to set loading, show the game or show an error. The first load uses
 * the cache flag. A return from pause only redraws the download state. The network receiver lives
 * from onCreate to onDestroy, and the downloader is released there too.
 */
package com.galdevik.tvmarket.control.mygame.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.mygame.view.GameDetailViewGroup;
import com.galdevik.tvmarket.entity.GameInfoFromGameIdReq;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.LoadingView;

/**
 * 游戏详情：海报和下载按钮、简介/评分/相关推荐、截图和视频。extras: "gameId"，"GAMECENTER"（打开它的页面）。
 */
public class GameDetailActivity extends BaseActivity {

	AppLogger logger = AppLogger.getLogger(GameDetailActivity.class);

	Handler handler = new GameDetailHandler(this);

	GameInfo gameInfo;

	GameDetailViewGroup detailView;

	/** 加载提示（9000 加载中，9001 完成，9002 服务器错误，9003 网络断开） */
	LoadingView handlerHelper;

	/**
	 * Set in onPause so onResume refreshes only on a return, not on the first start.
	 */
	boolean paused;

	/** 正在加载详情 */
	boolean loading;

	String gameId;

	/**
	 * The GAMECENTER extra, 0 when absent.
	 */
	int source;

	private NetworkReceiver networkReceiver;

	/** 请求游戏详情，结果交给 GameDetailCallback；不再重试时显示服务器错误 */
	static void requestGameDetail(GameDetailActivity activity, boolean retry) {
		GameInfoFromGameIdReq req = new GameInfoFromGameIdReq();
		req.setGameId(activity.gameId);
		// With retry false no request is sent and the server error shows at once. With retry,
		// refresh is used and the callback is built with false, where loadGame uses true.
		if (retry) {
			ApiRequests.requestGameListByRequest(activity, req, new GameDetailCallback(activity, false), false)
					.refresh(activity);
		} else {
			showServerError(activity);
		}
	}

	static void setLoading(GameDetailActivity activity, boolean loading) {
		activity.loading = loading;
		// true posts 9000 and false posts 9001, and loading records which one was sent.
		activity.handlerHelper.getLoadingHandler().sendEmptyMessage(loading ? 9000 : 9001);
	}

	static void showGame(GameDetailActivity activity, GameInfo info) {
		// gameInfo is stored before the view shows, because refreshDetail and onActivityResult
		// read it.
		activity.gameInfo = info;
		activity.detailView.setVisibility(View.VISIBLE);
	}

	static void showNetworkError(GameDetailActivity activity) {
		activity.handlerHelper.getLoadingHandler().sendEmptyMessage(9003);
	}

	static void showServerError(GameDetailActivity activity) {
		activity.handlerHelper.getLoadingHandler().sendEmptyMessage(9002);
	}

	/** 加载游戏：先取缓存，没有时再从服务器取一次 */
	void loadGame(String gameId, boolean fromCache, boolean retry, String packageName) {
		// gameId is kept so requestGameDetail can ask again for the same game.
		this.gameId = gameId;
		// Loading shows before the request, so the callback can end it.
		setLoading(this, true);
		GameInfoFromGameIdReq req = new GameInfoFromGameIdReq();
		req.setGameId(gameId);
		GameDetailCallback callback = new GameDetailCallback(this, true);
		// fromCache passes true to the request and uses execute; otherwise the flag is false and
		// refresh is used.
		if (fromCache) {
			ApiRequests.requestGameListByRequest(this, req, callback, true).execute(this);
		} else {
			ApiRequests.requestGameListByRequest(this, req, callback, false).refresh(this);
		}
	}

	/** 回到前台时刷新下载按钮的状态 */
	void refreshDetail(boolean reload) {
		// reload fetches the game again without the cache flag; otherwise only the download state
		// is redrawn. With no gameInfo yet, both do nothing.
		if (reload && gameInfo != null) {
			loadGame(gameInfo.getGameId(), false, false, gameInfo.getPackageName());
		} else if (gameInfo != null) {
			detailView.refreshDownloadState(gameInfo);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_detail);
		ViewUtils.setFullScreen(this);
		applyViewState(false);
		gameId = getIntent().getStringExtra("gameId");
		source = getIntent().getIntExtra("GAMECENTER", 0);
		detailView = (GameDetailViewGroup) findViewById(R.id.game_detail_view);
		handlerHelper = (LoadingView) findViewById(R.id.game_detail_loading);
		handlerHelper.setAttachedView(detailView);
		networkReceiver = new NetworkReceiver(this);
		// Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
		// registered throws.
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		loadGame(gameId, true, false, null);
	}

	/** 童锁密码正确（RESULT_OK）后下载游戏 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code is accepted; only RESULT_OK with loaded details starts the download.
		if (resultCode == RESULT_OK && gameInfo != null) {
			MyGameActivity.downloadGame(this, gameInfo);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
		if (paused) {
			// Cleared so the refresh runs once for each return from pause.
			paused = false;
			refreshDetail(false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onDestroy() {
		// The receiver and downloader are released before super.onDestroy.
		unregisterReceiver(networkReceiver);
		detailView.releaseDownloader();
		super.onDestroy();
	}
}
