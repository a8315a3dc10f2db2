/*
 * Shows a game-center page inside a tab: cached ads come from the local database first, then fresh
 * ads are requested from the server and shown in a GameCenterViewGroup, with a retry layout on
 * failure. onActivityCreated binds the views, registers a connectivity receiver and starts a
 * thread. That thread reads the database, posts the cached ads to the handler, then posts
 * loadGameCenterData. A successful server result sets adLoaded, replaces the stored ads and shows
 * them; until then, the X key or a connectivity broadcast requests again. Lifecycle and tab
 * callbacks start and stop the view group's paging.
 */
package com.nordabex.tcltvmarket.home.fragment;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.content.Intent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.home.activity.MainActivity;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.ADInfo;
import com.nordabex.tcltvmarket.model.entity.AdModelInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.tcltvmarket.view.costom.GameCenterViewGroup;
import com.nordabex.tcltvmarket.view.costom.GameCenterViewGroup.OnImageViewClickCallBack;
import com.nordabex.tcltvmarket.view.costom.GameCenterViewGroup.OnItemKeyDownClickCallBack;
import com.nordabex.tcltvmarket.view.costom.GameCenterViewGroup.OnItemKeyLeftCallBack;
import com.nordabex.tcltvmarket.view.costom.GameCenterViewGroup.OnItemKeyRightCallBack;
import com.nordabex.tcltvmarket.view.costom.GameCenterViewGroup.OnItemKeyUpClickCallBack;

/**
 * The fragment is its own listener for every GameCenterViewGroup callback it registers; of these,
 * only onItemKeyUpClick has a body.
 */
public class GameCenterFragment2 extends TabBaseFragment implements OnImageViewClickCallBack, OnItemKeyDownClickCallBack,
		OnItemKeyLeftCallBack, OnItemKeyRightCallBack, OnItemKeyUpClickCallBack {
	/**
	 * contentLayout and progressLayout are looked up inside errorLayout, so neither is drawn while
	 * errorLayout is invisible.
	 */
	private LinearLayout contentLayout;
	private RelativeLayout errorLayout;
	/**
	 * Set in onActivityCreated; receiver registration and the key-up callback depend on it, so
	 * both fail if called before then.
	 */
	private Context hostActivity;
	private boolean isPaused = false;
	private LinearLayout progressLayout;

	private TextView titleText;

	public GameCenterFragment2() {
		super();
	}

	public GameCenterFragment2(int tabIndex) {
		super(tabIndex);
	}

	/**
	 * Created and started once, in onActivityCreated.
	 */
	private Thread loadThread;

	public static GameCenterFragment getInstance() {
		GameCenterFragment gameCenter = new GameCenterFragment();
		return gameCenter;
	}

	/**
	 * Reads the cached ads from the database and posts them to the UI thread.
	 */
	static void loadAdFromDb(GameCenterFragment2 fragment) {
		// Runs on the load thread, not the UI thread, and selects the stored rows whose
		// autoIncrementId is above zero.
		Group<ADInfo> modelList = PersistentSynUtils.getModelList(ADInfo.class, " autoIncrementId>0");
		// The handler belongs to the thread that built the fragment, so the ads are applied there;
		// a zero delay keeps them queued ahead of the later post from the load runnable.
		fragment.handler.postDelayed(new AdDataRunnable2(fragment, modelList), 0L);
	}

	/**
	 * Only resets the flag; the receiver itself stays registered.
	 */
	static void clearReceiverRegistered(GameCenterFragment2 fragment) {
		fragment.receiverRegistered = false;
	}

	/**
	 * Both states keep contentLayout visible and progressLayout hidden; only errorLayout's
	 * visibility changes, shown for retry and hidden once ads are on screen.
	 */
	private void switchLayoutVisibility(boolean isRetryState) {
		if (isRetryState) {
			errorLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.INVISIBLE);
		} else {
			errorLayout.setVisibility(View.INVISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.INVISIBLE);
		}
	}

	static void applyLayoutVisibility(GameCenterFragment2 fragment, boolean isRetryState) {
		fragment.switchLayoutVisibility(isRetryState);
	}

	/**
	 * 获取广告
	 */
	boolean adLoaded;
	Handler handler = new Handler();
	AsynTaskListener<AdModelInfo> adListener = new AdTaskListener2(this);

	final void loadGameCenterData() {
		if (NetUtil.isNetworkAvailable(BaseApplication.context, true)) {
			if (!adLoaded) {
				// Cancelling the task with the same id first means a repeated call replaces a
				// pending request rather than adding another.
				taskManager.cancelTask(4016);
				taskManager.startTask(adListener, 4016);
			}
		} else {
			showNetworkError();
		}
	}

	/**
	 * Unlike the retry state, this hides contentLayout and shows progressLayout inside the visible
	 * errorLayout.
	 */
	final void showNetworkError() {
		errorLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.INVISIBLE);
		progressLayout.setVisibility(View.VISIBLE);
	}

	public void deleteAdData() {
		// Deletes the same row set that loadAdFromDb reads, so a fresh server list fully replaces
		// the cached one.
		PersistentSynUtils.execDeleteData(ADInfo.class, "where autoIncrementId>0");
	}

	boolean receiverRegistered = false;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		boolean isDown = action == KeyEvent.ACTION_DOWN;
		if (null != getActivity()) {
			getActivity().getCurrentFocus();
		}
		// Only key-down is handled, so one X press triggers a single retry; the event is consumed
		// and not passed to the parent.
		if (isDown) {
			if (keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_X) {
				switchLayoutVisibility(true);
				loadGameCenterData();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Null until onActivityCreated. The tab and hidden callbacks check for null, but onPause,
	 * onResume, onStop and onDestroy assume it is set.
	 */
	GameCenterViewGroup gameCenterView;

	@Override
	public void notifyFragmentFoucusDown() {
		super.notifyFragmentFoucusDown();
		if (gameCenterView != null) {
			gameCenterView.setCurscreenFouces();
		}
	}

	@Override
	public void notifyTabGetFocus() {
		super.notifyTabGetFocus();
		if (gameCenterView != null) {
			// Paging is stopped before the scroll back to the origin and restarted afterwards, so
			// the view group does not page away while being reset.
			if (gameCenterView.isScroll) {
				gameCenterView.stopViewPager();
			}
			gameCenterView.scrollTo(0, 0);
			if (!gameCenterView.isScroll) {
				gameCenterView.startViewPager();
			}
		}
	}

	BroadcastReceiver connectivityReceiver = new ConnectivityReceiver2(this);

	/**
	 * Views and callbacks are bound before the thread starts, because the thread's posts touch
	 * gameCenterView and the layouts.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		hostActivity = getActivity();
		gameCenterView = (GameCenterViewGroup) rootView.findViewById(R.id.gamecenter_content);
		errorLayout = (RelativeLayout) rootView.findViewById(R.id.item_retry_layout);
		titleText = (TextView) errorLayout.findViewById(R.id.item_title_text);
		contentLayout = (LinearLayout) errorLayout.findViewById(R.id.item_content_layout);
		progressLayout = (LinearLayout) errorLayout.findViewById(R.id.item_progress_layout);
		gameCenterView.setOnItemKeyDownClickCallBack(this);
		gameCenterView.setOnImageViewClickCallBack(this);
		gameCenterView.setOnItemKeyLeftCallBack(this);
		gameCenterView.setOnItemKeyUpClickCallBack(this);
		gameCenterView.setOnItemKeyRightCallBack(this);
		loadThread = new Thread(new GameCenterLoadRunnable(this));
		// The retry state stays on screen until some ad list is applied by AdDataRunnable2.
		switchLayoutVisibility(true);
		registReceiver();
		loadThread.start();
	}

	protected TaskManager taskManager = new TaskManager(getActivity());
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DebugTool.debug(TAG, "onCreateView");
		rootView = inflater.inflate(R.layout.fragment_gamecenter, container, false);
		return rootView;
	}

	public static final String TAG = "GameCenterFragment";

	@Override
	public void onDestroy() {
		// Paging is stopped and the receiver unregistered before the superclass tears the fragment
		// down.
		gameCenterView.stopViewPager();
		unregistReceiver();
		super.onDestroy();
	}

	@Override
	public void onGameInfoClick(GameInfo gameInfo) {

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (hidden) {
			if (gameCenterView != null) {
				gameCenterView.setIsShow(false);
				gameCenterView.stopViewPager();
			}
		} else {
			if (gameCenterView != null) {
				gameCenterView.setIsShow(true);
				gameCenterView.startViewPager();
			}
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onItemKeyDownClick(int index) {

	}

	@Override
	public void onItemKeyLeftClick() {

	}

	@Override
	public void onItemKeyRightClick() {

	}

	/**
	 * Requires the host activity to be a MainActivity, or the cast throws.
	 */
	@Override
	public void onItemKeyUpClick() {
		((MainActivity) hostActivity).forceFocusTab(2, 0);
	}

	@Override
	public void onPause() {
		gameCenterView.stopViewPager();
		super.onPause();
	}

	@Override
	public void onResume() {
		gameCenterView.startViewPager();
		super.onResume();
	}

	@Override
	public void onStop() {
		gameCenterView.stopViewPager();
		super.onStop();
	}

	public void registReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		DebugTool.debug(TAG, "registReceiver()");
		hostActivity.registerReceiver(connectivityReceiver, intentFilter);
		// The flag records the registration for clearReceiverRegistered.
		receiverRegistered = true;
	}

	public void unregistReceiver() {
		DebugTool.debug(TAG, "unregistReceiver()");
		hostActivity.unregisterReceiver(connectivityReceiver);
	}

	/** 后台读出数据库里的广告后, 请求服务器的广告 */
	private static class GameCenterLoadRunnable implements Runnable {
		private final GameCenterFragment2 fragment;

		GameCenterLoadRunnable(GameCenterFragment2 fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			loadAdFromDb(fragment);
			fragment.handler.post(new Runnable() {
				@Override
				public void run() {
					fragment.loadGameCenterData();
				}
			});
		}
	}

	/** 把广告显示到游戏中心 */
	private static class AdDataRunnable2 implements Runnable {
		private final GameCenterFragment2 fragment;
		private final Group<ADInfo> ads;

		AdDataRunnable2(GameCenterFragment2 fragment, Group<ADInfo> ads) {
			this.fragment = fragment;
			this.ads = ads;
		}

		@Override
		public void run() {
			// A null or empty list, or a view group not yet bound, leaves the layout unchanged.
			if (ads != null && !ads.isEmpty() && fragment.gameCenterView != null) {
				fragment.gameCenterView.setAdModelInfos(ads);
				applyLayoutVisibility(fragment, false);
			}
		}
	}

	/** 按机型请求广告: 成功时替换数据库里的广告并显示, 失败时显示重试 */
	private static class AdTaskListener2 implements AsynTaskListener<AdModelInfo> {
		private final GameCenterFragment2 fragment;

		AdTaskListener2(GameCenterFragment2 fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean preExecute(BaseTask<AdModelInfo> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<AdModelInfo> doTaskInBackground(Integer taskType) {
			// The request body carries only the device id and a fixed model id, serialised by
			// toJsonParam.
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
			params.setModelId("10002");
			return HttpApi.getObject(UrlConstant.HTTP_LAND_GAMEBOX_AD, UrlConstant.HTTP_LAND_GAMEBOX_AD2,
					UrlConstant.HTTP_LAND_GAMEBOX_AD3, AdModelInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<AdModelInfo> result) {
			// Success needs code 0 and a non-null nested ad list. An empty list still counts as
			// success: adLoaded is set and the stored ads are wiped, but nothing new is shown.
			if (result.getCode() == 0 && result.getData() != null && result.getData().getData() != null) {
				Group<ADInfo> ads = result.getData().getData();
				fragment.adLoaded = true;
				fragment.deleteAdData();
				for (ADInfo ad : ads) {
					PersistentSynUtils.addModel(ad);
				}
				// run() is called directly rather than posted, so the ads are applied on whichever
				// thread delivers onResult.
				new AdDataRunnable2(fragment, ads).run();
			} else {
				applyLayoutVisibility(fragment, true);
			}
		}
	}

	/** 网络恢复时, 广告还没取到就重新请求 */
	private static class ConnectivityReceiver2 extends BroadcastReceiver {
		private final GameCenterFragment2 fragment;

		ConnectivityReceiver2(GameCenterFragment2 fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Once adLoaded is true, broadcasts are ignored, so a reconnect never repeats a
			// successful load.
			if (!fragment.adLoaded && NetUtil.isNetworkAvailable(context, false)) {
				fragment.loadGameCenterData();
			}
		}
	}
}
