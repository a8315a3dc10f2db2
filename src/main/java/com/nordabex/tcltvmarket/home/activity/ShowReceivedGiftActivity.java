package com.nordabex.tcltvmarket.home.activity;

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
		adapter.dataChanged(group);
		giftListView.requestFocusFromTouch();
		giftListView.smoothScrollToPosition(0);
		giftListView.setSelection(0);
	}

	// 删除该用户在本地数据库中的礼包
	static void deleteGiftsFromDB(int userId) {
		PersistentSynUtils.execDeleteData(UserGiftInfo.class, "where autoIncrementId > 0 and userId = " + userId);
	}

	// 从本地数据库读取礼包后在主线程更新
	void loadGiftsFromDB() {
		giftList = GiftUtils.getUserGiftInfosFromDB(BaseApplication.userId);
		DebugTool.debug(TAG, "userGifts.size = " + giftList.size());
		handler.post(new GiftListUpdateRunnable(this));
	}

	// 有网络时从服务器获取礼包
	void requestGiftsFromServer() {
		if (NetUtil.isNetworkAvailable(BaseApplication.context, true)) {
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
}
