/*
 * Lists the gift codes the current user has received. onCreate wires the list and adapter, then a
 * worker thread reads the user's gifts from the local database and posts a list refresh, followed
 * by a server request through taskManager. A successful server answer replaces the user's rows in
 * the database and becomes giftList, which the item click listener indexes to copy a code to the
 * clipboard and show it in a toast.
 */
package com.nordabex.tcltvmarket.home.activity;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.widget.AdapterView;
import android.view.View;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.home.adapter.ReceivedGiftListAdapter;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.UserGiftInfo;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.GiftUtils;
import com.nordabex.tcltvmarket.utils.NetUtil;

/**礼包中心-已领礼包 */
public class ShowReceivedGiftActivity extends LandControllerKeyActivity {

	
	static String TAG="ShowReceivedGiftActivity";
	/**礼包列表*/
	Group<UserGiftInfo> giftList;
	ListView giftListView;
	ReceivedGiftListAdapter adapter;
	
	Toast toast = null;
	private TextView emptyView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(2130903068);
		DebugTool.info(TAG, "BaseApplication.userId:"+BaseApplication.userId);
		giftListView = (ListView) findViewById(R.id.gift_viewpage_listView);
		giftListView.setOnItemClickListener(new GiftItemClickListener(this));
		emptyView = (TextView) findViewById(R.id.empty_layout_Desc);
		// The empty view first gets the text that showNoGiftText uses, then another string
		// replaces it while loading; showNoGiftText puts the first text back once a load comes
		// back empty.
		emptyView.setText(getString(2131231323));
		giftListView.setEmptyView(emptyView);
		adapter = new  ReceivedGiftListAdapter(this);
		giftListView.setAdapter(adapter);
		((TextView) giftListView.getEmptyView()).setText(getResources().getString(2131231372));
		new Thread(new GiftLoadTask(ShowReceivedGiftActivity.this)).start();
	}

	// 列表为空时显示无礼包提示
	void showNoGiftText() {
		((TextView) giftListView.getEmptyView()).setText(getResources().getString(2131231323));
	}

	// 刷新礼包列表并回到第一项
	void refreshGiftList(Group<UserGiftInfo> group) {
		// After the adapter takes the new group, the list is focused and the first item selected,
		// so the remote starts from the top.
		adapter.dataChanged(group);
		giftListView.requestFocusFromTouch();
		giftListView.smoothScrollToPosition(0);
		giftListView.setSelection(0);
	}

	// 删除该用户在本地数据库中的礼包
	static void deleteGiftsFromDB(int userId) {
		// Removes only this user's rows, and only those with autoIncrementId above zero; userId is
		// an int joined straight into the clause.
		PersistentSynUtils.execDeleteData(UserGiftInfo.class, "where autoIncrementId > 0 and userId = " + userId);
	}

	// 从本地数据库读取礼包后在主线程更新
	void loadGiftsFromDB() {
		// Runs on the worker thread; the list view is touched only by the posted
		// GiftListUpdateRunnable.
		giftList = GiftUtils.getUserGiftInfosFromDB(BaseApplication.userId);
		DebugTool.debug(TAG, "userGifts.size = " + giftList.size());
		handler.post(new GiftListUpdateRunnable(this));
	}

	// 有网络时从服务器获取礼包
	void requestGiftsFromServer() {
		// Without a network connection no request is made, and the list keeps what the database
		// gave.
		if (NetUtil.isNetworkAvailable(BaseApplication.context, true)) {
			// Cancels any running task of the same type first, so repeated calls never run two
			// requests at once.
			taskManager.cancelTask(4026);
			taskManager.startTask(taskListener, Integer.valueOf(4026));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	AsynTaskListener<Group<UserGiftInfo>> taskListener = new GiftTaskListener(ShowReceivedGiftActivity.this);

	/**
	 * Created with the activity on the main thread, so posted runnables update the list on the UI
	 * thread.
	 */
	Handler handler = new Handler();
	public void showTextToast(String msg, Toast toast, Context context) {
		if (toast == null) {
			DebugTool.info(TAG, "toast == null");
			toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		} else {
			DebugTool.info(TAG, "toast != null");
			toast.setText(msg);
		}
		toast.show();
	}

	/** 点击礼包码: 复制到剪贴板 */
	private static class GiftItemClickListener implements AdapterView.OnItemClickListener {
		private final ShowReceivedGiftActivity activity;

		GiftItemClickListener(ShowReceivedGiftActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes giftList directly, which works because refreshGiftList always
			// passes giftList to the adapter.
			UserGiftInfo gift = activity.giftList.get(position);
			// Does nothing when no clipboard manager is set or the gift has no code.
			if (BaseApplication.cmb != null && gift.getGiftCode() != null) {
				BaseApplication.cmb.setPrimaryClip(android.content.ClipData.newPlainText("giftcode", gift.getGiftCode()));
				activity.showTextToast(gift.getGiftCode(), activity.toast, activity);
			}
		}
	}

	/** 先显示本地的领取记录, 再向服务器取 */
	private static class GiftLoadTask implements Runnable {
		private final ShowReceivedGiftActivity activity;

		GiftLoadTask(ShowReceivedGiftActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.loadGiftsFromDB();
			// Posted after the refresh that loadGiftsFromDB queues, so the local list shows before
			// the server request starts.
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					activity.requestGiftsFromServer();
				}
			});
		}
	}

	/** 刷新列表 */
	private static class GiftListUpdateRunnable implements Runnable {
		private final ShowReceivedGiftActivity activity;

		GiftListUpdateRunnable(ShowReceivedGiftActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// An empty result swaps the empty view text before the adapter is refreshed.
			if (activity.giftList.isEmpty()) {
				activity.showNoGiftText();
			}
			activity.refreshGiftList(activity.giftList);
		}
	}

	/** 服务器的领取记录: 替换本地记录后刷新 */
	private static class GiftTaskListener implements AsynTaskListener<Group<UserGiftInfo>> {
		private final ShowReceivedGiftActivity activity;

		GiftTaskListener(ShowReceivedGiftActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<UserGiftInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<UserGiftInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			// The request carries the device id and the current userId and is sent as JSON to the
			// three gift URLs passed to HttpApi.getList.
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			params.setUserId(BaseApplication.userId);
			return HttpApi.getList(UrlConstant.HTTP_GET_USERGIFTS, UrlConstant.HTTP_GET_USERGIFTS2, UrlConstant.HTTP_GET_USERGIFTS3,
					UserGiftInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<UserGiftInfo>> result) {
			// Only code 0 with data replaces anything; on any other result the list keeps the
			// database contents.
			if (result.getCode() == 0 && result.getData() != null) {
				// Deleting before saving keeps the user's old rows from piling up next to the new
				// ones.
				deleteGiftsFromDB(BaseApplication.userId);
				GiftUtils.saveUserGiftsToDB(result.getData(), BaseApplication.userId);
				activity.giftList = result.getData();
				// Runs the refresh directly on the thread that delivered the result instead of
				// posting it.
				new GiftListUpdateRunnable(activity).run();
			}
		}
	}
}
