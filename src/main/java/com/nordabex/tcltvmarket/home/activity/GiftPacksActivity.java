/*
 * Lists the current user's gift packs in a grid, backed by a local database that is refreshed from
 * the server. onResume shows the loading spinner, then either fetches the pack list from the
 * server as task 4030 when BaseApplication.isHasGiftUpdate is set, or reads the local database on
 * a new thread. Downloaded lists are saved to the database and reread. For a logged-in user with
 * no local received-gift records, those records are fetched as task 4026, saved and merged before
 * display. Handler message 1193041 rebinds the sorted list to the grid on the UI thread, message
 * 4660 reloads from the server, and the show* methods switch the screen among loading, offline,
 * content and message-only states.
 */
package com.nordabex.tcltvmarket.home.activity;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.control.start.AccountActivity;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.widget.AdapterView;
import android.os.Message;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.home.adapter.GiftAdapter;
import com.nordabex.tcltvmarket.model.entity.GiftInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.UserGiftInfo;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.GiftUtils;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.tcltvmarket.view.UnLoginDialog;

import java.util.Collections;
import java.util.Comparator;

public class GiftPacksActivity extends LandControllerKeyActivity {

	GridView giftGridView;
	GiftAdapter giftAdapter;
	private Button actionButton;
	View loadingView;
	TextView messageText;
	View progressView;
	View emptyView;
	View noNetworkView = null;
	
	private SharedPreferences accountPrefs;
	/**
	 * 0 means no user is logged in; read from the "account" preferences in onCreate and refreshed
	 * from BaseApplication.userId in onResume.
	 */
	private int loginUserId;
	UnLoginDialog unLoginDialog;
	
	/**
	 * The sorted list the grid shows; reassigned from the database, including from a worker thread
	 * in initGiftInfosFromDB.
	 */
	Group<GiftInfo> giftInfos;
	Group<GiftInfo> cachedGifts;
	SharedPreferences giftPrefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Time of the last successful list download for this user, stored under the user id as a
	 * string key, or 0 when none is stored.
	 */
	long lastUpdateTime;
	
	/**
	 * Created on the UI thread in onCreate, so its messages and posted runnables run there; the
	 * worker-thread paths reach the views only through it.
	 */
	Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugTool.info("GiftPacksActivity", "onCreate()");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		setContentView(R.layout.activity_giftpacks);
		// Selection restarts at the first pack each time the screen is created.
		BaseApplication.currentGiftPosition = 0;
			
		accountPrefs = getSharedPreferences("account",Context.MODE_PRIVATE);
		loginUserId = accountPrefs.getInt("LOGIN_USER_ID", 0);
		// The stored login id becomes the process-wide user id that every database query here
		// uses.
		BaseApplication.userId = loginUserId;

		giftPrefs = this.getSharedPreferences("gift", Context.MODE_PRIVATE);
		prefsEditor = giftPrefs.edit();
		
		// The key is the user id as text; for example user 57 reads key "57".
		lastUpdateTime = giftPrefs.getLong(""+BaseApplication.userId, 0);

		giftGridView = (GridView) findViewById(R.id.gift_gridview);
		giftGridView.setOnItemClickListener(new GiftPackItemClickListener(this));
		giftGridView.setOnItemSelectedListener(new GiftPackItemSelectedListener(this));
		
		actionButton = (Button) findViewById(R.id.gift_action_button);
		actionButton.setOnClickListener(new GiftPackButtonClickListener(this));
		
		loadingView = findViewById(R.id.gift_loading);
		messageText = (TextView) findViewById(R.id.gift_loading_message);
		progressView = loadingView.findViewById(R.id.loading_progress);
		emptyView = loadingView.findViewById(R.id.loading_empty);
		handler = new GiftPacksHandler(this);
	}

	@Override
	protected void onDestroy() {
		// Dropping pending messages and runnables keeps them from touching views after the
		// activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		DebugTool.info("GiftPacksActivity", "onResume");
		// A login made from this screen's dialogs sets the current user, so it is read each time
		// the screen shows.
		loginUserId = BaseApplication.userId;
		showLoading();	
		// In this class the flag is cleared only after a successful list download, so it keeps
		// forcing a server fetch until one succeeds.
		if(BaseApplication.isHasGiftUpdate){
			DebugTool.debug("GiftPacksActivity", "gift has update");
			loadGiftPkgs();
		}else{
			DebugTool.debug("GiftPacksActivity", "gift has not update");
			new Thread(new LoadUserGiftRunnable(this)).start();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean flag = true;
		switch (keyCode) {
		// Releasing X on a keyboard or gamepad sends 4660, which shows the spinner and reloads
		// from the server. An ENTER release is consumed with no action, and every other key goes
		// to the superclass.
		case KeyEvent.KEYCODE_X:
		case KeyEvent.KEYCODE_BUTTON_X:
			handler.sendEmptyMessage(4660);
			break;
		case KeyEvent.KEYCODE_ENTER:

			break;
		default:
			flag =  super.onKeyUp(keyCode, event);
		}
		return flag;
	}
	
	
	final void showLoading(){
		// The grid is INVISIBLE rather than GONE here, so it keeps its layout space while loading.
		giftGridView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		messageText.setVisibility(View.GONE);
	}
	
	/**
	 * show the empty view inside the loading area instead of the progress
	 */
	final void showOfflineState(){
		giftGridView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		messageText.setVisibility(View.GONE);
	}

	void showContent() {
		DebugTool.info("GiftPacksActivity", "showContent");
		giftGridView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		messageText.setVisibility(View.INVISIBLE);
		// Focus goes to the grid so key navigation starts on the packs as soon as they show.
		giftGridView.requestFocus();
		giftGridView.requestFocusFromTouch();
	}
	
	/**
	 * Online, any running task 4030 is cancelled and restarted with giftsListener; offline, the
	 * network error message is posted to the handler.
	 */
	public void loadGiftPkgs() {
		if (NetUtil.isNetworkAvailable(this, true)) {
			this.taskManager.cancelTask(4030);
			this.taskManager.startTask(giftsListener,4030);
		} else {
			handler.post(new ShowNetworkErrorRunnable(this));
		}
	}

	/**
	 * Online, any running task 4026 is cancelled and restarted with userGiftsListener.
	 */
	public void loadUserGiftPkgs() {
		if (NetUtil.isNetworkAvailable(this, true)) {
			this.taskManager.cancelTask(4026);
			this.taskManager.startTask(userGiftsListener,4026);
		} else {
			// Offline with cached gifts shows them; with none, the current views
			// stay as they are. giftInfos must be set before this point.
			if(giftInfos.size() != 0){
				showContent();
			}
		}
	}
	
	/**
	 * Repairs the local pack records from the user's received records, then rereads and sorts the
	 * packs so their received flags are current. It then rebinds the adapter through message
	 * 1193041 and posts either the grid or the empty message.
	 */
	private void compareWithUserData(Group<UserGiftInfo> userDatas) {
		DebugTool.debug("GiftPacksActivity", "compareWithUserData");
		GiftUtils.restoreGiftInfoWhenCleanDB(GiftUtils.getGiftInfosFromDB(BaseApplication.userId), userDatas, BaseApplication.userId);
		//get from database again
		giftInfos = GiftUtils.getGiftInfosFromDB(BaseApplication.userId);
		Collections.sort(giftInfos, giftComparator);
		handler.sendEmptyMessage(1193041);
		if (giftInfos.size() > 0) {
        	handler.post(new ShowContentRunnable(GiftPacksActivity.this));
        } else { // no gift list
        	handler.post(new ShowEmptyRunnable(GiftPacksActivity.this));
        }
	}

	/**
	 * Runs on the worker thread started by LoadUserGiftRunnable. With no local packs it posts a
	 * server fetch. With packs, it binds them at once through 1193041, then merges any local
	 * received records; if there are none, NoLocalUserGiftsRunnable fetches them for a logged-in
	 * user or just shows the grid.
	 */
	void initGiftInfosFromDB() {
		giftInfos = GiftUtils.getGiftInfosFromDB(BaseApplication.userId);
		Collections.sort(giftInfos, giftComparator);
		if (giftInfos.size() > 0) {
			handler.sendEmptyMessage(1193041);
			DebugTool.info("GiftPacksActivity", "[initGiftInfosFromDB]");
			Group<UserGiftInfo> userGiftInfosFromDB = GiftUtils.getUserGiftInfosFromDB(BaseApplication.userId);
			if (userGiftInfosFromDB.size() > 0) {
				DebugTool.debug("GiftPacksActivity", "[initGiftInfosFromDB] userGiftInfo.size>0");
				compareWithUserData(userGiftInfosFromDB);
			} else {
				handler.post(new NoLocalUserGiftsRunnable(this));
			}
		} else {
			handler.post(new NoLocalGiftsRunnable(this));
		}
	}

	// only the message text stays visible
	void showMessage() {
		giftGridView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		messageText.setVisibility(View.VISIBLE);
	}

	void showUnLoginDialog() {
		// Only one login prompt at a time: a new dialog is built only when none exists or the last
		// one is no longer showing.
		if (unLoginDialog == null || !unLoginDialog.isShowing()) {
			unLoginDialog = new UnLoginDialog(this, 2131296285, new UnLoginDialogListener(this),
					getString(2131231293), getString(2131231309), getString(2131231310),
					getString(2131231311));
			unLoginDialog.show();
		}
	}

	AsynTaskListener<Group<GiftInfo>> giftsListener = new GiftInfosListener(this);

	AsynTaskListener<Group<UserGiftInfo>> userGiftsListener = new UserGiftInfosListener(this);

	Comparator<GiftInfo> giftComparator = new GiftInfoComparator(this);

	/** 1193041: 礼包数据就绪, 显示到网格; 4660: 重新加载 */
	private static class GiftPacksHandler extends Handler {
		private final GiftPacksActivity activity;

		GiftPacksHandler(GiftPacksActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Builds a fresh adapter over the current giftInfos and restores the remembered
			// selection only if it is still in range. Example: position 5 with 3 packs leaves the
			// grid's default selection.
			if (msg.what == 1193041) {
				activity.giftAdapter = new GiftAdapter(activity, activity.giftInfos, activity.mImageFetcher);
				activity.giftGridView.setAdapter(activity.giftAdapter);
				if (BaseApplication.currentGiftPosition < activity.giftInfos.size()) {
					activity.giftGridView.setSelection(BaseApplication.currentGiftPosition);
				}
			} else if (msg.what == 4660) {
				activity.showLoading();
				activity.loadGiftPkgs();
			}
		}
	}

	/** 后台读本地礼包 */
	private static class LoadUserGiftRunnable implements Runnable {
		private final GiftPacksActivity activity;

		LoadUserGiftRunnable(GiftPacksActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// The database read runs here, off the UI thread; its results reach the views through
			// the handler.
			activity.initGiftInfosFromDB();
		}
	}

	/** 网络不可用的提示 */
	private static class ShowNetworkErrorRunnable implements Runnable {
		private final GiftPacksActivity activity;

		ShowNetworkErrorRunnable(GiftPacksActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Sets the network error text, then switches to the message-only state.
			activity.messageText.setText(R.string.network_anomaly);
			activity.showMessage();
		}
	}

	/** 显示礼包 */
	private static class ShowContentRunnable implements Runnable {
		private final GiftPacksActivity activity;

		ShowContentRunnable(GiftPacksActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.showContent();
		}
	}

	/** 没有礼包的提示 */
	private static class ShowEmptyRunnable implements Runnable {
		private final GiftPacksActivity activity;

		ShowEmptyRunnable(GiftPacksActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.messageText.setText(R.string.gift_empty);
			activity.showMessage();
		}
	}

	/** 本地没有领取记录: 登录用户向服务器取, 否则直接显示 */
	private static class NoLocalUserGiftsRunnable implements Runnable {
		private final GiftPacksActivity activity;

		NoLocalUserGiftsRunnable(GiftPacksActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Logged in (id not 0): fetch the user's received records from the server. Otherwise
			// show the packs as they are.
			if (activity.loginUserId != 0) {
				activity.loadUserGiftPkgs();
			} else {
				activity.showContent();
			}
		}
	}

	/** 本地没有礼包: 向服务器取 */
	private static class NoLocalGiftsRunnable implements Runnable {
		private final GiftPacksActivity activity;

		NoLocalGiftsRunnable(GiftPacksActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.loadGiftPkgs();
		}
	}

	/** 礼包列表: 保存到本地后重新读取 */
	private static class GiftInfosListener implements AsynTaskListener<Group<GiftInfo>> {
		private final GiftPacksActivity activity;

		GiftInfosListener(GiftPacksActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<GiftInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<GiftInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			params.setUserId(activity.loginUserId);
			return HttpApi.getList(UrlConstant.HTTP_GET_GIFTPKGS, UrlConstant.HTTP_GET_GIFTPKGS2, UrlConstant.HTTP_GET_GIFTPKGS3,
					GiftInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<GiftInfo>> result) {
			// Success saves the list for the user, clears the update flag and stores the download
			// time under the user id key. An empty list shows the empty message; otherwise the
			// database is reread on a worker thread so received state is merged in.
			if (result.getCode() == 0 && result.getData() != null) {
				GiftUtils.saveToDBFromServer(result.getData(), BaseApplication.userId);
				BaseApplication.isHasGiftUpdate = false;
				activity.prefsEditor.putLong("" + BaseApplication.userId, System.currentTimeMillis()).commit();
				if (result.getData().size() == 0) {
					new ShowEmptyRunnable(activity).run();
				} else {
					new Thread(new LoadUserGiftRunnable(activity)).start();
				}
			} else {
				// Any failure, including a nonzero server code, shows the network error message.
				new ShowNetworkErrorRunnable(activity).run();
			}
		}
	}

	/** 用户的领取记录: 保存后与礼包比对 */
	private static class UserGiftInfosListener implements AsynTaskListener<Group<UserGiftInfo>> {
		private final GiftPacksActivity activity;

		UserGiftInfosListener(GiftPacksActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<UserGiftInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<UserGiftInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			params.setUserId(activity.loginUserId);
			return HttpApi.getList(UrlConstant.HTTP_GET_USERGIFTS, UrlConstant.HTTP_GET_USERGIFTS2, UrlConstant.HTTP_GET_USERGIFTS3,
					UserGiftInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<UserGiftInfo>> result) {
			// Success saves the records and merges them into the packs; on failure the packs
			// already bound are shown without a merge.
			if (result.getCode() == 0 && result.getData() != null) {
				GiftUtils.saveUserGiftsToDB(result.getData(), BaseApplication.userId);
				activity.compareWithUserData(result.getData());
			} else {
				activity.showContent();
			}
		}
	}

	/** 未领取的礼包在前, 同样时开始时间晚的在前 */
	private static class GiftInfoComparator implements Comparator<GiftInfo> {
		private final GiftPacksActivity activity;

		GiftInfoComparator(GiftPacksActivity activity) {
			this.activity = activity;
		}

		@Override
		public int compare(GiftInfo a, GiftInfo b) {
			// Smaller received flag sorts first. Example: flags 0 and 1 give 0 - 1 = -1, so the
			// unclaimed pack comes first. With equal flags the start times are compared in
			// reverse, so a later start sorts first.
			if (a.getReceivedFlag() != b.getReceivedFlag()) {
				return a.getReceivedFlag() - b.getReceivedFlag();
			}
			return Long.compare(b.getStartTime(), a.getStartTime());
		}
	}

	/** 点击礼包: 打开礼包详情 */
	private static class GiftPackItemClickListener implements AdapterView.OnItemClickListener {
		private final GiftPacksActivity activity;

		GiftPackItemClickListener(GiftPacksActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Recording the position lets message 1193041 restore this selection when the list is
			// rebound.
			BaseApplication.currentGiftPosition = position;
			Intent intent = new Intent(activity, GiftDetailActivity.class);
			intent.putExtra("giftinfo", activity.giftInfos.get(position));
			activity.startActivity(intent);
		}
	}

	/** 记下选中的礼包位置 */
	private static class GiftPackItemSelectedListener implements AdapterView.OnItemSelectedListener {
		private final GiftPacksActivity activity;

		GiftPackItemSelectedListener(GiftPacksActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			BaseApplication.currentGiftPosition = position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	/** 我的礼包: 需要登录 */
	private static class GiftPackButtonClickListener implements View.OnClickListener {
		private final GiftPacksActivity activity;

		GiftPackButtonClickListener(GiftPacksActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// When nobody is logged in, a dialog offers to log in instead of opening the received
			// gifts.
			if (activity.loginUserId == 0) {
				activity.showUnLoginDialog();
			} else {
				activity.startActivity(new Intent(activity, ShowReceivedGiftActivity.class));
			}
		}
	}

	/** 未登录对话框: 确定去登录 */
	private static class UnLoginDialogListener implements UnLoginDialog.MyDialogListener {
		private final GiftPacksActivity activity;

		UnLoginDialogListener(GiftPacksActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Only the confirm button starts login, and it sets isChangeToLogin first; any button
			// press dismisses the dialog.
			if (v.getId() == R.id.dialog_unlogin_sure_btn) {
				BaseApplication.isChangeToLogin = true;
				Intent intent = new Intent(activity, AccountActivity.class);
				intent.putExtra("is_boot_activity", false);
				activity.startActivity(intent);
			}
			activity.unLoginDialog.dismiss();
		}
	}
}
