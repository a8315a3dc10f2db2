/*
 * Lists installed launcher apps and lets the user add one to the saved game list. onCreate sets up
 * the full-screen layout and starts a background thread that queries and sorts the apps, then
 * posts to a handler. On the UI thread, that handler fills the grid and attaches the click
 * listener unless the screen was already destroyed. A click opens a confirm dialog for that app,
 * and confirming stores a MyGameInfo record and shows a toast.
 */
package com.nordabex.tcltvmarket.control.manage.activity;

import com.nordabex.tcltvmarket.model.entity.MyGameInfo;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import android.view.View;
import android.os.Message;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.control.manage.adapter.AddAppAdapter;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.view.CommonCallbackDialog;

import java.util.Collections;
import java.util.List;

public class AddAppActivity extends BaseActivity {

	LinearLayout			 headerLayout;
	PackageManager			 packageManager;
	List<ResolveInfo>		 resolveInfos;
	AddAppAdapter			 adapter;
	GridView				 appGrid;
	CommonCallbackDialog	 callbackDialog;
	
	/** 状态（0初始化, 3已销毁） */
	int						 closeState			  = 0;

	/**
	 * Created while the activity is constructed, so it is bound to the UI thread's looper and
	 * handleMessage runs there.
	 */
	Handler					 handler			  = new ButtonFocusListener(this);

	AdapterView.OnItemClickListener itemClickListener	  = new KeyInjectTask(this);

	/** 关闭弹窗 */
	final void dismissDialog() {
		// The reference is cleared only when the dialog is showing; a dialog that is already
		// hidden stays referenced until it is replaced.
		if(callbackDialog != null && callbackDialog.isShowing() ) {
			callbackDialog.dismiss();
			callbackDialog = null;
		}
	}

	/** 弹出所选应用的确认弹窗 */
	static void showAppDialog(AddAppActivity activity, int position) {
		// Closing any open dialog first means only one dialog is held at a time.
		activity.dismissDialog();
		DebugTool.info(activity.resolveInfos.get(position).activityInfo.name);
		ResolveInfo info = activity.resolveInfos.get(position);
		// Concatenation turns the loaded CharSequence label into a String for the dialog and for
		// the stored name.
		String label = "" + info.activityInfo.loadLabel(activity.packageManager);
		activity.callbackDialog = new CommonCallbackDialog(activity, 2131296284);
		// The listener captures the clicked app's info and label, so confirming stores that item.
		activity.callbackDialog.setListener(new AddAppDialogListener(activity, info, label, position));
		activity.callbackDialog.setMessage(label);
		activity.callbackDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(131072 | WindowManager.LayoutParams.FLAG_FULLSCREEN,
				131072 | WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_add_app);
		goBack();
		packageManager = getPackageManager();
		appGrid = (GridView)findViewById(R.id.appGrid);
		headerLayout = (LinearLayout)findViewById(R.id.headeLayaout);
		// The query runs off the UI thread. resolveInfos stays null until it finishes, and the
		// grid is filled only when the handler gets the message.
		new Thread(new HomeKeyReceiver(this)).start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.nordabex.tcltvmarket.control.common.activity.BaseActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissDialog();
		closeState = 3;
	}

	public List<ResolveInfo> queryAppInfo() {
		PackageManager pm = this.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> resolveInfos = pm.queryIntentActivities(mainIntent, 0);
		// Sorted by each activity's display label, as loaded through the package manager.
		Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(pm));
		return resolveInfos;
	}

	/** 应用列表读完后显示到网格 */
	private static class ButtonFocusListener extends Handler {
		private final AddAppActivity activity;

		ButtonFocusListener(AddAppActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (activity.closeState == 3) {
				return;
			}
			// The adapter and the click listener are attached together, so clicks can only arrive
			// after the list exists.
			activity.adapter = new AddAppAdapter(activity, activity.resolveInfos);
			activity.appGrid.setAdapter(activity.adapter);
			activity.appGrid.setOnItemClickListener(activity.itemClickListener);
		}
	}

	/** 点击应用: 确认是否加入我的游戏 */
	private static class KeyInjectTask implements AdapterView.OnItemClickListener {
		private final AddAppActivity activity;

		KeyInjectTask(AddAppActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			showAppDialog(activity, position);
		}
	}

	/** 在后台读取已安装的应用 */
	private static class HomeKeyReceiver implements Runnable {
		private final AddAppActivity activity;

		HomeKeyReceiver(AddAppActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// The list is written before the message is sent, so the handler reads the finished
			// result.
			activity.resolveInfos = activity.queryAppInfo();
			activity.handler.sendEmptyMessage(0);
		}
	}

	/** 确认后把应用加入我的游戏 */
	private static class AddAppDialogListener implements CommonCallbackDialog.CallbackListener {
		private final AddAppActivity activity;
		private final ResolveInfo info;
		private final String label;
		private final int position;

		AddAppDialogListener(AddAppActivity activity, ResolveInfo info, String label, int position) {
			this.activity = activity;
			this.info = info;
			this.label = label;
			this.position = position;
		}

		@Override
		public void onConfirm() {
			MyGameInfo game = new MyGameInfo();
			// The package name serves as both the package and the game id, and the launch activity
			// is the resolved activity's class name; every app added here gets state 2.
			game.setPackageName(info.activityInfo.packageName);
			game.setLaunchAct(info.activityInfo.name);
			game.setName(label);
			game.setGameId(info.activityInfo.packageName);
			game.setState(2);
			PersistentSynUtils.addModel(game);
			activity.dismissDialog();
			// The add_app_done string takes the app label as its format argument.
			activity.showToastMsg(activity.getString(R.string.add_app_done, label));
		}

		@Override
		public void onCancel() {
			activity.dismissDialog();
		}
	}
}
