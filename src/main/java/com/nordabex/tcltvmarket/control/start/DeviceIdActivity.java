/*
 * Makes sure a device ID is known, then routes to the screen selected by the launching intent's
 * action. onCreate maps the action to a jump code. If no network lookup is required and the
 * deviceInfo preferences already hold an ID, it loads BaseApplication.deviceInfo from them and
 * jumps at once. Otherwise onResume starts the loading animation and, 5 seconds later,
 * loadDeviceIdTask runs task 4022. Its DeviceIdTaskListener requests the ID in the background and,
 * on success, stores it, publishes it to BaseApplication and calls jumpByAction. A failed or
 * offline lookup leaves the screen showing a message.
 */
package com.nordabex.tcltvmarket.control.start;

import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.app.Constant;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordabex.statistics.services.UpdateHardwareService;
import com.nordabex.statistics.utils.DeviceStatisticsUtils;
import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.control.setting.VideoTutorActivity;
import com.nordabex.tcltvmarket.home.activity.GiftPacksActivity;
import com.nordabex.tcltvmarket.home.activity.LauncherGameClassifyActivity;
import com.nordabex.tcltvmarket.home.activity.LauncherSearchClassifyActivity;
import com.nordabex.tcltvmarket.home.activity.MainActivity;
import com.nordabex.tcltvmarket.home.activity.SetUpActivity;
import com.nordabex.tcltvmarket.home.fragment.GameDetailActivity;
import com.nordabex.tcltvmarket.model.entity.DeviceInfo;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.shop.activity.GamePadShopActivity;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.utils.NetUtil;

public class DeviceIdActivity extends LandControllerKeyActivity {
	/** 动画显示 */
	private AnimationDrawable animationDrawable;
	/** 处理handler */
	private Handler handler = new Handler();
	/** 文字显示 */
	TextView textView;
	/** 动画状态图片 */
	ImageView imageView;
	
	/** 游戏id */
	private String gameId;
	/** 游戏包名 */
	private String gameName;
	/** 跳转行为 */
	private int action;

	/**
	 * Kept for the whole activity and written by DeviceIdTaskListener; its changes persist only
	 * when committed after a successful lookup.
	 */
	private SharedPreferences.Editor edit;
	private SharedPreferences sp;
	/** 告知是否需要从服务器获取设备id */
	private boolean isNeedGetDeviceIdFromNet;
	private String currentAction;
	/** 获取设备ID的任务回调函数 */
	AsynTaskListener<DeviceInfo> getDeviceIdTaskListener = new DeviceIdTaskListener(this);

	private String isGpuAbnormal;
	private ViewStub deviceAndGpuView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		setContentView(2130903173);
		
		isGpuAbnormal = DeviceStatisticsUtils.getGpuInfo(this);
		// Only the exact value "no" inflates device_gpu_stub; any other value leaves the stub
		// uninflated and invisible.
		if (isGpuAbnormal.equals("no")) {
			deviceAndGpuView = (ViewStub) findViewById(R.id.device_gpu_stub);
			deviceAndGpuView.inflate();
		}
		
		sp = getSharedPreferences(
				"deviceInfo",
				Context.MODE_PRIVATE);
		edit = sp.edit();
		textView = (TextView) findViewById(R.id.deviceid_text);
		imageView = (ImageView) findViewById(R.id.deviceid_image);
		// The image view's background must be an AnimationDrawable or this cast fails; it is
		// started in onResume and stopped in onDestroy.
		animationDrawable = (AnimationDrawable) imageView.getBackground();
		
		// gameId and packageName are forwarded only on the game-detail jump, and are null if the
		// launching intent did not carry them.
		gameId = getIntent().getStringExtra("gameId");
		gameName = getIntent().getStringExtra("packageName");
		currentAction = getIntent().getAction();
		DebugTool.debug("DeviceIdActivity", "currentAction = " + currentAction);
		// Each known action string maps to a jump code; null or unknown actions fall back to
		// ACTION_TO_MAIN.
		if (currentAction == null) {
			action = Constant.ACTION_TO_MAIN;
		} else if (currentAction.equals("com.nordabex.tcltvmarket.MAIN")) {
			action = Constant.ACTION_TO_MAIN;
		} else if (currentAction.equals("com.nordabex.tcltvmarket.SETUP")) {
			action = Constant.ACTION_TO_SETTING;
		} else if (currentAction.equals("com.nordabex.tcltvmarket.MYGAME")) {
			action = Constant.ACTION_TO_MYGAME;
		} else if (currentAction.equals("com.nordabex.tcltvmarket.GAMECLASSIFY")) {
			action = Constant.ACTION_TO_GAME_CLASSIFY;
		} else if (currentAction.equals("com.nordabex.tcltvmarket.SEARCHCLASSIFY")) {
			action = Constant.ACTION_TO_SEARCH_CLASSIFY;
		} else if (currentAction.equals("com.nordabex.tcltvmarket.UNICOM")) {
			action = Constant.ACTION_TO_UNICOM;
		} else if (currentAction.equals("com.nordabex.tcltvmarket.DETAILGAME")) {
			action = Constant.ACTION_TO_GAME_DETAIL;
		} else if (currentAction.equals("com.nordabex.tcltvmarket.GAMEPADSHOP")) {
			action = Constant.ACTION_TO_GAMEPAD_SHOP;
		} else if (currentAction.equals("com.nordabex.tcltvmarket.VIDEOGUIDE")) {
			action = Constant.ACTION_TO_VIDEO_GUIDE;
		} else if (currentAction.equals("com.nordabex.tcltvmarket.GIFTPACKAGE")) {
			action = Constant.ACTION_TO_GIFT_PACKAGE;
		} else {
			action = Constant.ACTION_TO_MAIN;
		}
		
		isNeedGetDeviceIdFromNet = DeviceInfoUtil.isNeedGetDeviceIdFromNet(BaseApplication.context);

		// The hardware report service starts only when getAtetId returns exactly "1". startService
		// returns at once, so the lookup and jump below do not wait for it.
		if (DeviceStatisticsUtils.getAtetId(this).equals("1")) {
			// 统计硬件设备信息
			Intent intent = new Intent(this, UpdateHardwareService.class);
			startService(intent);
		}
		
		String deviceIdFromPrefs = sp.getString("DEVICE_DEVICE_ID", "");
		// Both conditions must hold to skip the lookup; an empty stored ID or a required refresh
		// falls through to the delayed fetch from onResume. Missing channel and type fall back to
		// "0" and 1. Because jumpByAction finishes the activity inside onCreate, the framework
		// skips onStart and onResume, so no fetch is scheduled on this path.
		if (!isNeedGetDeviceIdFromNet&&!deviceIdFromPrefs.equals("")) {
			DeviceInfo deviceInfo = new DeviceInfo();
			deviceInfo.setChannelId(sp.getString("DEVICE_CHANNEL_ID", "0"));
			deviceInfo.setDeviceId(sp.getString("DEVICE_DEVICE_ID", ""));
			deviceInfo.setType(sp.getInt("DEVICE_TYPE", 1));
			// A static shared with the rest of the app, set before jumping so the destination
			// screen can read it.
			BaseApplication.deviceInfo = deviceInfo;
			DebugTool.debug("DeviceIdActivity", "deviceInfo form database =" + BaseApplication.deviceInfo);
			// 直接跳转到相应的界面
			jumpByAction();
		}
	}
	
	// 这里是准备跳转的界面的方法
	final void jumpByAction() {

		// The first three all go to main, which receives the jump code in ACTION_TO_JUMP.
		switch (action) {
		case Constant.ACTION_TO_MAIN:
		case Constant.ACTION_TO_MYGAME:
		case Constant.ACTION_TO_UNICOM:
			jumpToMain();
			break;
		// Every other code starts its own screen with the same jump-code and external extras, then
		// finishes this one. Every value onCreate can assign has a case, so each call starts
		// exactly one activity.
		case Constant.ACTION_TO_SETTING:
			Intent setup = new Intent(this, SetUpActivity.class);
			setup.putExtra("ACTION_TO_JUMP", action);
			setup.putExtra("external", true);
			startActivity(setup);
			finish();
			break;
		case Constant.ACTION_TO_GAME_CLASSIFY:
			Intent gameClassify = new Intent(this,
					LauncherGameClassifyActivity.class);
			gameClassify.putExtra("ACTION_TO_JUMP", action);
			gameClassify.putExtra("external", true);
			startActivity(gameClassify);
			finish();
			break;
		case Constant.ACTION_TO_SEARCH_CLASSIFY:
			Intent searchClassify = new Intent(this,
					LauncherSearchClassifyActivity.class);
			searchClassify.putExtra("ACTION_TO_JUMP", action);
			searchClassify.putExtra("external", true);
			startActivity(searchClassify);
			finish();
			break;
		// Only the game-detail screen also receives the game id and package name taken from the
		// launching intent.
		case Constant.ACTION_TO_GAME_DETAIL:
			Intent detailGame = new Intent(this, GameDetailActivity.class);
			detailGame.putExtra("ACTION_TO_JUMP", action);
			detailGame.putExtra("packageName", gameName);
			detailGame.putExtra("external", true);
			detailGame.putExtra("gameId", gameId);
			startActivity(detailGame);
			finish();
			break;
		case Constant.ACTION_TO_GAMEPAD_SHOP:
			Intent gamePadShop = new Intent(this, GamePadShopActivity.class);
			gamePadShop.putExtra("ACTION_TO_JUMP", action);
			gamePadShop.putExtra("external", true);
			startActivity(gamePadShop);
			finish();
			break;
		case Constant.ACTION_TO_VIDEO_GUIDE:
			Intent videoGuide = new Intent(this, VideoTutorActivity.class);
			videoGuide.putExtra("ACTION_TO_JUMP", action);
			videoGuide.putExtra("external", true);
			startActivity(videoGuide);
			finish();
			break;
		case Constant.ACTION_TO_GIFT_PACKAGE:
			Intent giftPackages = new Intent(this, GiftPacksActivity.class);
			giftPackages.putExtra("ACTION_TO_JUMP", action);
			giftPackages.putExtra("external", true);
			startActivity(giftPackages);
			finish();
			break;
		}
	}

	/**
	 * Shared target for the main, my-game and unicom codes; the original code is passed on so
	 * MainActivity still receives which of the three it was.
	 */
	private void jumpToMain() {
		Intent mainIntent = new Intent(this, MainActivity.class);
		mainIntent.putExtra("ACTION_TO_JUMP", action);
		mainIntent.putExtra("external", true);
		startActivity(mainIntent);
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		int keyCode = event.getKeyCode();
		
		// KEYCODE_X is matched only on ACTION_DOWN, but KEYCODE_BUTTON_X on every action, so one
		// gamepad X press runs this block for both down and up. Either way the event is consumed:
		// a fixed message shows with the image visible, and 5 seconds later the loading text
		// returns with the image hidden.
		if (((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_X)) || (keyCode == KeyEvent.KEYCODE_BUTTON_X)) {
			textView.setText(getResources().getString(2131231278));
			imageView.setVisibility(View.VISIBLE);
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					textView.setText(getResources().getString(R.string.device_loading));
					imageView.setVisibility(View.INVISIBLE);
				}
			}, 5000);
			return true;
		}
		
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * 加载数据
	 */
	public void loadDeviceIdTask() {
		// 先判断网络是否可用
		if (NetUtil.isNetworkAvailable(DeviceIdActivity.this, true)) {
			// Task type 4022 is cancelled before it is started again, since every onResume
			// schedules its own call; the same listener object serves each run.
			taskManager.cancelTask(4022);
			taskManager.startTask(getDeviceIdTaskListener,
					Integer.valueOf(4022));
		} else {
			// 表示网络不可用
			textView.setText(getResources().getString(2131231254));
			imageView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		animationDrawable.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		DebugTool.debug("DeviceIdActivity", "onResume");
		animationDrawable.start();
		// Each resume posts a new lookup 5 seconds out, so the animation runs at least that long
		// before the request starts. Returning to this screen after a failure posts a fresh
		// attempt.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				loadDeviceIdTask();
			}
		}, 5000);
	}
	
	// 屏蔽按键
	private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
		// Volume, back and B keys dismiss the dialog and finish the activity, consuming the key;
		// any other key returns false and is handled normally.
		@Override
		public boolean onKey(final DialogInterface dialog, int keyCode,
				KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
			case KeyEvent.KEYCODE_VOLUME_MUTE:
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_BUTTON_B:
				dialog.dismiss();
				finish();
				return true;
			}
			return false;
		}
	};

	/** 向服务器取设备 id: 成功后保存并跳转, 失败时提示 */
	private static class DeviceIdTaskListener implements AsynTaskListener<DeviceInfo> {
		private final DeviceIdActivity activity;

		DeviceIdTaskListener(DeviceIdActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<DeviceInfo> task, Integer taskType) {
			// Always returns true, adding no precondition before the background work.
			return true;
		}

		@Override
		public TaskResult<DeviceInfo> doTaskInBackground(Integer taskType) {
			// Builds the request body from the device code, product id and channel id. The three
			// URL constants go to HttpApi together with that JSON, and how they are used is up to
			// HttpApi.
			HttpReqParams params = new HttpReqParams();
			params.setDeviceCode(DeviceInfoUtil.getDeviceCode(activity.getContentResolver()));
			params.setProductId(DeviceInfoUtil.getProductId(activity, activity.getContentResolver()));
			params.setChannelId(DeviceInfoUtil.getChannelId(activity));
			return HttpApi.getObject(UrlConstant.HTTP_GET_DEVICE_ID, UrlConstant.HTTP_GET_DEVICE_ID2,
					UrlConstant.HTTP_GET_DEVICE_ID3, DeviceInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<DeviceInfo> result) {
			DeviceInfo info = result.getData();
			// A lookup counts as successful only when the code is 0, data is present and it
			// carries a device id. A null channel is stored as "0", the same default onCreate
			// reads. The device code and product id current at this moment are stored alongside
			// the ID.
			if (result.getCode() == 0 && info != null && info.getDeviceId() != null) {
				activity.edit.putString("DEVICE_DEVICE_ID", info.getDeviceId());
				activity.edit.putString("DEVICE_CHANNEL_ID", info.getChannelId() == null ? "0" : info.getChannelId());
				activity.edit.putInt("DEVICE_TYPE", info.getType());
				activity.edit.putString("DEVICE_DEVICE_CODE", DeviceInfoUtil.getDeviceCode(activity.getContentResolver()));
				activity.edit.putString("DEVICE_PRODUCT_ID", DeviceInfoUtil.getProductId(activity, activity.getContentResolver()));
				// commit writes synchronously and before the jump, so a later launch finds the ID
				// even if this process ends right after.
				activity.edit.commit();
				BaseApplication.deviceInfo = info;
				BaseApplication.isGetDeviceId = true;
				activity.jumpByAction();
			} else {
				// No retry is scheduled here; the next attempt comes only from a later onResume.
				activity.textView.setText(activity.getResources().getString(R.string.device_id_failed));
				activity.imageView.setVisibility(View.INVISIBLE);
			}
		}
	}
}
