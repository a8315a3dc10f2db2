/*
 * Shows a game's detail page. The game comes either from a passed GameInfo or from intent extras;
 * any local copy is shown first, then the detail is fetched from the server, stored locally and a
 * click statistic is recorded. onCreate shows a loading layout and starts a thread that hands all
 * setup to the UI thread: views, intent data, listeners, the local lookup, a 20-second timeout and
 * the request. The request listener clears the loading state and the timeout, replaces stored rows
 * on success, and shows a failure layout only if nothing is displayed yet. The X key or the retry
 * text restarts the request.
 */
package com.nordabex.tcltvmarket.home.fragment;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordabex.statistics.model.CollectGameInfo;
import com.nordabex.statistics.utils.GameCollectHelper;
import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.ScreenShootInfo;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.tcltvmarket.view.costom.GameDetailViewGroup;

import java.io.Serializable;

public class GameDetailActivity extends LandControllerKeyActivity implements View.OnClickListener {
	public static final String TAG = "GameDetailActivity";
	public static final String GAME_INFO = "gameInfo";
	/**
	 * packageNameValue is set only on the extras path and is then copied into packageName.
	 */
	String packageName, packageNameValue;
	String gameId;

	SharedPreferences prefs;
	String typeId, typeName;
	/**
	 * Set to 2 when a GameInfo is passed and to 1 when the game comes from plain extras;
	 * updateClickCount uses it to pick which statistic to record.
	 */
	int detailType;
	private Thread loadThread;
	private boolean isNetworkError;
	LinearLayout contentLayout;
	LinearLayout descLayout;
	TextView okText, retryText;
	GameDetailViewGroup detailViewGroup;
	LinearLayout errorContentLayout;
	LinearLayout descHeaderLayout;
	FrameLayout descContainer;
	View loadingView;
	GameInfo gameInfo;
	/**
	 * Can only become true on the extras path, through the "external" boolean extra.
	 */
	boolean isExternal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugTool.debug(TAG, "onCreat");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(132096, 132096);
		// initView later looks up every view in this layout, so it must run after this call.
		setContentView(R.layout.activity_gamedetail_loading);
		// Created before the thread starts, because the setup posted by that thread schedules it.
		timeoutRunnable = new TimeoutRunnable(this);
		loadThread = new Thread(new GameDetailLoadRunnable(this));
		loadThread.start();
	}

	/**
	 * Returns to the main screen when the page was opened from outside the app.
	 */
	static void backToMainIfExternal(GameDetailActivity activity) {
		if (activity.isExternal) {
			activity.startActivity(new Intent("com.nordabex.tcltvmarket.MAIN"));
			activity.finish();
		}
	}

	static void showNetworkError(GameDetailActivity activity) {
		activity.setNetworkErrorVisible(true);
	}

	/**
	 * Matches setNetworkErrorVisible(true) on the main views, but also hides item_title_text
	 * inside contentLayout, shows one more child, and leaves isNetworkError unchanged.
	 */
	static void showLoadFailed(GameDetailActivity activity) {
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.detailViewGroup.setVisibility(View.INVISIBLE);
		activity.descContainer.setVisibility(View.INVISIBLE);
		activity.errorContentLayout.setVisibility(View.INVISIBLE);
		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.contentLayout.findViewById(R.id.item_title_text).setVisibility(View.GONE);
		activity.contentLayout.findViewById(2131428156).setVisibility(View.VISIBLE);
	}

	/** Doubles single quotes so a value can sit inside a quoted SQL literal. */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	static GameInfo queryGameDetailDataFormDbByGameId(String gameId) {
		DebugTool.debug(TAG, "queryGameDetailDataFormDbByGameId ");
		new Group<GameInfo>();
		Group<GameInfo> modelList = PersistentSynUtils.getModelList(GameInfo.class,
				" gameId = '" + escapeSql(gameId) + "'");
		DebugTool.debug(TAG, "queryGameDetailDataFormDbByGameId =" + modelList);
		GameInfo info;
		// Only the first matching row is used; its screenshots come from a separate table keyed by
		// the same gameId. The method returns null when no row matches.
		if (modelList != null && modelList.size() > 0 && modelList.get(0) != null) {
			Group<ScreenShootInfo> screenShots = PersistentSynUtils.getModelList(ScreenShootInfo.class,
					" gameId = '" + escapeSql(modelList.get(0).getGameId()) + "'");
			modelList.get(0).setImgs(screenShots);
			info = modelList.get(0);
		} else {
			info = null;
		}
		return info;
	}

	static void deleteGameDetailData(String gameId, String typeId) {
		// The game row is matched on both gameId and typeId, but screenshots are deleted by gameId
		// alone, so that game's screenshots go for every typeId.
		PersistentSynUtils.execDeleteData(GameInfo.class,
				"where gameId = '" + escapeSql(gameId) + "' and typeId = '" + escapeSql(typeId) + "'");
		PersistentSynUtils.execDeleteData(ScreenShootInfo.class, "where gameId = '" + escapeSql(gameId) + "'");
	}

	/**
	 * True from the moment the request is scheduled until its result arrives or the timeout fires;
	 * the timeout acts only while this is still true.
	 */
	boolean isLoading = false;
	Handler handler = new Handler();
	Runnable timeoutRunnable;
	/**
	 * 网络异常UI
	 */
	final void setNetworkErrorVisible(boolean isShow) {
		if (isShow) {
			DebugTool.debug(TAG, "显示网络异常");
			loadingView.setVisibility(View.VISIBLE);
			detailViewGroup.setVisibility(View.INVISIBLE);
			descContainer.setVisibility(View.INVISIBLE);
			errorContentLayout.setVisibility(View.INVISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			isNetworkError = true;
		} else {
			DebugTool.debug(TAG, "隐藏网络异常");
			loadingView.setVisibility(View.VISIBLE);
			detailViewGroup.setVisibility(View.VISIBLE);
			descContainer.setVisibility(View.INVISIBLE);
			errorContentLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.INVISIBLE);
			isNetworkError = false;
		}
	}

	/**
	 * Must run on the UI thread after setContentView; retryText is the item_title_text view inside
	 * loadingView.
	 */
	static void initView(GameDetailActivity activity) {
		activity.prefs = activity.getSharedPreferences("account", Context.MODE_PRIVATE);
		activity.detailViewGroup = (GameDetailViewGroup) activity.findViewById(2131428058);
		activity.detailViewGroup.setClickable(false);
		activity.loadingView = activity.findViewById(2131428059);
		activity.descContainer = (FrameLayout) activity.findViewById(2131428060);
		activity.errorContentLayout = (LinearLayout) activity.loadingView.findViewById(R.id.item_content_layout);
		activity.contentLayout = (LinearLayout) activity.loadingView.findViewById(R.id.item_progress_layout);
		activity.retryText = (TextView) activity.loadingView.findViewById(R.id.item_title_text);
		activity.descLayout = (LinearLayout) activity.descContainer.findViewById(2131427654);
		activity.descHeaderLayout = (LinearLayout) activity.descContainer.findViewById(2131427657);
		activity.okText = (TextView) activity.descContainer.findViewById(2131427658);
	}

	static void markClickCounted(GameDetailActivity activity) {
		activity.clickCounted = true;
	}

	static void hideLoading(GameDetailActivity activity) {
		DebugTool.debug(TAG, "showLoading +false");
		// Hiding loadingView also hides every layout inside it.
		activity.loadingView.setVisibility(View.INVISIBLE);
		activity.detailViewGroup.setVisibility(View.VISIBLE);
		activity.descContainer.setVisibility(View.INVISIBLE);
	}

	/**
	 * Reads the game either from the passed GameInfo or from the plain intent extras.
	 */
	static void initData(GameDetailActivity activity) {
		// getExtras() must not be null, or this throws; a passed GameInfo takes priority over the
		// plain extras.
		Serializable serializable = activity.getIntent().getExtras().getSerializable("gameInfo");
		if (serializable != null && !"".equals(serializable)) {
			activity.isExternal = false;
			activity.gameInfo = (GameInfo) serializable;
			activity.gameId = activity.gameInfo.getGameId();
			activity.detailType = 2;
			activity.typeId = activity.gameInfo.getTypeId();
			activity.typeName = activity.gameInfo.getTypeName();
			activity.isNotice = activity.getIntent().getBooleanExtra("notice", false);
			activity.packageName = activity.gameInfo.getPackageName();
		} else {
			activity.gameId = activity.getIntent().getStringExtra("gameId");
			activity.isExternal = activity.getIntent().getBooleanExtra("external", false);
			activity.packageNameValue = activity.getIntent().getStringExtra("packageName");
			activity.detailType = 1;
			// This fixed typeId is also the fallback that onResult gives a server result that has
			// no typeId.
			activity.typeId = "gameCenter";
			activity.typeName = activity.getResources().getString(R.string.ad_type);
			activity.packageName = activity.packageNameValue;
		}
		DebugTool.debug(TAG, "game_datail_type=" + activity.detailType);
	}

	static void setListener(GameDetailActivity activity) {
		activity.retryText.setOnClickListener(activity);
		activity.okText.setOnClickListener(activity);
	}

	AsynTaskListener<Group<GameInfo>> gameListListener = new GameDetailTaskListener(this);
	/**
	 * Set in preExecute and cleared in onResult; while it is true, IsNetEception starts no new
	 * request.
	 */
	boolean downloadStarted = false;

	public void IsNetEception() {
		boolean isNetOn = NetUtil.isNetworkAvailable(BaseApplication.context, true);
		if (isNetOn) {
			DebugTool.debug(TAG, "网络连接上了");
			if (!downloadStarted) {
				// Cancelling the task with the same id first keeps only one detail request for
				// this activity.
				taskManager.cancelTask(4003);
				taskManager.startTask(gameListListener, 4003);
			}
		} else {
			DebugTool.debug(TAG, "网络异常");
			// Offline, the network-error layout is shown and no request is started.
			setNetworkErrorVisible(true);
		}
	}

	public void deleteScreenShootFromGameInfo(String gameId) {
		PersistentSynUtils.execDeleteData(ScreenShootInfo.class, "where  gameId= '" + escapeSql(gameId) + "'");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_X || keyCode == KeyEvent.KEYCODE_BUTTON_X) {
				setNetworkErrorVisible(false);
				IsNetEception();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		// Only the retry text acts; a click on okText reaches the default branch and does nothing.
		switch (v.getId()) {
			case R.id.item_title_text:
				setNetworkErrorVisible(false);
				IsNetEception();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		DebugTool.debug(TAG, "onDestory");
		// The timeout is removed and the task cancelled first, so neither can touch views after
		// the activity is gone.
		handler.removeCallbacks(timeoutRunnable);
		taskManager.cancelTask(4003);
		if (loadThread != null) {
			// The field is cleared before the interrupt, so a second call finds null and skips
			// this block.
			Thread threadCopy = loadThread;
			loadThread = null;
			threadCopy.interrupt();
		}
		if (detailViewGroup != null) {
			DebugTool.debug(TAG, "onDestory viewgroup");
			detailViewGroup.destroyDrawingCache();
			detailViewGroup.onDestory();
			detailViewGroup.removeAllViews();
			setContentView(R.layout.game_detail);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		if (detailViewGroup != null) {
			detailViewGroup.onResume();
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		DebugTool.debug(TAG, "onStop()");
		super.onStop();
	}

	boolean clickCounted = false;

	/**
	 * 根据Gameinfo更新点击数据库，CollectGameInfo
	 */
	public void updateClickCount(GameInfo gameinfo) {
		if (!clickCounted) {
			CollectGameInfo collectGameInfo = new CollectGameInfo();
			collectGameInfo.setPackageName(gameinfo.getPackageName());
			collectGameInfo.setCpId(isNotice ? "3" : gameinfo.getCpId());
			collectGameInfo.setGameName(gameinfo.getGameName());
			collectGameInfo.setGameType(gameinfo.getTypeName());
			collectGameInfo.setUserId(prefs.getInt("LOGIN_USER_ID", 0));
			collectGameInfo.setDownCount(0);
			collectGameInfo.setGameId(gameinfo.getGameId());
			collectGameInfo.setCopyRight(1);
			collectGameInfo.setRecordTime(System.currentTimeMillis());
			switch (detailType) {
				case 1:
					collectGameInfo.setClickCount(0);
					collectGameInfo.setAdClick(1);
					collectGameInfo.setGameType(getResources().getString(R.string.ad_type));
					GameCollectHelper.addGameCollectInfo(collectGameInfo, 2);
					clickCounted = true;
					break;
				case 2:
					collectGameInfo.setClickCount(1);
					collectGameInfo.setAdClick(0);
					GameCollectHelper.addGameCollectInfo(collectGameInfo, 1);
					clickCounted = true;
					break;
			}
		}
	}

	boolean isNotice = false;

	/**
	 * Matches on package name alone and copies the game's download count into the first matching
	 * row.
	 */
	public void updateDownCount(GameInfo gameinfo) {
		Group<CollectGameInfo> collectInfos = PersistentSynUtils.getModelList(CollectGameInfo.class,
				(" packageName ='" + escapeSql(gameinfo.getPackageName()) + "'"));
		DebugTool.debug(TAG, "updateClickCount  CollectGameInfo =" + collectInfos);
		// Only an existing row for the package is updated. If there is none, nothing is inserted.
		// collectInfos must not be null here.
		if (collectInfos.size() > 0) {
			CollectGameInfo collectInfo = collectInfos.get(0);
			collectInfo.setDownCount(gameinfo.getGameDownCount());
			PersistentSynUtils.update(collectInfo);
		}
	}

	/** 加载超时: 仍在加载时显示加载失败 */
	private static class TimeoutRunnable implements Runnable {
		private final GameDetailActivity activity;

		TimeoutRunnable(GameDetailActivity activity) {
			this.activity = activity;
		}

		/**
		 * Posted 20000 ms after setup. If onResult has not run by then, isLoading is still true,
		 * so the task is cancelled and the failure layout is shown; otherwise onResult has already
		 * cleared the flag.
		 */
		@Override
		public void run() {
			if (activity.isLoading) {
				activity.isLoading = false;
				activity.taskManager.cancelTask(4003);
				showLoadFailed(activity);
			}
		}
	}

	/** 初始化界面, 先显示本地的游戏信息, 再向服务器请求 */
	private static class GameDetailLoadRunnable implements Runnable {
		private final GameDetailActivity activity;

		GameDetailLoadRunnable(GameDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// The thread only hands setup to the UI thread; the isFinishing check skips setup for
			// an activity that is already closing.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (activity.isFinishing()) {
						return;
					}
					initView(activity);
					initData(activity);
					setListener(activity);
					// A passed GameInfo is shown as is; the database is read only on the extras
					// path, where gameInfo is still null.
					GameInfo local = activity.gameInfo != null ? activity.gameInfo
							: queryGameDetailDataFormDbByGameId(activity.gameId);
					if (local != null) {
						activity.detailViewGroup.setGameInfo(local);
						hideLoading(activity);
						activity.updateClickCount(local);
					} else {
						// With no local copy, loadingView and the detail group both stay visible
						// while the request runs.
						activity.setNetworkErrorVisible(false);
					}
					// The flag and the timeout are set before the request starts, so the timeout
					// always has a request to watch.
					activity.isLoading = true;
					activity.handler.postDelayed(activity.timeoutRunnable, 20000);
					activity.IsNetEception();
				}
			});
		}
	}

	/** 请求游戏详情: 成功后保存并显示, 失败时显示加载失败 */
	private static class GameDetailTaskListener implements AsynTaskListener<Group<GameInfo>> {
		private final GameDetailActivity activity;

		GameDetailTaskListener(GameDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<GameInfo>> task, Integer taskType) {
			activity.downloadStarted = true;
			return true;
		}

		@Override
		public TaskResult<Group<GameInfo>> doTaskInBackground(Integer taskType) {
			// Runs in the background and reads activity.gameId, which initData set on the UI
			// thread before the task started.
			HttpReqParams params = new HttpReqParams();
			params.setGameId(activity.gameId);
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			return HttpApi.getList(UrlConstant.HTTP_GAME_BOX_GAMEDETAIL, UrlConstant.HTTP_GAME_BOX_GAMEDETAIL2,
					UrlConstant.HTTP_GAME_BOX_GAMEDETAIL3, GameInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<GameInfo>> result) {
			// The flags and the timeout are cleared first, so a late timeout cannot replace a
			// result that has already arrived.
			activity.downloadStarted = false;
			activity.isLoading = false;
			activity.handler.removeCallbacks(activity.timeoutRunnable);
			// Only the first item of a non-empty list is used.
			if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
				GameInfo info = result.getData().get(0);
				if (info.getTypeId() == null) {
					info.setTypeId(activity.typeId);
				}
				// The old rows are deleted before the new ones are added, so the stored detail and
				// screenshots are replaced, not duplicated.
				deleteGameDetailData(info.getGameId(), info.getTypeId());
				PersistentSynUtils.addModel(info);
				if (info.getImgs() != null) {
					for (ScreenShootInfo img : info.getImgs()) {
						PersistentSynUtils.addModel(img);
					}
				}
				activity.gameInfo = info;
				activity.detailViewGroup.setGameInfo(info);
				hideLoading(activity);
				activity.updateClickCount(info);
			} else if (activity.detailViewGroup.getGameInfo() == null) {
				showLoadFailed(activity);
			}
		}
	}
}
